// Stand-in for Google Mobile Ads, which no registry here serves whole: a load hands a new
// interstitial to the callback; showing draws nothing and reports the ad as shown and then
// dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // Always succeeds at once, while the library loads over the network and may fail.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shownTo = callback;
        if (shownTo != null) {
            shownTo.onAdShowedFullScreenContent();
            shownTo.onAdDismissedFullScreenContent();
        }
    }
}
