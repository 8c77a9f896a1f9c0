/*
 * Shows favourite channels with checkboxes for removal, so checking a row deletes its stored
 * record and unchecking writes it back. Rows use favgridlist_row and are filled from the Favori
 * channel number, name, URL, logo and flag. The click listener copies the row into a fresh Favori,
 * records the check on the list item, and opens a DatabaseHandler for that click only. It follows
 * the same steps as FavAddAdapter with the two branches swapped, so a checked box here means the
 * channel has been removed from the database.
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
import com.vallevex.heliaca_tv.data.Favori;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

public class FavSilAdapter extends RecyclerView.Adapter<FavSilAdapter.MyViewHolder> {
    private List<Favori> moviesList;
    public String ulke_flag;
    public String ulke_url;
    public String country;
    public String ulke;
    public String country_foto;
    public String ulke_id;
    /**
     * One Volley ImageLoader from the application singleton loads the logo and flag for every row.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public CheckBox chkSelected;



    public void clearData() {
    }

    /**
     * Finds the row's views once per holder, including the checkbox used for removal.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ulke_id, ulke, kategory, ulke_url;
        NetworkImageView thumbNail;
        CardView cardView;
        public NetworkImageView ulke_flag;
        public CheckBox chkSelected;

        // init the item view's
        public MyViewHolder(View view) {
            super(view);
            ulke_id = (TextView) view.findViewById(R.id.baslik_id);
            ulke = (TextView) view.findViewById(R.id.ulke);
            kategory = (TextView) view.findViewById(R.id.baslik);
            ulke_url = (TextView) view.findViewById(R.id.baslik_tarih);
            thumbNail = (NetworkImageView) view.findViewById(R.id.thumbnail);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            ulke_flag = (NetworkImageView) view.findViewById(R.id.flag);
            chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);
        }
    }


    /**
     * Keeps the caller's list by reference; entries are read at bind and again at click.
     */
    public FavSilAdapter(List<Favori> moviesList) {
        this.moviesList = moviesList;
    }
    // Create new views
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favgridlist_row, parent, false);
        return new MyViewHolder(itemView);
   }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final int pos = position;
        final Favori movie = moviesList.get(position);
        // The channel number is set as the TextView's view id rather than as text.
        holder.ulke_id.setId(movie.getKanalNo());
        holder.kategory.setText(movie.getKanalAdi());
        holder.ulke_url.setText(movie.getServerUrl());
        holder.thumbNail.setImageUrl(movie.getKanalLogo(), imageLoader);
        holder.ulke_flag.setImageUrl(movie.getBayrak(), imageLoader);
        // Restoring the check from the model is needed because recycled holders would otherwise
        // keep the previous row's state.
        holder.chkSelected.setChecked(movie.isSelected());
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // pos and position are equal, so all twelve fields come from the item bound to
                // this row and are read when the click happens.
                int KanalNo = moviesList.get(pos).getKanalNo();
                String KanalAdi = moviesList.get(position).getKanalAdi();
                String KategoriNo = moviesList.get(pos).getKategoriNo();
                String Aciklama = moviesList.get(pos).getAciklama();
                String Bayrak = moviesList.get(pos).getBayrak();
                String KanalLogo = moviesList.get(pos).getKanalLogo();
                String ServerUrl = moviesList.get(pos).getServerUrl();
                String PlayerType = moviesList.get(pos).getPlayerType();
                String PatternText = moviesList.get(pos).getPatternText();
                String StaticText = moviesList.get(pos).getStaticText();
                String Headers = moviesList.get(pos).getHeaders();
                String UserAgent = moviesList.get(pos).getUserAgent();
                // The check is saved on the item so that rebinding after a scroll shows it again.
                movie.setSelected(((CheckBox) v).isChecked());
                if (((CheckBox) v).isChecked()) {
                    Context context = v.getContext();
                    // A handler is opened per click and closed straight after the database change.
                    DatabaseHandler db = new DatabaseHandler(context);
                    // Checking only deletes the record; the item stays in the list and on screen
                    // with its box checked.
                    db.RemoveFavo(new Favori(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo, ServerUrl, PlayerType, PatternText, StaticText, Headers, UserAgent));
                    db.close();


                } else {
                    Context context = v.getContext();
                    DatabaseHandler db = new DatabaseHandler(context);
                    // Unchecking restores the record: RemoveFavo runs first, then AddtoFavorites
                    // writes the same fields back.
                    db.RemoveFavo(new Favori(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo, ServerUrl, PlayerType, PatternText, StaticText, Headers, UserAgent));
                    db.AddtoFavorites(new Favori(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo, ServerUrl, PlayerType, PatternText, StaticText, Headers, UserAgent));
                    db.close();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the shared list's current size.
        return moviesList.size();
    }
}
