/*
 * Adapts channels to rows in the player's list. The static row helper does the drawing and is
 * shared with PlayerFavAdapter, which draws Favori rows the same way.
 */
package com.vallevex.heliaca_tv.newadd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.ui.AppController;

import java.util.List;

/**
 * The player's channel list: a row with each channel's name and logo. getItem returns the
 * channel.
 */
public class PlayerAdapter extends ArrayAdapter<Turk> {

    public PlayerAdapter(Activity activity, List<Turk> channels) {
        // The layout id 0 is never used, because getView inflates gridlist_row itself.
        super(activity, 0, channels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Turk channel = getItem(position);
        return row(convertView, parent, channel.getKanalAdi(), channel.getKanalLogo());
    }

    static View row(View convertView, ViewGroup parent, String name, String logo) {
        // A recycled view is reused as it is. Both the name and the image URL are set on every
        // call, so a row never keeps the previous channel's content.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.gridlist_row, parent, false);
        ((TextView) view.findViewById(R.id.baslik)).setText(name);
        ((NetworkImageView) view.findViewById(R.id.thumbnail))
                .setImageUrl(logo, AppController.getInstance().getImageLoader());
        return view;
    }
}
