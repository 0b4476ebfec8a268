// Stand-in for Yandex Mobile Ads, which no registry here serves: an interstitial request for
// one ad unit.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {

    public final String adUnitId;

    AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
