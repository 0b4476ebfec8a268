/*
 * Reaches the screens under Robolectric with a Russian locale and checks the ads they place.
 * Consent through the start button sets GdprMessage.isAd and puts one BannerAdView in the menu's
 * banner frame, while en-US leaves that frame empty. The steps screen's interstitial is read by
 * reflection to see that pressing back swaps in a new loaded ad. The preview's review request and
 * its AdMob banner are checked too.
 */
package com.tordazo.DrawSonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.tordazo.DrawSonic.Classes.GdprMessage;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** Consent, the banners and interstitials it allows in Russia, and the store review request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class AdsTest {

    /** The menu as the app reaches it: the start screen asks for consent first. */
    private static Activity menu() {
        // Going through the start button, rather than building the menu directly, runs the consent
        // step before the menu creates its banner.
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.imageButtonStart).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MenuAppActivity.class, next).setup().get();
    }

    private static FrameLayout banner(Activity screen) {
        return screen.findViewById(R.id.frameLayoutBaner);
    }

    @Test
    public void consentAllowsMenuBannerInRussia() {
        // isAd is static and survives between tests, so it is reset first; the assertTrue below
        // then proves that this run's consent step set it.
        GdprMessage.isAd = false;
        Activity menu = menu();
        assertEquals("Россия", Locale.getDefault().getDisplayCountry());
        assertTrue(GdprMessage.isAd);
        assertEquals(1, banner(menu).getChildCount());
        assertTrue(banner(menu).getChildAt(0) instanceof BannerAdView);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void noAdsElsewhere() {
        assertEquals(0, banner(menu()).getChildCount());
    }

    @Test
    public void stepsBackPressShowsLoadedInterstitialAndLoadsNext() {
        // Called only to run the consent step before the steps screen opens.
        menu();
        Activity steps = Robolectric.buildActivity(StepsTutorialsActivity.class,
                new Intent().putExtra("array", new int[]{R.drawable.les1_1})).setup().get();
        assertTrue(banner(steps).getChildAt(0) instanceof BannerAdView);
        Object interstitial = ReflectionHelpers.getField(steps, "yandexInterstitialAd");
        Object loaded = ReflectionHelpers.getField(interstitial, "mInterstitialAd");
        assertNotNull(loaded);

        steps.findViewById(R.id.imageButtonBack).performClick();
        Object next = ReflectionHelpers.getField(interstitial, "mInterstitialAd");
        assertNotNull(next);
        // A different object proves that the back press started a new load instead of keeping the
        // ad just shown.
        assertNotSame(loaded, next);
        assertTrue(steps.isFinishing());
    }

    @Test
    public void previewAsksForReviewAndShowsAdMobBanner() {
        ShadowLog.clear();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent()).setup().get();
        ReflectionHelpers.callInstanceMethod(preview, "requestReviewInfo");
        // Clearing the log first keeps REW lines from earlier tests out of index 0.
        assertTrue(ShadowLog.getLogsForTag("REW").get(0).msg.startsWith("1"));

        int banners = banner(preview).getChildCount();
        preview.admobAd();
        assertTrue(banner(preview).getChildAt(banners) instanceof AdView);
    }
}
