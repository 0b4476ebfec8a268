/*
 * Steps through a tutorial as a series of image resources passed in by the calling intent, showing
 * one zoomable image at a time with a one-based "step / total" counter. A single index, position,
 * is shared by the prev, next and reload listeners. Each listener moves the index and then toggles
 * which active buttons or grey placeholders are visible, so the first step shows greyed prev and
 * reload and the last step swaps Next for a rate button. Ads are set up only when gdprMessage
 * reports isAd and the device's display country is Russia. In that case the Yandex SDK is
 * initialised and, once it is ready, a banner and an interstitial are loaded, and the interstitial
 * may be shown on back or reload.
 */
package com.tordazo.DrawSonic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordazo.DrawSonic.Classes.AdMobBaner;
import com.tordazo.DrawSonic.Classes.AdMobInterstitialAd;
import com.tordazo.DrawSonic.Classes.Buttons;
import com.tordazo.DrawSonic.Classes.GdprMessage;
import com.tordazo.DrawSonic.Classes.YandexInterstitialAd;
import com.tordazo.DrawSonic.Classes.YandexSlickyBanner;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Locale;

public class StepsTutorialsActivity extends AppCompatActivity implements ViewSwitcher.ViewFactory {

    private int i;
    private int[] arr;
    /**
     * Zero-based index into arr of the step on screen; the listeners keep it between 0 and
     * arr.length - 1, and the counter always shows position + 1.
     */
    int position = 0;
    private ImageButton imageButtonBack, imageButtonApps, imageButtonPrev, imageButtonNext, imageButtonReload;
    private ImageView imageViewGreyPrevButto, imageViewGrayReloadButton;
    private TextView textViewStepIndex, textViewStepsCount;
    private FrameLayout frameLayoutBaner;
    private ImageButton imageButtonRateNext;
    private SubsamplingScaleImageView imageSwitcher;
    private AdMobInterstitialAd adMobInterstitialAd;
    /**
     * Stays null until the Yandex SDK reports initialisation and yandexAd runs, which is why each
     * show call checks it first.
     */
    private YandexInterstitialAd yandexInterstitialAd;
    Buttons rateshareBtn = new Buttons(this);
    /**
     * Built in onCreate; onBackPressed and the reload listener read its isAd flag, so both rely on
     * onCreate having run.
     */
    GdprMessage gdprMessage;

    @Override
    public void onBackPressed(){ //при нажатии кнопки назад или жесте показываем межстраничную рекламу
        // The interstitial is shown only if it has already been created; either way the normal
        // back handling and finish() follow, so ads never keep the user on this screen.
        if (gdprMessage.isAd) {
            if (Locale.getDefault().getDisplayCountry().equals("Россия") || Locale.getDefault().getDisplayCountry().equals("Russia")) {
                if (yandexInterstitialAd != null) {
                    yandexInterstitialAd.showInterstitialAd();
                }
            }
        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_tutorials);

        Intent intent = getIntent();
        i = intent.getIntExtra("i", 0);
        // Expected to hold drawable resource ids, one per step; a null or empty array makes the
        // arr[position] lookup below throw, so the caller must supply at least one id.
        arr = intent.getIntArrayExtra("array");

        imageButtonBack = findViewById(R.id.imageButtonBack);
        imageButtonApps = findViewById(R.id.imageButtonApps);
        imageButtonPrev = findViewById(R.id.imageButtonPrev);
        imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonReload = findViewById(R.id.imageButtonReload);
        imageButtonRateNext = findViewById(R.id.imageButtonRateNext);
        imageViewGreyPrevButto = findViewById(R.id.imageViewGreyPrevButto);
        imageViewGrayReloadButton = findViewById(R.id.imageViewGrayReloadButton);
        textViewStepIndex = findViewById(R.id.textViewStepIndex);
        textViewStepsCount = findViewById(R.id.textViewStepsCount);
        frameLayoutBaner = findViewById(R.id.frameLayoutBaner);

        imageSwitcher = findViewById(R.id.imageSwitcher);

        imageSwitcher.setImage(ImageSource.resource(arr[position]));

        // For a five-step array this shows "1" here and "/5" below, and the total does not change
        // afterwards.
        textViewStepIndex.setText((position + 1) + "");

        textViewStepsCount.setText("/" + arr.length + "");

        // Initial layout for step 0: prev, reload and rate are hidden, and the grey placeholders
        // are shown in place of prev and reload.
        imageButtonPrev.setVisibility(View.GONE);
        imageButtonRateNext.setVisibility(View.GONE);
        imageButtonReload.setVisibility(View.GONE);
        imageViewGreyPrevButto.setVisibility(View.VISIBLE);
        imageViewGrayReloadButton.setVisibility(View.VISIBLE);

        gdprMessage = new GdprMessage(this);

        // Called before isAd is read just below.
        gdprMessage.getMessageGgpr();

        if (gdprMessage.isAd) {
            if (Locale.getDefault().getDisplayCountry().equals("Россия") || Locale.getDefault().getDisplayCountry().equals("Russia")) {
                // Initialisation completes asynchronously and yandexAd runs from the callback, so
                // the banner and interstitial are created only after the SDK is ready.
                MobileAds.initialize(this, new InitializationListener() {
                    @Override
                    public void onInitializationCompleted() {
                        yandexAd();
                    }
                });
            }
        }

        imageButtonReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the first step and restores the same layout as onCreate, including
                // putting Next back in case the last step had replaced it with the rate button.
                position = 0;
                imageSwitcher.setImage(ImageSource.resource(arr[position]));

                textViewStepIndex.setText((position + 1) + "");


                imageButtonNext.setVisibility(View.VISIBLE);
                imageViewGreyPrevButto.setVisibility(View.VISIBLE);
                imageViewGrayReloadButton.setVisibility(View.VISIBLE);

                imageButtonPrev.setVisibility(View.GONE);
                imageButtonRateNext.setVisibility(View.GONE);
                imageButtonReload.setVisibility(View.GONE);

                if ((gdprMessage.isAd && randomizer() == 6 || randomizer() == 3)) {
                    if (Locale.getDefault().getDisplayCountry().equals("Россия") || Locale.getDefault().getDisplayCountry().equals("Russia")) {
                        if (yandexInterstitialAd != null) {
                            yandexInterstitialAd.showInterstitialAd();
                        }
                    }
                }

            }
        });

        imageButtonPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The guard stops position from going below 0; the step before has Next shown
                    // again and the rate button hidden, since the last step can no longer be on
                    // screen.
                    if (position > 0) {
                        position--;
                        imageSwitcher.setImage(ImageSource.resource(arr[position]));

                        imageButtonNext.setVisibility(View.VISIBLE);
                        imageButtonRateNext.setVisibility(View.GONE);

                        textViewStepIndex.setText((position + 1) + "");

                    }

                    // Checked separately from the move above, so arriving at the first step, or
                    // pressing prev while already there, restores the first-step layout.
                    if (position == 0) {

                        imageButtonNext.setVisibility(View.VISIBLE);
                        imageViewGreyPrevButto.setVisibility(View.VISIBLE);
                        imageViewGrayReloadButton.setVisibility(View.VISIBLE);

                        imageButtonPrev.setVisibility(View.GONE);
                        imageButtonReload.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    //ничего не делать, чтоб не вылетало приложение, если такое произойдет
                }
            }
        });

        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Advances only while a later step exists; for example, with three steps two
                    // clicks move position from 0 to 1 to 2, and the second click also meets the
                    // last-step check below.
                    if (position < arr.length - 1) {

                        position++;

                        imageSwitcher.setImage(ImageSource.resource(arr[position]));

                        textViewStepIndex.setText((position + 1) + "");

                        imageButtonPrev.setVisibility(View.VISIBLE);
                        imageButtonReload.setVisibility(View.VISIBLE);

                        imageViewGreyPrevButto.setVisibility(View.GONE);
                        imageViewGrayReloadButton.setVisibility(View.GONE);

                    }

                    // At the last step Next is swapped for the rate button; with a one-step array
                    // the first click skips the advance but still makes this swap, because 0
                    // equals length - 1.
                    if (position == arr.length - 1) {
                        imageButtonNext.setVisibility(View.GONE);
                        imageButtonRateNext.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageButtonRateNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateshareBtn.rateButton();
            }
        });

        imageButtonApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A failure to start the activity is caught and reported with a toast instead
                    // of ending the screen.
                    Intent activityAds = new Intent(getApplicationContext(), OurAppActivity.class);
                    startActivity(activityAds);
                } catch (Exception e) {
                    Toast.makeText(StepsTutorialsActivity.this, R.string.toast_exeption, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public View makeView() {
        // Builds each view for a ViewSwitcher: an ImageView that fills its FrameLayout parent and
        // is scaled down if needed to fit inside it, keeping its aspect ratio.
        ImageView myView = new ImageView(this);
        myView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        myView.setAdjustViewBounds(true);
        myView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return myView;
    }

    public void yandexAd() {
        // The banner is placed into frameLayoutBaner; the interstitial is only loaded here and is
        // shown later from back or reload.
        YandexSlickyBanner yandexSlickyBaner = new YandexSlickyBanner(this, getString(R.string.baner_yandex_steps_add_ID), frameLayoutBaner);
        yandexSlickyBaner.startYandexBannerAd();

        yandexInterstitialAd = new YandexInterstitialAd(this, getString(R.string.intent_yandex_add_ID));
        yandexInterstitialAd.loadInterstitialAd();
    }

    public void admobAd() {
        // Same steps as yandexAd, but with the AdMob banner and interstitial and their own ids
        // from string resources.
        AdMobBaner adMobBaner = new AdMobBaner(this, getString(R.string.baner_add_ID), frameLayoutBaner);
        adMobBaner.startAdmobBannerAd();

        adMobInterstitialAd = new AdMobInterstitialAd(this, getString(R.string.intent_add_ID));
        adMobInterstitialAd.loadInterstitialAd();
    }

    /**
     * Math.random() is in [0, 1), so the sum is in [1, 7) and the result is a whole number from 1
     * to 6 with equal odds. For example, 0.9 gives 0.9 * 6 + 1 = 6.4, which becomes 6.
     */
    public int randomizer() {
        return (int) ((Math.random() * ((6 - 1) + 1)) + 1);
    }
}
