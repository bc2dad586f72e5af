/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd; the stand-in's AdLoader never delivers one.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
