/*
 * Opens an external rating link and a share sheet for the app. Both methods build the link by
 * appending the package name to a prefix held in a string resource.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tordazo.DrawSonic.R;

public class Buttons {

    Activity activity;

    public Buttons(Activity activity) {
        this.activity = activity;
    }

    public void rateButton() {
        try {
            // If no activity can handle the market link, startActivity throws and the catch
            // retries with the web prefix. That second call has no guard, so if it fails the
            // exception propagates to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getApplicationContext().getString(R.string.rate_btn_link_market) + activity.getPackageName())));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getApplicationContext().getString(R.string.rate_btn_link_site) + activity.getPackageName())));
        }
    }

    public void shareButton() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String appName = activity.getApplicationContext().getString(R.string.app_name);
            String sitUrl = activity.getApplicationContext().getString(R.string.rate_btn_link_site) + activity.getPackageName();
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            // The shared text is the app name, a newline, then the web link with the package name
            // appended.
            intent.putExtra(Intent.EXTRA_TEXT, appName + "\n" + sitUrl);
            // The chooser lets the user pick the target app. Any exception, including a missing
            // handler, is swallowed.
            activity.startActivity(Intent.createChooser(intent, activity.getApplicationContext().getString(R.string.choose_message)));
        } catch (Exception ignored) {
        }
    }
}
