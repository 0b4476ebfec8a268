/*
 * Drives each activity through Robolectric and checks where its shared buttons lead. click()
 * returns the next intent the screen started, and open() builds any screen from an intent that
 * carries a two-frame array so the steps screen can start. Button sets are tables of screen class
 * and view id, looped over with one block of assertions per row. The rate test ends by making
 * activity resolution strict and registering only a browser for https links, which switches the
 * rate button from the store link to the site link.
 */
package com.tordazo.DrawSonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen and the buttons that every screen shares: start, apps, rate, share, exit and back. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both expected links are a string resource prefix with the package id appended, so a change
     * to either resource or to the id changes every rate and share assertion.
     */
    private final String market = app.getString(R.string.rate_btn_link_market) + "com.tordazo.drawsonic";
    private final String site = app.getString(R.string.rate_btn_link_site) + "com.tordazo.drawsonic";

    /** Each screen as the app opens it; the steps screen gets the frames the preview sends on. */
    private Activity open(Class<? extends Activity> screen) {
        // The same extra goes to every screen, so one helper opens all five.
        Intent intent = new Intent(app, screen).putExtra("array", new int[]{R.drawable.les4_1, R.drawable.les4_2});
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity removes and returns the oldest started intent, or null when the
        // click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherShowsStartScreenAndHidesAlertUntilItsPageLoads() {
        // Resolving the launch intent through the package manager checks the manifest's launcher
        // entry instead of assuming MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals("DrawSonic", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.textViewSubTitle)).getText().length() > 0);
        for (int button : new int[]{R.id.imageButtonStart, R.id.imageButtonApps, R.id.imageButtonRate, R.id.imageButtonExit}) {
            assertTrue(main.findViewById(button).isShown());
        }
        WebView alert = main.findViewById(R.id.webViewAlert);
        assertEquals(app.getString(R.string.url_start_alert_webview), shadowOf(alert).getLastLoadedUrl());
        // The alert starts GONE, and calling the client's onPageFinished by hand simulates the
        // page finishing, after which it must be VISIBLE.
        assertEquals(View.GONE, alert.getVisibility());
        shadowOf(alert).getWebViewClient().onPageFinished(alert, shadowOf(alert).getLastLoadedUrl());
        assertEquals(View.VISIBLE, alert.getVisibility());
    }

    @Test
    public void startButtonOpensLessonMenu() {
        Intent next = click(open(MainActivity.class), R.id.imageButtonStart);
        assertEquals(MenuAppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appsButtonsOpenOurAppsPage() {
        Object[][] buttons = {{MainActivity.class, R.id.imageButtonApps}, {MenuAppActivity.class, R.id.imageButtonApps},
                {MenuAppActivity.class, R.id.imageButtonBigApps}, {PreviewActivity.class, R.id.imageButtonApps},
                {StepsTutorialsActivity.class, R.id.imageButtonApps}};
        for (Object[] button : buttons) {
            // Each row holds a screen class and a view id, unpacked by cast.
            Intent next = click(open((Class<? extends Activity>) button[0]), (int) button[1]);
            assertEquals(OurAppActivity.class.getName(), next.getComponent().getClassName());
        }
        // OurAppActivity itself is opened separately to check which page it loads.
        WebView page = open(OurAppActivity.class).findViewById(R.id.webViewAllApps);
        assertEquals(app.getString(R.string.url_all_app_webview), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rateButtonsOpenStoreAndSiteWhenNoStore() {
        Object[][] buttons = {{MainActivity.class, R.id.imageButtonRate}, {MenuAppActivity.class, R.id.imageButtonRate},
                {MenuAppActivity.class, R.id.imageButtonBigRate}, {OurAppActivity.class, R.id.imageButtonRate},
                {PreviewActivity.class, R.id.imageButtonRate}, {StepsTutorialsActivity.class, R.id.imageButtonRateNext}};
        for (Object[] button : buttons) {
            // With activity checking off, which is Robolectric's default, the store intent is
            // recorded even though nothing handles it, so every row sees the market URI.
            Intent rate = click(open((Class<? extends Activity>) button[0]), (int) button[1]);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Uri.parse(market), rate.getData());
        }

        // No store app: only a browser answers, so the site link opens instead.
        shadowOf(app).checkActivities(true);
        // With checkActivities(true), an intent that no registered activity answers throws
        // ActivityNotFoundException. This made-up browser, with a DEFAULT VIEW filter for https,
        // is the only handler, so only the site link can start.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals(Uri.parse(site), click(open(MainActivity.class), R.id.imageButtonRate).getData());
    }

    @Test
    public void shareButtonsOfferAppNameAndLink() {
        Object[][] buttons = {{MenuAppActivity.class, R.id.imageButtonShare}, {OurAppActivity.class, R.id.imageButtonShare},
                {PreviewActivity.class, R.id.imageButtonShare}};
        for (Object[] button : buttons) {
            Intent chooser = click(open((Class<? extends Activity>) button[0]), (int) button[1]);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(app.getString(R.string.choose_message), chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            // The subject is the literal app name, and the text is that name, a newline, then the
            // site link rather than the market link.
            assertEquals("DrawSonic", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("DrawSonic\n" + site, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void exitAndBackButtonsCloseTheirScreen() {
        // MainActivity uses Exit and the others use Back; the steps row uses its back button, not
        // the rate-next button from the rate table.
        Object[][] buttons = {{MainActivity.class, R.id.imageButtonExit}, {MenuAppActivity.class, R.id.imageButtonBack},
                {OurAppActivity.class, R.id.imageButtonBack}, {PreviewActivity.class, R.id.imageButtonBack},
                {StepsTutorialsActivity.class, R.id.imageButtonBack}};
        for (Object[] button : buttons) {
            Activity screen = open((Class<? extends Activity>) button[0]);
            screen.findViewById((int) button[1]).performClick();
            // The class name is the failure message, naming the screen that stayed open.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
