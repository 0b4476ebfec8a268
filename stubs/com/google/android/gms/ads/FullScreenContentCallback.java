// Stand-in for Google Mobile Ads, which no registry here serves whole: what a full-screen ad reports.
package com.google.android.gms.ads;

/**
 * Lacks the library's click and impression callbacks.
 */
public class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
