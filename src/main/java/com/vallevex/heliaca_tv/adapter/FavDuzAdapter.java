/*
 * Shows a list of ItemDuz rows in a RecyclerView, each with text, two network images and a
 * checkbox, and writes to the local database when that checkbox is clicked. onCreateViewHolder
 * inflates the favgridlist_row layout. onBindViewHolder fills a holder from the item at its
 * position and attaches the click listener. getItemCount sizes the list from the same List the
 * constructor receives. The six public String fields are shared by every row: each click
 * overwrites them with the clicked item's values before building the ItemDuz objects passed to
 * DatabaseHandler.
 */
package com.vallevex.heliaca_tv.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.data.ItemDuz;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

public class FavDuzAdapter extends RecyclerView.Adapter<FavDuzAdapter.MyViewHolder> {
    /**
     * The ImageLoader is taken from AppController once, when the adapter is constructed, and
     * reused for every row's thumbnail and flag.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<ItemDuz> moviesList;
    /**
     * These hold the last clicked row's values; every checkbox click rewrites them, and they are
     * read only inside that click handler.
     */
    public String ulke_id, country, ulke_url, ulke, ulke_flag, country_foto;

    /**
     * Holds the row's views, looked up once when the row layout is inflated, so rebinding a
     * recycled row only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ulke_id, ulke, kategory, ulke_url;
        NetworkImageView thumbNail;
        CardView cardView;
        public NetworkImageView ulke_flag;
        public CheckBox chkSelected;

        public MyViewHolder(View view) {
            super(view);

            ulke_id = (TextView) view.findViewById(R.id.baslik_id);
            ulke = (TextView) view.findViewById(R.id.ulke);
            kategory = (TextView) view.findViewById(R.id.baslik);
            ulke_url = (TextView) view.findViewById(R.id.baslik_tarih);
            thumbNail = (NetworkImageView) view.findViewById((R.id.thumbnail));
            cardView = (CardView) view.findViewById(R.id.card_view);
            ulke_flag = (NetworkImageView) view.findViewById(R.id.flag);
            chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);

        }
    }

    /**
     * The list is kept by reference, so changes to the caller's list reach the screen only after
     * the adapter is notified of them.
     */
    public FavDuzAdapter(List<ItemDuz> moviesList) {
        this.moviesList = moviesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favgridlist_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final int pos = position;
        final ItemDuz movie = moviesList.get(position);
        holder.ulke_id.setText(movie.getulke_id());
        holder.kategory.setText(movie.getcountry());
        holder.ulke_url.setText(movie.getulke_url());
        holder.thumbNail.setImageUrl(movie.getcountry_foto(), imageLoader);
        holder.ulke_flag.setImageUrl(movie.getulke_flag(), imageLoader);
        //Selection Code
        holder.chkSelected.setChecked(movie.isSelected());
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The values are read through pos, the position captured when this row was bound;
                // String.valueOf turns a null field into the text "null".
                ulke_id = String.valueOf(moviesList.get(pos).ulke_id);
                country = String.valueOf(moviesList.get(pos).country);
                ulke_url = String.valueOf(moviesList.get(pos).ulke_url);
                ulke = String.valueOf(moviesList.get(pos).ulke);
                ulke_flag = String.valueOf(moviesList.get(pos).ulke_flag);
                country_foto = String.valueOf(moviesList.get(pos).country_foto);
                // Stores the new checked state on the item itself, so a later rebind of this
                // position restores it.
                movie.setSelected(((CheckBox) v).isChecked());
                // A checked box only passes the item to RemoveFavo. An unchecked box passes it to
                // RemoveFavo and then to AddtoFavorite. Each call gets a fresh ItemDuz built from
                // the same six values.
                if (((CheckBox) v).isChecked()) {
                    Context context = v.getContext();
                    // A DatabaseHandler is opened and closed within each click rather than kept by
                    // the adapter.
                    DatabaseHandler db = new DatabaseHandler(context);
                    db.RemoveFavo(new ItemDuz(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url));
                    db.close();
                } else {
                    Context context = v.getContext();
                    DatabaseHandler db = new DatabaseHandler(context);

                    db.RemoveFavo(new ItemDuz(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url));
                    db.AddtoFavorite(new ItemDuz(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url));

                    db.close();
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so a null list given to the constructor
        // fails here.
        return moviesList.size();
    }
}
