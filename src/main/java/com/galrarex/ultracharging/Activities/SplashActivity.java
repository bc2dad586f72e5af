package com.galrarex.ultracharging.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.galrarex.ultracharging.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

import zenratix.ads.AdsHandler;
import zenratix.ads.GetSmartAdmob;

/**
 * Splash screen. It registers the ad unit ids, and a background thread gathers ad consent and then
 * opens HomeActivity.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "tag";
    /**
     * Multiplied by 100 in IntentLauncher, so 3 gives a 300 ms wait.
     */
    public static long SLEEP_TIME = 3;    // Sleep for some time
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Runs at the same time as the ad setup below rather than after it.
        IntentLauncher launcher = new IntentLauncher();
        launcher.start();


        String AdsArray[] = new String[]{
                SplashActivity.this.getString(R.string.native_stting),
                SplashActivity.this.getString(R.string.native_home),
                SplashActivity.this.getString(R.string.native_battery),
                SplashActivity.this.getString(R.string.native_Exite),
                SplashActivity.this.getString(R.string.native_drawer),
                SplashActivity.this.getString(R.string.bnr_admob),
                SplashActivity.this.getString(R.string.int_admob),
                SplashActivity.this.getString(R.string.app_open_admob),
                SplashActivity.this.getString(R.string.video_admob)

        };
        // The ad unit ids are passed as one array. The completion callback ignores its result.
        new GetSmartAdmob(SplashActivity.this, AdsArray, isResult -> {}).execute();


        AdsHandler.setAdsOn(true);


    }


    /**
     * Waits on a background thread while the splash screen is shown, then gathers ad consent.
     */
    private class IntentLauncher extends Thread {
        /**
         * Sleep for some time and then request consent; HomeActivity is opened once it is gathered or refused.
         */

        @Override
        public void run() {
            // Any exception, including an interrupt during the sleep, is only printed. In that
            // case consent is never gathered and HomeActivity is not opened from this thread.
            try {
                // Sleeping
                Thread.sleep(SLEEP_TIME * 100);
                // request Consent first before initializing MobileAdsSdk
                googleMobileAdsConsentManager =
                        GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

                googleMobileAdsConsentManager.gatherConsent(
                        SplashActivity.this,
                        consentError -> {
                            if (consentError != null) {
                                // Consent not obtained in current session.
                                Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                            }

                            // HomeActivity is opened only from here. The Mobile Ads SDK is initialized
                            // only if ads may be requested.
                            if (googleMobileAdsConsentManager.canRequestAds()) {
                                initializeMobileAdsSdk();
                            } else {
                                startActivity(new Intent(SplashActivity.this, HomeActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                finish();
                            }

                            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                                // Regenerate the options menu to include a privacy setting.
                                invalidateOptionsMenu();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet lets only the first call through, even if the consent callback runs more than
        // once or on several threads.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Open the home screen, then initialize the Mobile Ads SDK.
        Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        // The splash is finished before SDK initialization, so going back from HomeActivity does
        // not return here.
        finish();

        // Initialization completion is not awaited. The empty listener ignores the status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

}
