/*
 * Checks that the splash ends in HomeActivity and finishes itself, both when consent gathering
 * succeeds and when the consent info update fails.
 */
package com.galrarex.ultracharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrarex.ultracharging.Activities.HomeActivity;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashGathersConsentThenOpensHomeAndFinishes() throws Exception {
        Activity splash = AppLauncher.startSplash();

        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), AppLauncher.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensHomeWhenConsentCannotBeGathered() throws Exception {
        // With updateFailure set, the consent update reports this FormError, and the same start
        // must still reach home.
        UserMessagingPlatform.updateFailure = new FormError(2, "no network");
        try {
            splashGathersConsentThenOpensHomeAndFinishes();
        } finally {
            // The field is static, so it is reset in finally to keep the failure from reaching
            // later tests.
            UserMessagingPlatform.updateFailure = null;
        }
    }
}
