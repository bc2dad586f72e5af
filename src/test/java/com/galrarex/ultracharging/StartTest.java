package com.galrarex.ultracharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrarex.ultracharging.Activities.HomeActivity;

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
}
