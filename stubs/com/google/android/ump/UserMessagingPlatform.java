/*
 * Stand-in for the User Messaging Platform, which no registry here serves. It answers as the real
 * one does where no consent is needed: the update succeeds on the main thread with consent not
 * required, after which ads may be requested; no privacy options are required and no form shows.
 * A test may set updateFailure to answer as with no network: the update fails and ads may not be
 * requested.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static boolean consentNotRequired;
    public static FormError updateFailure;

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    consentNotRequired = updateFailure == null;
                    if (consentNotRequired) {
                        onSuccess.onConsentInfoUpdateSuccess();
                    } else {
                        onFailure.onConsentInfoUpdateFailure(updateFailure);
                    }
                });
            }

            @Override
            public boolean canRequestAds() {
                return consentNotRequired;
            }

            @Override
            public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                return consentNotRequired ? PrivacyOptionsRequirementStatus.NOT_REQUIRED
                        : PrivacyOptionsRequirementStatus.UNKNOWN;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
