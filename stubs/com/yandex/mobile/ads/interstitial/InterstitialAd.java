// Stand-in for Yandex Mobile Ads, which no registry here serves: showing draws nothing; it
// reports the ad as shown and then dismissed to the event listener.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {

    final String adUnitId;
    private InterstitialAdEventListener listener;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        InterstitialAdEventListener shownTo = listener;
        if (shownTo != null) {
            // Reported dismissed before show returns, unlike Yandex Mobile Ads.
            shownTo.onAdShown();
            shownTo.onAdDismissed();
        }
    }
}
