/*
 * Shows ItemList rows in a RecyclerView grid and opens the PlayTelevision screen when a row's card
 * is tapped. onCreateViewHolder inflates gridlist_row. onBindViewHolder copies the item's text and
 * image URLs into the holder and attaches a card click listener. getItemCount reports the size of
 * the list given to the constructor. A tap builds an Intent carrying the item's url, id and ulke
 * as strings under the keys cat_url, cat_id and ulke.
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
import com.vallevex.heliaca_tv.data.ItemList;
import com.vallevex.heliaca_tv.player.PlayTelevision;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.MyViewHolder> {
    /**
     * One ImageLoader from AppController serves every row's thumbnail and flag image.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<ItemList> moviesList;

    /**
     * Holds the row's views, looked up once per inflated row layout, so rebinding a recycled row
     * only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ulke_id, ulke, kategory, ulke_url;
        NetworkImageView thumbNail;
        CardView cardView;
        public NetworkImageView ulke_flag;

        public MyViewHolder(View view) {
            super(view);

            ulke_id = (TextView) view.findViewById(R.id.baslik_id);
            ulke = (TextView) view.findViewById(R.id.ulke);
            kategory = (TextView) view.findViewById(R.id.baslik);
            ulke_url = (TextView) view.findViewById(R.id.baslik_tarih);
            thumbNail = (NetworkImageView) view.findViewById((R.id.thumbnail));
            cardView = (CardView) view.findViewById(R.id.card_view);
            ulke_flag = (NetworkImageView) view.findViewById(R.id.flag);

        }
    }

    /**
     * The list is kept by reference; the adapter sees later changes only after it is notified of
     * them.
     */
    public ItemListAdapter(List<ItemList> moviesList) {
        this.moviesList = moviesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridlist_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final int pos = position;
        ItemList movie = moviesList.get(position);
        // ulke_id is an int here, and it is applied as the TextView's view id, not as its text.
        holder.ulke_id.setId(movie.getulke_id());
        holder.kategory.setText(movie.getcountry());
        holder.ulke_url.setText(movie.getulke_url());
        holder.thumbNail.setImageUrl(movie.getcountry_foto(), imageLoader);
        holder.ulke_flag.setImageUrl(movie.getulke_flag(), imageLoader);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The Intent is started from the tapped view's Context, so the adapter stores no
                // Activity reference.
                Context context = v.getContext();
                Intent i = new Intent(context, PlayTelevision.class);
                // String.valueOf turns the int ulke_id into its decimal text, for example 42
                // becomes "42", and a null url or ulke becomes "null".
                i.putExtra("cat_url", String.valueOf(moviesList.get(pos).ulke_url));
                i.putExtra("cat_id", String.valueOf(moviesList.get(pos).ulke_id));
                i.putExtra("ulke", String.valueOf(moviesList.get(pos).ulke));
                context.startActivity(i);

            }

        });

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed to the constructor.
        return moviesList.size();
    }
}
