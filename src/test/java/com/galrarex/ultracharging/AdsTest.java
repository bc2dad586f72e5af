/*
 * Checks that the home screen's native-ad container ends up hidden when no ad is delivered during
 * the launch Robolectric plays.
 */
package com.galrarex.ultracharging;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void homeHidesItsAdContainerWhenNoAdComes() throws Exception {
        View container = AppLauncher.launch().findViewById(R.id.nativeLaybattery);

        assertEquals(View.GONE, container.getVisibility());
    }
}
