/*
 * Places an adaptive anchored AdMob banner into the FrameLayout it is given. startAdmobBannerAd
 * creates the AdView, attaches it, sizes it from the screen width in dp through getAdSize and then
 * requests an ad. Any exception thrown by loadAd is swallowed, so a failed request leaves an empty
 * view in the layout.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBaner {

    Activity activity;
    String bannerId;
    FrameLayout frameLayoutBaner;

    public AdMobBaner(Activity activity, String bannerId, FrameLayout frameLayoutBaner) {
        this.activity = activity;
        this.bannerId = bannerId;
        this.frameLayoutBaner = frameLayoutBaner;
    }

    AdView adView;

    public void startAdmobBannerAd(){
        adView = new AdView(activity);
        adView.setAdUnitId(bannerId);
        frameLayoutBaner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is set after the view is attached but before loadAd, because the request needs
        // it.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        try {
            adView.loadAd(adRequest);
        }catch (Exception ignored){}
    }

    private AdSize getAdSize(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The adaptive size call takes dp, not pixels: 1080 px at density 2.75 is 392.7, which the
        // cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
