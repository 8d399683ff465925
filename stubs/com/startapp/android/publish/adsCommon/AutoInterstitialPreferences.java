// Stand-in for the StartApp ad SDK: no automatic interstitial is ever shown.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
