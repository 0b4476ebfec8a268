/*
 * Loads and shows one AdMob interstitial at a time. loadInterstitialAd requests an ad
 * asynchronously, and the load callback stores it in minterstitialAd. showInterstitialAd checks
 * that field, so it does nothing until a load has finished. The field is cleared when a load fails
 * or when the shown ad is dismissed, and nothing here reloads, so loadInterstitialAd must be
 * called again before the next show.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialAd {

    Activity activity;
    String intertitialId;
    FrameLayout frameLayoutBaner;

    public AdMobInterstitialAd(Activity activity, String intertitialId) {
        this.activity = activity;
        this.intertitialId = intertitialId;
    }

    InterstitialAd minterstitialAd;
    public void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, intertitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                minterstitialAd = interstitialAd;

                // The content callback is attached to each newly loaded ad. Of its handlers, only
                // dismissal changes state here.
                minterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // Dropping the reference after dismissal makes later showInterstitialAd
                        // calls no-ops until a new load completes, since this ad object has been
                        // used.
                        minterstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failed load also discards any ad loaded earlier, so show has nothing to
                // display.
                minterstitialAd = null;
            }
        });
    }

    public void showInterstitialAd(){
        // A null field means no ad is loaded yet, the last load failed, or the last ad was
        // dismissed. An exception from show is ignored.
        if (minterstitialAd != null){
            try {
                minterstitialAd.show(activity);
            }catch (Exception ignored){}
        }
    }
}
