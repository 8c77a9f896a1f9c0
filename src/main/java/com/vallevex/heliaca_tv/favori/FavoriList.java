/*
 * Reads the favourites once in onCreate through DatabaseHandler.getAllDatam and hands them to
 * FavListAdapter. There is no network load, so pull-to-refresh is turned off and the grid changes
 * only when the activity is created again.
 */
package com.vallevex.heliaca_tv.favori;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.adapter.FavListAdapter;
import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.ui.Utility;

/**
 * The stored favourites, in a grid laid out as the tabs lay out theirs.
 */
public class FavoriList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list_view);
        ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout)).setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, Utility.calculateNoOfColumns(this)));
        // getAllDatam is called before close, and the adapter gets the list that call returned.
        DatabaseHandler db = new DatabaseHandler(this);
        recyclerView.setAdapter(new FavListAdapter(db.getAllDatam()));
        db.close();
    }
}
