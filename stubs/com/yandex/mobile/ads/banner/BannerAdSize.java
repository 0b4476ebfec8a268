// Stand-in for Yandex Mobile Ads, which no registry here serves: a sticky banner is the given
// width and 50dp high.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {

    final int widthDp;
    final int heightDp;

    BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp, 50);
    }
}
