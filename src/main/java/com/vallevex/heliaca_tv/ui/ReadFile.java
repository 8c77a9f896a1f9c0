/*
 * Reads the raw terms file into one string and shows it as padded text inside a ScrollView.
 */
package com.vallevex.heliaca_tv.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallevex.heliaca_tv.R;

import java.util.Scanner;

/**
 * Shows the terms of use from res/raw/terms.txt.
 */
public class ReadFile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The \\A delimiter matches only at the start of input, so next() returns the whole file
        // as one token. An empty file has no token, and next() throws.
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.terms), "UTF-8").useDelimiter("\\A");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(scanner.next());
        scanner.close();
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
