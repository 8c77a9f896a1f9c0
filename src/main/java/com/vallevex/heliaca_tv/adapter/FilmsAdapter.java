/*
 * Shows category rows built from Movie items as cards and opens PlayTelevision for the tapped
 * category. Binding fills the name, URL, picture and flag from the Movie getters. The click reads
 * the item's ulke_url, ulke_id and ulke fields directly and its main URL through getmain_url, then
 * passes them as string extras. clearData empties the very list the caller passed in, because the
 * adapter keeps that list by reference.
 */
package com.vallevex.heliaca_tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.data.Movie;
import com.vallevex.heliaca_tv.player.PlayTelevision;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

public class FilmsAdapter extends RecyclerView.Adapter<FilmsAdapter.MyViewHolder> {
    private List<Movie> moviesList;
    /**
     * A shared Volley loader from the application singleton loads the picture and flag for each
     * card.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();



    // Clear data set
    public void clearData() {
        // Empties the shared list in place, so getItemCount then returns 0 and the caller's list
        // is empty as well.
        moviesList.clear();
    }

    /**
     * Caches the card's views once so that rebinding recycled rows only assigns values.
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
     * Stores the list itself rather than a copy, which is why clearData also affects the caller.
     */
    public FilmsAdapter(List<Movie> moviesList) {
        this.moviesList = moviesList;
    }
    // Create new views
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridlist_row, parent, false);
        // The row was inflated with attachToRoot false because RecyclerView attaches it.
        return new MyViewHolder(itemView);
   }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final int pos = position;
        final Movie movie = moviesList.get(position);
        // The item's id becomes the TextView's view id rather than displayed text.
        holder.ulke_id.setId(movie.getulke_id());
        holder.kategory.setText(movie.getcountry());
        holder.ulke_url.setText(movie.getulke_url());
        holder.thumbNail.setImageUrl(movie.getcountry_foto(), imageLoader);
        holder.ulke_flag.setImageUrl(movie.getulke_flag(), imageLoader);


        // The list is read again when the card is clicked, so the extras reflect the item at pos
        // at that moment.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                Intent intent = new Intent(context, PlayTelevision.class);
                // String.valueOf turns each field into a string, giving "null" for a null object,
                // so these three extras are always strings.
                intent.putExtra("cat_url", String.valueOf(moviesList.get(pos).ulke_url));
                intent.putExtra("cat_id", String.valueOf(moviesList.get(pos).ulke_id));
                intent.putExtra("ulke", String.valueOf(moviesList.get(pos).ulke));
                // Main_url carries the item's own main URL instead of a fixed marker.
                intent.putExtra("Main_url", moviesList.get(position).getmain_url());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count is the backing list's size, which is 0 after clearData.
        return moviesList.size();
    }
}
