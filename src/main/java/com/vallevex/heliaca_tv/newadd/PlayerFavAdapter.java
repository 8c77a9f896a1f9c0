package com.vallevex.heliaca_tv.newadd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.vallevex.heliaca_tv.data.Favori;

import java.util.List;

/**
 * The player's list of favourites, with rows as PlayerAdapter draws them. getItem returns the
 * favourite.
 */
public class PlayerFavAdapter extends ArrayAdapter<Favori> {

    public PlayerFavAdapter(Activity activity, List<Favori> favourites) {
        super(activity, 0, favourites);
    }

    /**
     * Empties the shared list in place; the caller refills it and refreshes the list.
     */
    public void clearData() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Favori favourite = getItem(position);
        return PlayerAdapter.row(convertView, parent, favourite.getKanalAdi(), favourite.getKanalLogo());
    }
}
