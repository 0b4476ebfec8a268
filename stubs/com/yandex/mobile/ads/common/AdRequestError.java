// Stand-in for Yandex Mobile Ads, which no registry here serves: the type that its listeners
// are handed; the app reads nothing from it.
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
