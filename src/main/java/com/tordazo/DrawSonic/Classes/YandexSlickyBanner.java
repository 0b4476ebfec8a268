/*
 * Adds a Yandex sticky banner to the FrameLayout it is given. startYandexBannerAd creates the
 * view, sizes it from the container width in dp through getAdYaSize, attaches it, registers an
 * event listener and requests an ad. Exceptions from loadAd are swallowed. The listener acts only
 * when a load completes: if the activity has already been destroyed by then, the banner is
 * destroyed.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public class YandexSlickyBanner {

    Activity activity;
    String bannerId;
    FrameLayout frameLayoutBaner;

    private String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";

    public YandexSlickyBanner (Activity activity, String bannerId, FrameLayout frameLayoutBaner){
        this.activity = activity;
        this.bannerId = bannerId;
        this.frameLayoutBaner = frameLayoutBaner;
    }

    BannerAdView mBannerAdView;
    public void startYandexBannerAd(){
        mBannerAdView = new BannerAdView(activity);
        // The size is computed before this view is added, so getAdYaSize reads the container's
        // width as it stands at that moment.
        mBannerAdView.setAdSize(getAdYaSize());
        mBannerAdView.setAdUnitId(bannerId);
        frameLayoutBaner.addView(mBannerAdView);
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {
                // A load can finish after the activity has gone. Destroying the banner then
                // releases it instead of leaving it tied to a dead activity.
                if (activity.isDestroyed() && mBannerAdView != null) {
                    mBannerAdView.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        final AdRequest adRequest = new AdRequest.Builder().build();
        try {
            mBannerAdView.loadAd(adRequest);
        }catch (Exception ignored){}

    }

    private BannerAdSize getAdYaSize() {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int adWidthPixels = frameLayoutBaner.getWidth();
        // getWidth returns 0 before the container has been laid out, for example during onCreate,
        // so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // An int divided by a float density gives a float, which is then rounded: 1080 px at 2.75
        // gives 392.7, which becomes 393 dp.
        final int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        return BannerAdSize.stickySize(activity, adWidth);
    }
}
