/*
 * Turns three screen-specific calls into one native-ad load, each keyed by a position in
 * AdsHandler's unit ids. loadNative does nothing while ads are off, which leaves the container as
 * the layout set it. Otherwise it asks the ads SDK for one native ad, wraps the ad's headline in a
 * NativeAdView that replaces the container's children, and hides the container when the load
 * fails. The shared instance holds no state of its own.
 */
package zenratix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads native ads into the screens' containers while ads are on: a container shows the ad that
 * comes and is hidden when none does.
 */
public class GoogleAds {
    private static GoogleAds instance;

    /**
     * Lazily creates the one shared instance on the first call.
     */
    public static GoogleAds getInstance() {
        if (instance == null) {
            instance = new GoogleAds();
        }
        return instance;
    }

    public void addNativBattery(Context context, LinearLayout container) {
        loadNative(context, AdsHandler.NATIVE_BATTERY, container);
    }

    public void SttingsBigNativeView(Activity activity, LinearLayout container) {
        loadNative(activity, AdsHandler.NATIVE_STTING, container);
    }

    public void ExiteNativBattery(Activity activity, LinearLayout container) {
        loadNative(activity, AdsHandler.NATIVE_EXITE, container);
    }

    private void loadNative(Context context, int unit, LinearLayout container) {
        if (!AdsHandler.isAdsOn()) {
            return;
        }
        // The unit id is read by position, so GetSmartAdmob's execute must have filled
        // AdsHandler.unitIds first; until then each slot is null.
        new AdLoader.Builder(context, AdsHandler.unitIds[unit])
                .forNativeAd(nativeAd -> {
                    // The ad view is built in code with only a headline; setHeadlineView registers
                    // it before setNativeAd binds the ad.
                    NativeAdView adView = new NativeAdView(context);
                    TextView headline = new TextView(context);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    // Clears earlier content so that a repeated load leaves one ad in the
                    // container.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load hides the container so no empty space stays on screen.
                        container.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
