// Stand-in for Google Mobile Ads, which no registry here serves whole: a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
