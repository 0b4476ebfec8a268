/*
 * Exercises the WebBlock behaviour of the start, menu and our-apps screens by calling their
 * WebViewClient callbacks by hand. finish() simulates a page finishing at its last loaded URL, and
 * visibility afterwards shows whether the block accepted the page. request() builds a minimal
 * request for the error and link callbacks. The tests cover network state, error-like titles, load
 * errors for the main frame against sub-resources, and links to other hosts.
 */
package com.tordazo.DrawSonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordazo.DrawSonic.Classes.WebBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** The web blocks of the start, menu and our-apps screens: shown only for a clean page. */
@RunWith(RobolectricTestRunner.class)
public class WebBlockTest {

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the other answers are fixed to a plain GET
        // with a gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static void finish(WebView page) {
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageShowsOnlyWhenFinishedWithNetwork() {
        Activity ourApps = Robolectric.setupActivity(OurAppActivity.class);
        WebView page = ourApps.findViewById(R.id.webViewAllApps);
        assertEquals(View.GONE, page.getVisibility());
        finish(page);
        assertEquals(View.VISIBLE, page.getVisibility());

        ConnectivityManager network = (ConnectivityManager) ourApps.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the same finished page hide again, so visibility is
        // decided on each finish, not once.
        shadowOf(network).setActiveNetworkInfo(null);
        finish(page);
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void errorTitlesKeepPageHidden() {
        Activity menu = Robolectric.setupActivity(MenuAppActivity.class);
        WebView page = menu.findViewById(R.id.webViewApp);
        // A WebBlock built directly on the menu's page lets errorNumber, errorWord and
        // errorCleaner be called with chosen titles.
        WebBlock block = new WebBlock(menu, page, "http://localhost/new_app.html", false);
        for (String title : new String[]{"404 Not Found", "503", "Unknown Host", "Wildcard Address", "Loopback Address",
                "Private Network Address", "Multicast Address", "Link Local Adress", "TCP Connection Failed",
                "Redirect Loop Detected", "Node Unavailable"}) {
            // Each error title must score 1 across the number and word checks together.
            assertEquals(title, 1, block.errorNumber(title) + block.errorWord(title));
            // A clean title first restores visibility, so the next check proves that the error
            // title itself hides the page.
            block.errorCleaner("New app");
            assertEquals(View.VISIBLE, page.getVisibility());
            block.errorCleaner(title);
            assertEquals(title, View.GONE, page.getVisibility());
        }
        // Near misses must score 0: a two-digit number, a letter o in place of a zero, lower case,
        // and null.
        for (String title : new String[]{"New app", "40", "4o4 drawings", "unknown host", null}) {
            assertEquals(title, 0, block.errorNumber(title) + block.errorWord(title));
        }
    }

    @Test
    public void loadErrorHidesPage() {
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        WebView alert = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.webViewAlert);
        shadowOf(alert).getWebViewClient().onReceivedError(alert, request("http://localhost/logo.png", false), error);
        finish(alert);
        // An error for a sub-resource such as an image does not hide the page.
        assertEquals(View.VISIBLE, alert.getVisibility());
        shadowOf(alert).getWebViewClient().onReceivedError(alert, request("http://localhost/alert.html", true), error);
        finish(alert);
        // A main-frame error hides the page even when onPageFinished follows it.
        assertEquals(View.GONE, alert.getVisibility());

        WebView page = Robolectric.setupActivity(MenuAppActivity.class).findViewById(R.id.webViewApp);
        finish(page);
        shadowOf(page).getWebViewClient().onReceivedError(page, request("http://localhost/new_app.html", true), error);
        assertEquals(View.GONE, page.getVisibility());
        // A main-frame error after the page has finished hides it at once and loads about:blank in
        // its place.
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void linkToAnotherHostOpensOutside() {
        Activity ourApps = Robolectric.setupActivity(OurAppActivity.class);
        WebView page = ourApps.findViewById(R.id.webViewAllApps);
        // A return of true means the WebView does not load the link itself; the link goes out as
        // an ACTION_VIEW intent instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("https://example.org/app", true)));
        Intent opened = shadowOf(ourApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/app"), opened.getData());

        shadowOf(ourApps.getApplication()).checkActivities(true);
        // With strict resolution, a scheme that no activity handles still returns true, so the
        // failed launch does not surface as an exception.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("nohandler:app", true)));
    }
}
