/*
 * Each call inflates the platform's simple_list_item_2 only when no recycled row is given. It then
 * refills both lines and sets the weight of the first.
 */
package com.vallevex.heliaca_tv.service;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of notices: the tip above the metin, in bold while the notice is new (yeni).
 */
public class BildirimAdapter extends ArrayAdapter<BildirimItem> {

    public BildirimAdapter(Activity activity, List<BildirimItem> bildirimItems) {
        // The layout id 0 is unused, because getView inflates its own row.
        super(activity, 0, bildirimItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        BildirimItem item = getItem(position);
        TextView tip = (TextView) view.findViewById(android.R.id.text1);
        tip.setText(item.getTip());
        // Boolean.TRUE.equals treats a null yeni as not new. The style is set on every call, so a
        // recycled bold row goes back to normal.
        tip.setTypeface(null, Boolean.TRUE.equals(item.getYeni()) ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getMetin());
        return view;
    }
}
