/*
 * Builds the lesson menu screen: it wires the rate, share, apps and back buttons, loads a web view
 * through WebBlock and shows the GDPR message. When the ad flag and locale check both pass, it
 * starts a Yandex banner. A grid lists sixteen lesson previews from prewArr, with its column count
 * and height set from the screen width in scaled units. Tapping a cell starts PreviewActivity with
 * that cell's position as the "i" extra.
 */
package com.tordazo.DrawSonic;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.DrawSonic.Classes.Buttons;
import com.tordazo.DrawSonic.Classes.GdprMessage;
import com.tordazo.DrawSonic.Classes.WebBlock;
import com.tordazo.DrawSonic.Classes.YandexSlickyBanner;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Locale;

public class MenuAppActivity extends AppCompatActivity {

    private ImageButton imageButtonApps, imageButtonBigApps, imageButtonRate, imageButtonBigRate,
            imageButtonShare, imageButtonBack;
    private WebView webView;
    private GridView gridView;
    private FrameLayout frameLayoutBaner;
    Buttons rateshareBtn = new Buttons(this);
    GdprMessage gdprMessage;


    /**
     * Preview images in display order, so a cell's position is its index here: position 0 shows
     * les1_min and index 15 shows the last of the sixteen. Reordering the entries changes which
     * index PreviewActivity receives for each picture.
     */
    final int[] prewArr = {R.drawable.les1_min,R.drawable.les2_min,R.drawable.les3_min,
            R.drawable.les4_min,R.drawable.les5_min,R.drawable.les6_min,R.drawable.les7_min,
            R.drawable.les8_min,R.drawable.les9_min,R.drawable.les10_min,R.drawable.les11_min,
            R.drawable.les12_min,R.drawable.les13_min,R.drawable.les14_min,R.drawable.les15_min,
            R.drawable.les16_min};
    /**
     * Last tapped grid position, overwritten on each click just before it is sent as the extra.
     */
    private int i = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_app);

        imageButtonBack = findViewById(R.id.imageButtonBack);
        imageButtonRate = findViewById(R.id.imageButtonRate);
        imageButtonApps = findViewById(R.id.imageButtonApps);
        imageButtonShare = findViewById(R.id.imageButtonShare);
        imageButtonBigApps = findViewById(R.id.imageButtonBigApps);
        imageButtonBigRate = findViewById(R.id.imageButtonBigRate);
        frameLayoutBaner = findViewById(R.id.frameLayoutBaner);

        webView = findViewById(R.id.webViewApp);

        gdprMessage = new GdprMessage(this);
        gdprMessage.getMessageGgpr();

        // getDisplayCountry returns the country name in the default locale's language, so the code
        // checks both the Russian and English names. Under another display language, such as
        // German, the name matches neither and no banner is shown.
        if (GdprMessage.isAd && (Locale.getDefault().getDisplayCountry().equals("Россия") ||
                Locale.getDefault().getDisplayCountry().equals("Russia"))) {
            // Initialisation completes asynchronously, so the banner is built only inside the
            // completion callback.
            MobileAds.initialize(this, new InitializationListener() {
                @Override
                public void onInitializationCompleted() {
                    new YandexSlickyBanner(MenuAppActivity.this, getString(R.string.baner_yandex_add_ID),
                            frameLayoutBaner).startYandexBannerAd();
                }
            });
        }


        WebBlock webApp = new WebBlock(this, webView, getString(R.string.url_new_app_webview), false);
        webApp.setWebViewApp();


        imageButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The small and large Apps buttons share one handler, and so do the two Rate buttons
            // below.
            clickApp(imageButtonApps);
            clickApp(imageButtonBigApps);
            rateMethod(imageButtonRate);
            rateMethod(imageButtonBigRate);
            imageButtonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateshareBtn.shareButton();
                }
            });
            gridView = findViewById(R.id.gridView);
            GridAdapter gridAdapter = new GridAdapter(this, prewArr);

            // Runs after gridView is assigned; setGridHeight reads its layout params, so calling
            // it earlier would dereference null.
            setGridColumns();
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is zero-based and matches the prewArr index of the tapped preview.
                    i = position;

                    try {
                        Intent intent = new Intent(MenuAppActivity.this, PreviewActivity.class);
                        intent.putExtra("i", i);
                        startActivity(intent);
                    } catch (Exception e){
                        Toast toast = Toast.makeText(getApplicationContext(),
                                R.string.toast_exeption, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });


    }//******** onCreate  ********

    /**
     * Attaches a listener that opens OurAppActivity and shows a toast instead if the launch
     * throws; it is called once for each Apps button.
     */
    void clickApp(ImageButton appButton){
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getApplicationContext(), OurAppActivity.class);
                    startActivity(intent);
                } catch (Exception e){
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.toast_exeption), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }


    /**
     * The parameter shadows the field of the same name, so the listener goes on whichever view is
     * passed in.
     */
    private void rateMethod(View imageButtonRate){
        imageButtonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateshareBtn.rateButton();
            }
        });
    }

    /**
     * Width in scaled units is widthPixels divided by scaledDensity, which also carries the user's
     * font scale. For example, 1080 px at 3.0 gives 360, so the grid has two columns and keeps its
     * layout height. 1440 px at 2.0 gives 720, so it gets three columns and a height of 1100. 2560
     * px at 2.0 gives 1280, so it gets four columns and a height of 780. The comparisons are
     * strict, so a width of exactly 780 gets three columns.
     */
    private void setGridColumns(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float widthDpI = dm.widthPixels / dm.scaledDensity;
        if (widthDpI > 780){
            gridView.setNumColumns(4);
            setGridHeight(780, dm);
        } else if (widthDpI > 580){
            gridView.setNumColumns(3);
            setGridHeight(1100, dm);
        } else {
            gridView.setNumColumns(2);
        }
    }

    /**
     * Scales height by scaledDensity and truncates to whole pixels, so 780 at 2.0 becomes 1560;
     * setLayoutParams reapplies the changed params so the grid is laid out again.
     */
    void setGridHeight(float height, DisplayMetrics dm){
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = (int)(height * dm.scaledDensity);
        gridView.setLayoutParams(layoutParams);
    }

}
