/*
 * Shows the nointernet string centred in one TextView that fills the whole screen. It uses no
 * layout resource and reads no extras.
 */
package com.vallevex.heliaca_tv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Opened when there is no connection or a request fails.
 */
public class NoInternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.nointernet);
        setContentView(text);
    }
}
