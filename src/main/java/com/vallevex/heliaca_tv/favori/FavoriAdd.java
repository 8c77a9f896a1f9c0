/*
 * Reuses TurkTVActivity's loading and refresh, but swaps in its own list and adapter through the
 * three hooks, so no Turk objects are built here. Each channel becomes a Favori whose selected
 * flag comes from a database lookup by channel name.
 */
package com.vallevex.heliaca_tv.favori;

import android.support.v7.widget.RecyclerView;

import com.vallevex.heliaca_tv.adapter.FavAddAdapter;
import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.data.Favori;
import com.vallevex.heliaca_tv.newadd.TurkTVActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels at "cat_url" with a checkbox each, checked when the channel is already a
 * favourite. FavAddAdapter stores a checked channel and removes an unchecked one.
 */
public class FavoriAdd extends TurkTVActivity {
    private List<Favori> favoriList = new ArrayList<>();
    private DatabaseHandler db;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The superclass onCreate calls this after this object's field initializers have run, so
        // favoriList already exists.
        return new FavAddAdapter(favoriList);
    }

    @Override
    protected void clearData() {
        favoriList.clear();
    }

    @Override
    protected void addChannel(JSONObject o) throws JSONException {
        Favori favori = new Favori(o.getInt("KanalNo"), o.getString("KanalAdi"), o.getString("KanalNo"),
                o.getString("KanalLogo"), o.getString("Bayrak"), o.getString("ServerUrl"),
                o.getString("KanalLogo"), o.getString("ServerUrl"), o.getString("KanalAdi"),
                o.getString("UserAgent"), o.getString("Headers"), o.getString("PatternText"),
                o.getString("StaticText"), o.getString("KategoriNo"), o.getString("Bayrak"),
                o.getInt("KanalNo"), o.getString("PlayerType"), o.getString("Aciklama"));
        // The database handler is opened on the first channel and kept in the field, so later
        // channels and refreshes reuse it.
        if (db == null) {
            db = new DatabaseHandler(this);
        }
        favori.setSelected(db.chkDataBase(favori.getKanalAdi()));
        favoriList.add(favori);
    }
}
