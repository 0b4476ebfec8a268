// Stand-in for Google Mobile Ads, which no registry here serves whole: the error its callbacks are
// handed; the app reads nothing from it.
package com.google.android.gms.ads;

/**
 * No code or message, unlike the library's error.
 */
public class AdError {
}
