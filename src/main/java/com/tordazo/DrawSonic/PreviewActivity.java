/*
 * Shows the cover image and step count of one drawing lesson, chosen by the integer extra "i", and
 * passes that lesson's ordered step images to StepsTutorialsActivity when Start is tapped.
 * onCreate reads the index, takes the cover from prewArr[i] and the step array from les1 to les16
 * through index = i + 1, and wires the back, rate, share, apps and start buttons. When
 * GdprMessage.isAd is set and the default locale's country is Russia, the Yandex SDK is
 * initialised and its callback yandexAd fills frameLayoutBaner with a banner and loads an
 * interstitial. Leaving through system back or the back button may show that interstitial and may
 * start the RuStore review flow, each decided by randomizer, and then finishes the activity.
 */
package com.tordazo.DrawSonic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.DrawSonic.Classes.AdMobBaner;
import com.tordazo.DrawSonic.Classes.AdMobInterstitialAd;
import com.tordazo.DrawSonic.Classes.Buttons;
import com.tordazo.DrawSonic.Classes.GdprMessage;
import com.tordazo.DrawSonic.Classes.YandexInterstitialAd;
import com.tordazo.DrawSonic.Classes.YandexSlickyBanner;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Locale;

import ru.rustore.sdk.review.RuStoreReviewManager;
import ru.rustore.sdk.review.RuStoreReviewManagerFactory;

/**
 * Holds the views, the lesson image tables and the ad and review helpers for one lesson preview;
 * one instance serves one lesson for its whole life.
 */
public class PreviewActivity extends AppCompatActivity {

    //--------------------------------------------------------------------------------
    private ImageButton
            imageButtonBack,
            imageButtonRate,
            imageButtonApps,
            imageButtonShare,
            imageButtonStart;
    /**
     * Shows the lesson cover taken from prewArr at the index received in the intent.
     */
    private ImageView
            imageViewPreview;
    /**
     * Shows the number of steps, which is the length of the selected lesson array with a leading
     * space, for example " 18" for les1.
     */
    private TextView
            textViewStepsCount;
    /**
     * Zero-based lesson position read from the "i" extra (0 when absent); it indexes prewArr
     * directly and is forwarded unchanged to StepsTutorialsActivity.
     */
    int i;
    /**
     * Step images of the selected lesson, one of les1 to les16, chosen in onCreate; it stays null
     * until the switch there assigns it.
     */
    private int[] arr;
    /**
     * One cover drawable per lesson, indexed by i, so entry 0 belongs to les1 and entry 15 to
     * les16; the trailing comma does not add an element, so the table has 16 entries.
     */
    private int[] prewArr = new int[]{
            R.drawable.les1_0,
            R.drawable.les2_0,
            R.drawable.les3_0,
            R.drawable.les4_0,
            R.drawable.les5_0,
            R.drawable.les6_0,
            R.drawable.les7_0,
            R.drawable.les8_0,
            R.drawable.les9_0,
            R.drawable.les10_0,
            R.drawable.les11_0,
            R.drawable.les12_0,
            R.drawable.les13_0,
            R.drawable.les14_0,
            R.drawable.les15_0,
            R.drawable.les16_0,
    };
    /**
     * Created in onCreate with this activity; the ad checks read the static GdprMessage.isAd
     * rather than this instance.
     */
    GdprMessage gdprMessage;
    /**
     * Container that receives the banner view built by yandexAd or admobAd.
     */
    private FrameLayout frameLayoutBaner;
    //--------------------------------------------------------------------------------

    //-----AdMob---------------------------------------------------------------------------
    private AdMobInterstitialAd adMobInterstitialAd;
    //-----Yandex---------------------------------------------------------------------------
    private YandexInterstitialAd yandexInterstitialAd;
    /**
     * Built in a field initializer, so it receives the activity before onCreate has run; it is
     * only used later from button clicks.
     */
    Buttons rateshareBtn = new Buttons(this);

    //-----RuStore-SDK---------------------------------------------------------------------------
    private RuStoreReviewManager manager;


    /**
     * Step images of lesson 1 in display order; the step counter shows its length, 18.
     */
    final int[] les1 = new int[]{//---->1
            R.drawable.les1_1,
            R.drawable.les1_2,
            R.drawable.les1_3,
            R.drawable.les1_4,
            R.drawable.les1_5,
            R.drawable.les1_6,
            R.drawable.les1_7,
            R.drawable.les1_8,
            R.drawable.les1_9,
            R.drawable.les1_10,
            R.drawable.les1_11,
            R.drawable.les1_12,
            R.drawable.les1_13,
            R.drawable.les1_14,
            R.drawable.les1_15,
            R.drawable.les1_16,
            R.drawable.les1_17,
            R.drawable.les1_18
    };
    /**
     * Lesson 2 steps; 21 entries, the longest table, so the counter reads " 21".
     */
    final int[] les2 = new int[]{//---->2
            R.drawable.les2_1,
            R.drawable.les2_2,
            R.drawable.les2_3,
            R.drawable.les2_4,
            R.drawable.les2_5,
            R.drawable.les2_6,
            R.drawable.les2_7,
            R.drawable.les2_8,
            R.drawable.les2_9,
            R.drawable.les2_10,
            R.drawable.les2_11,
            R.drawable.les2_12,
            R.drawable.les2_13,
            R.drawable.les2_14,
            R.drawable.les2_15,
            R.drawable.les2_16,
            R.drawable.les2_17,
            R.drawable.les2_18,
            R.drawable.les2_19,
            R.drawable.les2_20,
            R.drawable.les2_21
    };
    /**
     * Lesson 3 steps, 20 entries.
     */
    final int[] les3 = new int[]{//---->3
            R.drawable.les3_1,
            R.drawable.les3_2,
            R.drawable.les3_3,
            R.drawable.les3_4,
            R.drawable.les3_5,
            R.drawable.les3_6,
            R.drawable.les3_7,
            R.drawable.les3_8,
            R.drawable.les3_9,
            R.drawable.les3_10,
            R.drawable.les3_11,
            R.drawable.les3_12,
            R.drawable.les3_13,
            R.drawable.les3_14,
            R.drawable.les3_15,
            R.drawable.les3_16,
            R.drawable.les3_17,
            R.drawable.les3_18,
            R.drawable.les3_19,
            R.drawable.les3_20
    };
    /**
     * Lesson 4 steps, 14 entries.
     */
    final int[] les4 = new int[]{//---->4
            R.drawable.les4_1,
            R.drawable.les4_2,
            R.drawable.les4_3,
            R.drawable.les4_4,
            R.drawable.les4_5,
            R.drawable.les4_6,
            R.drawable.les4_7,
            R.drawable.les4_8,
            R.drawable.les4_9,
            R.drawable.les4_10,
            R.drawable.les4_11,
            R.drawable.les4_12,
            R.drawable.les4_13,
            R.drawable.les4_14
    };
    /**
     * Lesson 5 steps; the trailing comma after the last item adds no element, so there are 18
     * entries.
     */
    final int[] les5 = new int[]{//---->5
            R.drawable.les5_1,
            R.drawable.les5_2,
            R.drawable.les5_3,
            R.drawable.les5_4,
            R.drawable.les5_5,
            R.drawable.les5_6,
            R.drawable.les5_7,
            R.drawable.les5_8,
            R.drawable.les5_9,
            R.drawable.les5_10,
            R.drawable.les5_11,
            R.drawable.les5_12,
            R.drawable.les5_13,
            R.drawable.les5_14,
            R.drawable.les5_15,
            R.drawable.les5_16,
            R.drawable.les5_17,
            R.drawable.les5_18,
    };
    /**
     * Lesson 6 steps, 19 entries.
     */
    final int[] les6 = new int[]{//---->6
            R.drawable.les6_1,
            R.drawable.les6_2,
            R.drawable.les6_3,
            R.drawable.les6_4,
            R.drawable.les6_5,
            R.drawable.les6_6,
            R.drawable.les6_7,
            R.drawable.les6_8,
            R.drawable.les6_9,
            R.drawable.les6_10,
            R.drawable.les6_11,
            R.drawable.les6_12,
            R.drawable.les6_13,
            R.drawable.les6_14,
            R.drawable.les6_15,
            R.drawable.les6_16,
            R.drawable.les6_17,
            R.drawable.les6_18,
            R.drawable.les6_19,
    };
    /**
     * Lesson 7 steps, 20 entries.
     */
    final int[] les7 = new int[]{//---->7
            R.drawable.les7_1,
            R.drawable.les7_2,
            R.drawable.les7_3,
            R.drawable.les7_4,
            R.drawable.les7_5,
            R.drawable.les7_6,
            R.drawable.les7_7,
            R.drawable.les7_8,
            R.drawable.les7_9,
            R.drawable.les7_10,
            R.drawable.les7_11,
            R.drawable.les7_12,
            R.drawable.les7_13,
            R.drawable.les7_14,
            R.drawable.les7_15,
            R.drawable.les7_16,
            R.drawable.les7_17,
            R.drawable.les7_18,
            R.drawable.les7_19,
            R.drawable.les7_20,
    };
    /**
     * Lesson 8 steps, 18 entries.
     */
    final int[] les8 = new int[]{//---->8
            R.drawable.les8_1,
            R.drawable.les8_2,
            R.drawable.les8_3,
            R.drawable.les8_4,
            R.drawable.les8_5,
            R.drawable.les8_6,
            R.drawable.les8_7,
            R.drawable.les8_8,
            R.drawable.les8_9,
            R.drawable.les8_10,
            R.drawable.les8_11,
            R.drawable.les8_12,
            R.drawable.les8_13,
            R.drawable.les8_14,
            R.drawable.les8_15,
            R.drawable.les8_16,
            R.drawable.les8_17,
            R.drawable.les8_18,
    };
    /**
     * Lesson 9 steps, 18 entries.
     */
    final int[] les9 = new int[]{//---->9
            R.drawable.les9_1,
            R.drawable.les9_2,
            R.drawable.les9_3,
            R.drawable.les9_4,
            R.drawable.les9_5,
            R.drawable.les9_6,
            R.drawable.les9_7,
            R.drawable.les9_8,
            R.drawable.les9_9,
            R.drawable.les9_10,
            R.drawable.les9_11,
            R.drawable.les9_12,
            R.drawable.les9_13,
            R.drawable.les9_14,
            R.drawable.les9_15,
            R.drawable.les9_16,
            R.drawable.les9_17,
            R.drawable.les9_18,
    };
    /**
     * Lesson 10 steps, 17 entries.
     */
    final int[] les10 = new int[]{//---->10
            R.drawable.les10_1,
            R.drawable.les10_2,
            R.drawable.les10_3,
            R.drawable.les10_4,
            R.drawable.les10_5,
            R.drawable.les10_6,
            R.drawable.les10_7,
            R.drawable.les10_8,
            R.drawable.les10_9,
            R.drawable.les10_10,
            R.drawable.les10_11,
            R.drawable.les10_12,
            R.drawable.les10_13,
            R.drawable.les10_14,
            R.drawable.les10_15,
            R.drawable.les10_16,
            R.drawable.les10_17
    };
    /**
     * Lesson 11 steps; 10 entries, the shortest table, so the counter reads " 10".
     */
    final int[] les11 = new int[]{//---->11
            R.drawable.les11_1,
            R.drawable.les11_2,
            R.drawable.les11_3,
            R.drawable.les11_4,
            R.drawable.les11_5,
            R.drawable.les11_6,
            R.drawable.les11_7,
            R.drawable.les11_8,
            R.drawable.les11_9,
            R.drawable.les11_10
    };
    /**
     * Lesson 12 steps, 17 entries.
     */
    final int[] les12 = new int[]{//---->12
            R.drawable.les12_1,
            R.drawable.les12_2,
            R.drawable.les12_3,
            R.drawable.les12_4,
            R.drawable.les12_5,
            R.drawable.les12_6,
            R.drawable.les12_7,
            R.drawable.les12_8,
            R.drawable.les12_9,
            R.drawable.les12_10,
            R.drawable.les12_11,
            R.drawable.les12_12,
            R.drawable.les12_13,
            R.drawable.les12_14,
            R.drawable.les12_15,
            R.drawable.les12_16,
            R.drawable.les12_17
    };
    /**
     * Lesson 13 steps, 17 entries.
     */
    final int[] les13 = new int[]{//---->13
            R.drawable.les13_1,
            R.drawable.les13_2,
            R.drawable.les13_3,
            R.drawable.les13_4,
            R.drawable.les13_5,
            R.drawable.les13_6,
            R.drawable.les13_7,
            R.drawable.les13_8,
            R.drawable.les13_9,
            R.drawable.les13_10,
            R.drawable.les13_11,
            R.drawable.les13_12,
            R.drawable.les13_13,
            R.drawable.les13_14,
            R.drawable.les13_15,
            R.drawable.les13_16,
            R.drawable.les13_17
    };
    /**
     * Lesson 14 steps, 19 entries.
     */
    final int[] les14 = new int[]{//---->14
            R.drawable.les14_1,
            R.drawable.les14_2,
            R.drawable.les14_3,
            R.drawable.les14_4,
            R.drawable.les14_5,
            R.drawable.les14_6,
            R.drawable.les14_7,
            R.drawable.les14_8,
            R.drawable.les14_9,
            R.drawable.les14_10,
            R.drawable.les14_11,
            R.drawable.les14_12,
            R.drawable.les14_13,
            R.drawable.les14_14,
            R.drawable.les14_15,
            R.drawable.les14_16,
            R.drawable.les14_17,
            R.drawable.les14_18,
            R.drawable.les14_19,
    };
    /**
     * Lesson 15 steps, 20 entries.
     */
    final int[] les15 = new int[]{//---->15
            R.drawable.les15_1,
            R.drawable.les15_2,
            R.drawable.les15_3,
            R.drawable.les15_4,
            R.drawable.les15_5,
            R.drawable.les15_6,
            R.drawable.les15_7,
            R.drawable.les15_8,
            R.drawable.les15_9,
            R.drawable.les15_10,
            R.drawable.les15_11,
            R.drawable.les15_12,
            R.drawable.les15_13,
            R.drawable.les15_14,
            R.drawable.les15_15,
            R.drawable.les15_16,
            R.drawable.les15_17,
            R.drawable.les15_18,
            R.drawable.les15_19,
            R.drawable.les15_20,
    };
    /**
     * Lesson 16 steps, 15 entries.
     */
    final int[] les16 = new int[]{//---->16
            R.drawable.les16_1,
            R.drawable.les16_2,
            R.drawable.les16_3,
            R.drawable.les16_4,
            R.drawable.les16_5,
            R.drawable.les16_6,
            R.drawable.les16_7,
            R.drawable.les16_8,
            R.drawable.les16_9,
            R.drawable.les16_10,
            R.drawable.les16_11,
            R.drawable.les16_12,
            R.drawable.les16_13,
            R.drawable.les16_14,
            R.drawable.les16_15,
    };


    /**
     * One-based lesson number, i + 1, used only to choose the step array in the switch.
     */
    int index = 0;

    /**
     * Also reached from the on-screen back button, so both ways out share the same random ad and
     * review behaviour.
     */
    @Override
    public void onBackPressed() {
        // The superclass handles back first; the ad and review calls below still run on this
        // activity before finish() is called.
        super.onBackPressed();
        // randomizer yields 1 to 9 evenly, so the interstitial is attempted about one time in
        // nine, and only under the same consent and country check used when the Yandex SDK was
        // started.
        if(GdprMessage.isAd && randomizer() == 7 && (Locale.getDefault()
                .getDisplayCountry().equals("Россия") ||
                Locale.getDefault().getDisplayCountry().equals("Russia") )){
            // The interstitial exists only after the Yandex initialisation callback has run
            // yandexAd, so backing out earlier skips the ad.
            if(yandexInterstitialAd != null)
                yandexInterstitialAd.showInterstitialAd();
        }
        // Each randomizer() call draws anew, so this is two draws: 1/9 for the first to be 3, plus
        // 8/9 × 1/9 for the second to be 5, giving 17/81, about 21%.
        if(randomizer() == 3 || randomizer() == 5)
            requestReviewInfo();
        // Ends the activity after the optional ad and review requests have been started; neither
        // is awaited.
        finish();
    }

    /**
     * Binds the views, starts ads when allowed, selects the lesson from the intent and installs
     * the button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_preview);
        //--------------------------------------------------------------------------------
        imageButtonBack = findViewById(R.id.imageButtonBack);
        imageButtonRate = findViewById(R.id.imageButtonRate);
        imageButtonApps = findViewById(R.id.imageButtonApps);
        imageButtonShare = findViewById(R.id.imageButtonShare);
        imageButtonStart = findViewById(R.id.imageButtonStart);
        imageViewPreview = findViewById(R.id.imageViewPreview);
        textViewStepsCount = findViewById(R.id.textViewStepsCount);
        frameLayoutBaner = findViewById(R.id.frameLayoutBaner);

        //--------------------------------------------------------------------------------
        gdprMessage = new GdprMessage(this);
        // Called before GdprMessage.isAd is read just below.
        gdprMessage.getMessageGgpr();
        //---------Yandex Ads-----------------------------------------------------------------------
        if(GdprMessage.isAd && (Locale.getDefault()
                .getDisplayCountry().equals("Россия") ||
                Locale.getDefault().getDisplayCountry().equals("Russia") )){
            // Yandex ads are created only after the SDK reports initialisation complete, which is
            // why yandexAd is called from this callback and not directly.
            MobileAds.initialize(
                    this,
                    new InitializationListener() {
                        @Override
                        public void onInitializationCompleted() {
                            yandexAd();
                        }
                    });
        }
        //--------------------------------------------------------------------------------
        Intent intent = getIntent();
        // With no "i" extra the first lesson (0) is shown.
        this.i = intent.getIntExtra("i", 0);
        // prewArr[i] is read before the switch, so i must be 0 to 15; inside that range index is 1
        // to 16 and a case always matches.
        imageViewPreview.setImageResource(prewArr[i]);
        //--------------------------------------------------------------------------------
        index = (i + 1);
        // Maps the one-based lesson number to its step array, for example i = 10 gives index 11
        // and les11 with 10 steps.
        switch(index){
            case 1:   arr=les1; break;
            case 2:   arr=les2; break;
            case 3:   arr=les3; break;
            case 4:   arr=les4; break;
            case 5:   arr=les5; break;
            case 6:   arr=les6; break;
            case 7:   arr=les7; break;
            case 8:   arr=les8; break;
            case 9:   arr=les9; break;
            case 10:   arr=les10; break;
            case 11:   arr=les11; break;
            case 12:   arr=les12; break;
            case 13:   arr=les13; break;
            case 14:   arr=les14; break;
            case 15:   arr=les15; break;
            case 16:   arr=les16; break;
        }
        int length = arr.length;
        // The leading space is concatenated to turn the int into text; setText with a bare int
        // would be treated as a string resource id.
        textViewStepsCount.setText(" "+length);
        //--------------------------------------------------------------------------------
        imageButtonStart.setOnClickListener(new View.OnClickListener() {
            // Opens the step-by-step screen with both the lesson position and the chosen step
            // array, so that screen does not need its own lesson table.
            @Override
            public void onClick(View v) {
                // Any exception from starting the activity is swallowed, so a failed launch leaves
                // the user on this screen without feedback.
                try {
                    Intent intent = new Intent(PreviewActivity.this, StepsTutorialsActivity.class);
                    intent.putExtra("i", i);
                    intent.putExtra("array", arr);
                    startActivity(intent);
                }catch (Exception e){}
            }
        });
        //-----BACK---------------------------------------------------------------------------
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //-----APPS---------------------------------------------------------------------------
        imageButtonApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launch failures are swallowed here too.
                try {
                    Intent intent = new Intent(PreviewActivity.this, OurAppActivity.class);
                    startActivity(intent);
                }catch (Exception e){}
            }
        });
        //-----RATE---------------------------------------------------------------------------
        imageButtonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate and share logic live in Buttons, which was handed this activity as its
                // context.
                rateshareBtn.rateButton();
            }
        });
        //-----SHARE---------------------------------------------------------------------------
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateshareBtn.shareButton();
            }
        });
    }

    //-----Yandex--------------------------------------------------------------------------------
    public void yandexAd(){
        //banner
        new YandexSlickyBanner(
                this,
                getString(R.string.baner_yandex_add_ID),
                frameLayoutBaner)
                .startYandexBannerAd();
        //interstitial
        yandexInterstitialAd = new YandexInterstitialAd(
                this,
                getString(R.string.intent_yandex_add_ID));
        // Loading here prepares the interstitial so onBackPressed can later show it without
        // waiting.
        yandexInterstitialAd.loadInterstitialAd();
    }

    /**
     * Builds an AdMob banner in the same frameLayoutBaner used by the Yandex banner, then creates
     * and loads an AdMob interstitial with the string-resource ad ids.
     */
    public void admobAd(){
        //banner
        new AdMobBaner(
                this,
                getString(R.string.baner_add_ID),
                frameLayoutBaner)
                .startAdmobBannerAd();
        //interstitial
        adMobInterstitialAd = new AdMobInterstitialAd(
                this,
                getString(R.string.intent_add_ID));
        // Only loads the AdMob interstitial; onBackPressed shows the Yandex one, never this.
        adMobInterstitialAd.loadInterstitialAd();
    }

    /**
     * Math.random() is in [0, 1), so the value scaled by 9 plus 1 lies in [1, 10) and the int cast
     * gives 1 to 9; for example 0.5 becomes 5.5 and then 5.
     */
    public int randomizer(){
        return (int) (Math.random() * 9 + 1);
    }

    //------ RuStore-SDK ReviewFlow---------------------------------------------------------------------
    private void requestReviewInfo(){
        // A new manager is created on every call from the application context and stored in the
        // field so the success callback can use it.
        this.manager = RuStoreReviewManagerFactory.INSTANCE.create(getApplicationContext());
        // Two steps run in order: requestReviewFlow fetches review info, and only on success is
        // launchReviewFlow called with that info.
        this.manager.requestReviewFlow()
                .addOnSuccessListener(reviewInfo -> {
                    // Success is logged under tag "REW" with prefix "1", failures with prefix "2",
                    // to tell the two branches apart in logs.
                    Log.d("REW", "1" + reviewInfo);
                    // The result of the launched review flow is ignored; both its success and
                    // failure listeners do nothing.
                    this.manager.launchReviewFlow(reviewInfo)
                            .addOnSuccessListener(unit -> {})
                            .addOnFailureListener(throwable -> {});
                })
                .addOnFailureListener(throwable -> {
                    // A failed request only logs; no retry or fallback follows.
                    Log.d("REW", "2" + throwable);
                });
    }

}
