/*
 * Shows a screen that loads a web address from a string resource into a WebView and offers back,
 * rate and share buttons. onCreate inflates the layout and looks up the views. It then hands the
 * WebView and the address to WebBlock to set up, and wires the buttons: back goes through
 * onBackPressed, while rate and share are passed on to one shared Buttons helper.
 */
package com.tordazo.DrawSonic;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.DrawSonic.Classes.Buttons;
import com.tordazo.DrawSonic.Classes.WebBlock;

public class OurAppActivity extends AppCompatActivity {

    private ImageButton imageButtonBack, imageButtonRate, imageButtonShare;
    private WebView webView;
    /**
     * Created when the activity object is constructed, before onCreate runs, and the rate and
     * share listeners both reuse this one instance.
     */
    Buttons rateshareBtn = new Buttons(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_app);

        imageButtonBack = findViewById(R.id.imageButtonBack);
        imageButtonRate = findViewById(R.id.imageButtonRate);
        imageButtonShare = findViewById(R.id.imageButtonShare);
        webView = findViewById(R.id.webViewAllApps);

        WebBlock webBlock = new WebBlock(OurAppActivity.this, webView, getString(R.string.url_all_app_webview), false);
        // Runs only after findViewById has returned the WebView, because the block is built around
        // that view.
        webBlock.setWebViewApp();

        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageButtonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateshareBtn.rateButton();
            }
        });

        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateshareBtn.shareButton();
            }
        });
    }
}
