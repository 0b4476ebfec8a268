/*
 * Runs the UMP consent flow and records in the static isAd whether ads may be requested.
 * getMessageGgpr asks for updated consent info. On success it shows the consent form if one is
 * required, and once the form completes or is skipped it checks canRequestAds and, if that is
 * true, calls initializeMobileAdsSdk. isAd stays false until then, so code that reads it earlier
 * sees false.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class GdprMessage {
    public static Boolean isAd = false;

    Activity activity;
    String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";

    public GdprMessage(Activity activity) {
        this.activity = activity;
    }

    public void getMessageGgpr(){
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                formError -> {
                    // A form error is only logged. The canRequestAds check still runs, because
                    // consent may already be on record.
                    if(formError != null) {
                        Log.w("ContentValues", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                    }

                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }
                }
            );
        },
        formError -> {
            // If the consent info update fails, the failure is only logged and isAd is left as it
            // was.
            Log.w("ContentValues", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        );
    }

    final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    void initializeMobileAdsSdk(){
        // getAndSet lets the body run at most once per instance, even if the callback fires again.
        // isAd is static, so its value is shared by every instance.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        isAd = true;
    }
}
