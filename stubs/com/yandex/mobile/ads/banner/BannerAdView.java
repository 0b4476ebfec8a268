// Stand-in for Yandex Mobile Ads, which no registry here serves. With no ad network, a loaded
// banner is a plain grey strip of its height, and the load is reported to the listener.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends View {

    private BannerAdSize adSize;
    private int loadedHeight;
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), loadedHeight);
    }

    public void loadAd(AdRequest adRequest) {
        loadedHeight = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
        // The load is reported before loadAd returns, unlike Yandex Mobile Ads, which loads over
        // the network.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
