/*
 * Sets up the start screen when the activity is created. It binds four image buttons and two title
 * views, loads a web view through WebBlock and shows the GDPR message through GdprMessage. Start
 * opens MenuAppActivity, Apps opens OurAppActivity, Rate delegates to Buttons, and Exit goes
 * through back handling. Each activity launch is wrapped so that a failure shows a toast instead
 * of crashing.
 */
package com.tordazo.DrawSonic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.DrawSonic.Classes.Buttons;
import com.tordazo.DrawSonic.Classes.GdprMessage;
import com.tordazo.DrawSonic.Classes.WebBlock;

public class MainActivity extends AppCompatActivity {

    private ImageButton imageButtonStart, imageButtonApps, imageButtonRate, imageButtonExit;
    private TextView textViewTitle, textViewSubTitle;
    private WebView webView;
    /**
     * Created with the activity object itself, before onCreate runs, and used by the Rate click
     * handler.
     */
    Buttons rateshareBtn = new Buttons(this);
    GdprMessage gdprMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        imageButtonStart = findViewById(R.id.imageButtonStart);
        imageButtonApps = findViewById(R.id.imageButtonApps);
        imageButtonRate = findViewById(R.id.imageButtonRate);
        imageButtonExit = findViewById(R.id.imageButtonExit);

        textViewTitle = findViewById(R.id.textViewTitle);
        // bringToFront moves each title to the end of its parent's child order, so it draws over
        // any overlapping siblings.
        textViewTitle.bringToFront();
        textViewSubTitle = findViewById(R.id.textViewSubTitle);
        textViewSubTitle.bringToFront();

        webView = findViewById(R.id.webViewAlert);
        // The web view is looked up first because WebBlock receives the view reference directly.
        WebBlock webAlert = new WebBlock(this, webView, getString(R.string.url_start_alert_webview), true);
        webAlert.setWebViewApp();

        gdprMessage = new GdprMessage(this);
        gdprMessage.getMessageGgpr();


        imageButtonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateshareBtn.rateButton();

            }
        });

        imageButtonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the same path as the system back key rather than calling finish
                // directly.
                onBackPressed();
            }
        });

        imageButtonApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A launch failure, such as the target activity missing from the manifest, is
                // caught and reported with a short toast, and the user stays on this screen.
                try {
                    Intent intent = new Intent(MainActivity.this, OurAppActivity.class);
                    startActivity(intent);
                } catch (Exception e){
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.toast_exeption), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });


        imageButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(MainActivity.this, MenuAppActivity.class);
                    startActivity(intent);
                } catch (Exception e){
                    // This toast uses the activity as its context, while the Apps handler uses the
                    // application context; both show the same message.
                    Toast toast = Toast.makeText(MainActivity.this, getString(R.string.toast_exeption),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

}
