/*
 * Adapts a list of Movie rows to a RecyclerView grid of cards, one per row of the list.
 * onCreateViewHolder inflates the grid_row layout and MyViewHolder caches its views.
 * onBindViewHolder shows the country name and loads two images with Glide. It also attaches a
 * click listener that starts another screen or a view intent, chosen by the row's ulke_id.
 */
package com.vallevex.heliaca_tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallevex.heliaca_tv.CountryActivity;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.data.Movie;
import com.vallevex.heliaca_tv.newadd.TurkTVActivity;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    /**
     * Glide requests are tied to this activity, so loads follow its lifecycle.
     */
    private Activity activity;
    /**
     * The constructor stores the caller's list reference itself, so clearData empties the caller's
     * list too, and outside changes to that list show up here.
     */
    private List<Movie> moviesList;
    public void clearData() {
        moviesList.clear();
    }

    public MoviesAdapter(Activity activity, List<Movie> moviesList) {
        this.activity = activity;
        this.moviesList = moviesList;
    }

    /**
     * Holds the views of one grid_row card so that binding does not search the layout again on
     * each scroll.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ulke_id, kategory,ulke_url;
        ImageView thumbNail, flag;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            ulke_id     = (TextView) view.findViewById(R.id.baslik_id);
            kategory    = (TextView) view.findViewById(R.id.baslik);
            ulke_url    = (TextView) view.findViewById(R.id.baslik_tarih);
            thumbNail   = (ImageView) view.findViewById(R.id.thumbnail);
            flag        = (ImageView) view.findViewById(R.id.flag);
            cardView    = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself;
        // parent is passed only so the layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_row, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The listener looks the item up again by this bound index when it is clicked, rather than
        // keeping the Movie read below.
        final int pos = position;
        Movie movie = moviesList.get(position);

        // Only the kategory view gets text; the card title comes from the country field.
        holder.kategory.setText(movie.getcountry());

        // The launcher icon shows until the image arrives or if it fails, and dontAnimate turns
        // off Glide's fade-in.
        Glide.with(activity).load(movie.getcountry_foto())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(holder.thumbNail);


        Glide.with(activity).load(movie.getulke_flag())
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(holder.flag);


        // Routes on ulke_id. 888 opens TurkTVActivity with the ad type, 9999 hands ulke_url to
        // whatever app handles ACTION_VIEW, and every other id opens CountryActivity, also with
        // the ad type. Extras go
        // through String.valueOf, so a null field arrives as the text "null".
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();

                // The id is read at click time, so the branch follows whatever row sits at the
                // index then.
                if(moviesList.get(position).getulke_id() == 888) {

                    Intent i = new Intent(context, TurkTVActivity.class);
                    i.putExtra("cat_url", String.valueOf(moviesList.get(pos).ulke_url));
                    i.putExtra("cat_id", String.valueOf(moviesList.get(pos).ulke_id));
                    // This branch sends the ulke field under the key "country", while the
                    // CountryActivity branch sends the country field under the same key.
                    i.putExtra("country", String.valueOf(moviesList.get(pos).ulke));
                    i.putExtra("ad_type", String.valueOf(moviesList.get(pos).getad_type()));
                    context.startActivity(i);
                }
                 else if(moviesList.get(position).getulke_id() == 9999) {
                    // The whole ulke_url string becomes the intent data, so its scheme decides
                    // which app the system picks to handle it.
                    Uri uri = Uri.parse(String.valueOf(moviesList.get(pos).ulke_url));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(i);
                }
                else {

                    Intent i = new Intent(context, CountryActivity.class);
                    i.putExtra("cat_url", String.valueOf(moviesList.get(pos).ulke_url));
                    i.putExtra("cat_id", String.valueOf(moviesList.get(pos).ulke_id));
                    i.putExtra("country", String.valueOf(moviesList.get(pos).country));
                    i.putExtra("ad_type", String.valueOf(moviesList.get(pos).getad_type()));
                    context.startActivity(i);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The grid has exactly as many cells as the list has rows; an empty list shows an empty
        // grid.
        return moviesList.size();
    }

}
