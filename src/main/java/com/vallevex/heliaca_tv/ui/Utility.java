package com.vallevex.heliaca_tv.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sütun tanım sınıfı
 */
public class Utility {

    /**
     * Ekran genişliğine göre sütun sayısını hesaplar, en fazla 6.
     */
    public static int calculateNoOfColumns (Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Scaling by 7/4 makes each column about 103 dp of real width. For example, 400 dp gives
        // 700 / 180 = 3 columns. Widths under about 103 dp give 0.
        dpWidth = dpWidth*7/4;
        int scalingFactor = 180; // Column width in dp
        int noOfColumns = (int) (dpWidth / scalingFactor);
        if (noOfColumns >= 6) {
            noOfColumns = 6;
        }
        return noOfColumns;
    }
}
