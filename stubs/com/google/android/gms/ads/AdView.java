// Stand-in for Google Mobile Ads, which no registry here serves whole. With no ad network, a loaded
// banner is a plain grey strip of its height.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private int loadedHeight;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), loadedHeight);
    }

    /**
     * Sizes itself at once, while the library loads over the network, later.
     */
    public void loadAd(AdRequest adRequest) {
        loadedHeight = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }
}
