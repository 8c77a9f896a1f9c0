/*
 * Binds each Turk in the list to a gridlist_row card showing its name, server address, logo and
 * flag, with both images loaded through the shared ImageLoader. The click handler picks a target
 * from the channel's PlayerType and the stored player preference, then starts it from the card's
 * context. The list object is the one the activity fills, so showing new data needs only a notify.
 */
package com.vallevex.heliaca_tv.newadd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.player.web.Webplayer;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

/**
 * Card grid of channels. Tapping a card opens the channel as FavListAdapter opens a favourite,
 * with the channel's own ad type and its list's address as "Main_url".
 */
public class TurkTVAdapter extends RecyclerView.Adapter<TurkTVAdapter.MyViewHolder> {
    private List<Turk> moviesList;
    /**
     * The loader is taken from AppController, which keeps a single loader, so every card shares
     * its memory cache.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * The activity argument is not kept, only the list reference.
     */
    public TurkTVAdapter(Activity activity, List<Turk> moviesList) {
        this.moviesList = moviesList;
    }

    /**
     * Empties the shared list in place; the caller refreshes the grid.
     */
    public void clearData() {
        moviesList.clear();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView kategory, ulke_url;
        NetworkImageView thumbNail, ulke_flag;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            kategory = (TextView) view.findViewById(R.id.baslik);
            ulke_url = (TextView) view.findViewById(R.id.baslik_tarih);
            thumbNail = (NetworkImageView) view.findViewById(R.id.thumbnail);
            ulke_flag = (NetworkImageView) view.findViewById(R.id.flag);
            cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridlist_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listener below captures this final channel. Each bind replaces the listener,
        // so a recycled card opens the channel it now shows.
        final Turk movie = moviesList.get(position);
        holder.kategory.setText(movie.getKanalAdi());
        holder.ulke_url.setText(movie.getServerUrl());
        holder.thumbNail.setImageUrl(movie.getKanalLogo(), imageLoader);
        holder.ulke_flag.setImageUrl(movie.getBayrak(), imageLoader);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // PrefsFragment stores the chosen list index as text, so "0" is the first player.
                // With nothing stored, the default "0" parses to 0.
                int playerPref = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("PREF_PLAYER", "0"));
                String type = movie.getPlayerType();
                Intent intent;
                // "direkac" passes the server URL to any app that can view it. "embed" opens
                // Webplayer with the URL and the ad type.
                if (type.equals("direkac")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(movie.getServerUrl())));
                } else if (type.equals("embed")) {
                    intent = new Intent(context, Webplayer.class);
                    intent.putExtra("url", movie.getServerUrl());
                    intent.putExtra("ad_type", movie.getad_type());
                } else {
                    // A nonzero preference picks PlayTV. With preference 0, type "vitamio" opens
                    // DevExoPlayer and any other type opens VitamioPlay.
                    Class<?> player = playerPref != 0 ? PlayTV.class
                            : type.equals("vitamio") ? DevExoPlayer.class : VitamioPlay.class;
                    intent = new Intent(context, player);
                    // DevExoPlayer and its two subclasses all receive the same extras, including
                    // the list address as Main_url.
                    intent.putExtra("ad_type", movie.getad_type());
                    intent.putExtra("id", movie.getKanalNo());
                    intent.putExtra("ServerUrl", movie.getServerUrl());
                    intent.putExtra("KanalAdi", movie.getKanalAdi());
                    intent.putExtra("UserAgent", movie.getUserAgent());
                    intent.putExtra("Headers", movie.getHeaders());
                    intent.putExtra("PatternText", movie.getPatternText());
                    intent.putExtra("StaticText", movie.getStaticText());
                    intent.putExtra("PlayerType", movie.getPlayerType());
                    intent.putExtra("Main_url", movie.getmain_url());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
