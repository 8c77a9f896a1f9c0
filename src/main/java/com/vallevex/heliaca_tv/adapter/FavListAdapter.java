/*
 * Lists favourite channels as cards and starts playback of the channel that is tapped. Binding
 * fills each card from a Favori with its name, stream URL, logo and flag. The click listener reads
 * the player preference from the default SharedPreferences and the ad setting from TVPrefs, then
 * chooses a target from the channel's player type. Direct links go to whichever app handles the
 * URL, embedded ones go to Webplayer, and the rest go to one of three player activities that each
 * receive the same stream extras, with Main_url set to favori. Each click writes the ad_type field
 * just before using it.
 */
package com.vallevex.heliaca_tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.vallevex.heliaca_tv.data.Favori;
import com.vallevex.heliaca_tv.newadd.DevExoPlayer;
import com.vallevex.heliaca_tv.newadd.PlayTV;
import com.vallevex.heliaca_tv.newadd.VitamioPlay;
import com.vallevex.heliaca_tv.player.web.Webplayer;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

public class FavListAdapter extends RecyclerView.Adapter<FavListAdapter.MyViewHolder> {
    private List<Favori> moviesList;
    /**
     * A single shared Volley loader from the application singleton feeds the logo and flag
     * NetworkImageViews.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Set on each click from the TVPrefs flag and passed as the ad_type extra to Webplayer and to
     * the player activities; the direct-link branch does not send it.
     */
    private String ad_type;



    public void clearData() {
    }

    /**
     * Caches the card's views once per holder so that binding only assigns values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ulke_id, ulke, kategory, ulke_url;
        NetworkImageView thumbNail;
        CardView cardView;
        public NetworkImageView ulke_flag;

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
        }
    }


    /**
     * Stores the caller's list by reference; getItemCount and binding both read it directly.
     */
    public FavListAdapter(List<Favori> moviesList) {
        this.moviesList = moviesList;
    }
    // Create new views
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridlist_row, parent, false);
        // The row was inflated with attachToRoot false because RecyclerView attaches the returned
        // view itself.
        return new MyViewHolder(itemView);
   }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final Favori movie = moviesList.get(position);
        // The channel number becomes the TextView's view id rather than its text.
        holder.ulke_id.setId(movie.getKanalNo());
        holder.kategory.setText(movie.getKanalAdi());
        // The stream URL is shown as the card's secondary line.
        holder.ulke_url.setText(movie.getServerUrl());
        holder.thumbNail.setImageUrl(movie.getKanalLogo(), imageLoader);
        holder.ulke_flag.setImageUrl(movie.getBayrak(), imageLoader);


        // The listener captures movie at bind time, so a tap opens whatever item was most recently
        // bound to this card.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // The player choice is stored as a string preference, and an absent value counts
                // as "0".
                final String playerPref = prefs.getString("PREF_PLAYER", "0");
                // UlkeActivity.reklam_type() writes "ad_type" to TVPrefs. The default is true. true
                // sends "4444" and false sends "1", both as strings.
                boolean ironSourceAds = context.getSharedPreferences("TVPrefs", Context.MODE_PRIVATE).getBoolean("ad_type", true);
                if (ironSourceAds) {
                    ad_type = "4444";
                } else {
                    ad_type = "1";
                }

                // A stored value that is not an integer makes parseInt throw NumberFormatException
                // before any branch runs; "0" gives 0, which selects DevExoPlayer or VitamioPlay
                // below.
                int playerPref2 = Integer.parseInt(playerPref);

                // A null player type throws here. direkac hands the URL to the system with
                // ACTION_VIEW, so any app that handles that link opens it, whatever the player
                // preference.
                if (movie.getPlayerType().equals("direkac")) {
                    Uri address = Uri.parse(String.valueOf(movie.getServerUrl()));
                    Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);
                    context.startActivity(openLinkIntent);

                } else if (movie.getPlayerType().equals("embed")) {
                    // Embedded streams open in Webplayer with only the URL and the ad flag,
                    // whatever the player preference.
                    Intent intent = new Intent(context, Webplayer.class);
                    intent.putExtra("url", movie.getServerUrl());
                    intent.putExtra("ad_type", ad_type);
                    context.startActivity(intent);
                } else if (movie.getPlayerType().equals("vitamio")
                            && playerPref2 == 0) {

                        // Only vitamio channels with preference 0 reach DevExoPlayer: type vitamio
                        // with PREF_PLAYER "0" lands here, while type vitamio with PREF_PLAYER "1"
                        // falls through to PlayTV.
                        Intent intent = new Intent(context, DevExoPlayer.class);
                        intent.putExtra("ad_type", ad_type);
                        intent.putExtra("id", movie.getKanalNo());
                        intent.putExtra("ServerUrl", movie.getServerUrl());
                        intent.putExtra("KanalAdi", movie.getKanalAdi());
                        intent.putExtra("UserAgent", movie.getUserAgent());
                        intent.putExtra("Headers", movie.getHeaders());
                        intent.putExtra("PatternText", movie.getPatternText());
                        intent.putExtra("StaticText", movie.getStaticText());
                        intent.putExtra("PlayerType", movie.getPlayerType());
                        // Main_url marks the launch as coming from favourites; all three player
                        // activities receive the same value.
                        intent.putExtra("Main_url", "favori");
                        context.startActivity(intent);

                    } else if (playerPref2 == 0) {
                        // Any other player type with preference 0 goes to VitamioPlay with the
                        // same extras that DevExoPlayer receives.
                        Intent intent = new Intent(context, VitamioPlay.class);
                        intent.putExtra("ad_type", ad_type);
                        intent.putExtra("id", movie.getKanalNo());
                        intent.putExtra("ServerUrl", movie.getServerUrl());
                        intent.putExtra("KanalAdi", movie.getKanalAdi());
                        intent.putExtra("UserAgent", movie.getUserAgent());
                        intent.putExtra("Headers", movie.getHeaders());
                        intent.putExtra("PatternText", movie.getPatternText());
                        intent.putExtra("StaticText", movie.getStaticText());
                        intent.putExtra("PlayerType", movie.getPlayerType());
                        intent.putExtra("Main_url", "favori");
                        context.startActivity(intent);
                    } else {
                        // Any non-zero preference sends every type except direkac and embed to
                        // PlayTV; for example, type vitamio with PREF_PLAYER "2" ends here.
                        Intent intent = new Intent(context, PlayTV.class);
                        intent.putExtra("ad_type", ad_type);
                        intent.putExtra("id", movie.getKanalNo());
                        intent.putExtra("ServerUrl", movie.getServerUrl());
                        intent.putExtra("KanalAdi", movie.getKanalAdi());
                        intent.putExtra("UserAgent", movie.getUserAgent());
                        intent.putExtra("Headers", movie.getHeaders());
                        intent.putExtra("PatternText", movie.getPatternText());
                        intent.putExtra("StaticText", movie.getStaticText());
                        intent.putExtra("PlayerType", movie.getPlayerType());
                        intent.putExtra("Main_url", "favori");
                        context.startActivity(intent);
                    }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return moviesList.size();
    }
}
