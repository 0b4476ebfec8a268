/*
 * Loads and shows Yandex interstitials and requests a new ad after each one is dismissed.
 * loadInterstitialAd creates the loader, registers a listener that stores each loaded ad in
 * mInterstitialAd, and makes the first request through InterstitialAdId. showInterstitialAd shows
 * the stored ad only if one has loaded. When that ad is dismissed it is released and a new request
 * goes through the same loader, so the next show has an ad once that load completes.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public class YandexInterstitialAd {

    Activity activity;
    String intertitialId;

    public YandexInterstitialAd(Activity activity, String intertitialId) {
        this.activity = activity;
        this.intertitialId = intertitialId;
    }

    InterstitialAd mInterstitialAd;
    InterstitialAdLoader mInterstitialAdLoader;
    public void loadInterstitialAd(){
        // Each call replaces the loader and its listener, so only the loader created last delivers
        // ads into mInterstitialAd.
        mInterstitialAdLoader = new InterstitialAdLoader(activity);
        mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

            }
        });
        // The listener is registered before the request, so the load result has a listener in
        // place to receive it.
        InterstitialAdId();
    }

    public void showInterstitialAd(){
        if(mInterstitialAd!=null){
            // The event listener is attached just before each show, so dismissal of this
            // particular ad triggers the reload.
            mInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                }

                @Override
                public void onAdDismissed() {
                    // The listener and the reference are dropped because a shown ad is used once.
                    // Until the reload completes, show is a no-op.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.setAdEventListener(null);
                        mInterstitialAd = null;
                    }
                    InterstitialAdId();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {
                }
            });

            try {
                mInterstitialAd.show(activity);
            }catch (Exception ignored){}
        }
    }

    void InterstitialAdId(){
        // If loadInterstitialAd has never run there is no loader, and no request is made.
        if(mInterstitialAdLoader != null){
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(intertitialId).build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }
}
