// Stand-in for the StartApp ad SDK: it shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    public static void onBackPressed(Context context) {
    }
}
