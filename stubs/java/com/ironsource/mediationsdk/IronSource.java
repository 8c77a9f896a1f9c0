// Stand-in for the IronSource SDK (an ad service): it never loads or shows an ad, and knows no
// advertiser ID.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
    }

    public static void loadInterstitial() {
    }

    public static void showInterstitial() {
    }
}
