// Stand-in for Yandex Mobile Ads, which no registry here serves: each load hands a new
// interstitial for the requested ad unit to the load listener.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class InterstitialAdLoader {

    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration adRequestConfiguration) {
        if (listener != null) {
            // Loads before loadAd returns and never fails, unlike Yandex Mobile Ads.
            listener.onAdLoaded(new InterstitialAd(adRequestConfiguration.adUnitId));
        }
    }
}
