/*
 * Drives the exit prompt that Back on the home screen opens, covering its No and Yes buttons, the
 * rate button, the five-star rating and the rating card's close button. Each test starts from a
 * fresh launch with a fixed battery state and opens ExitScreen from the intent HomeActivity
 * recorded. It then taps or touches views and reads what the activity started or toasted. Star
 * results arrive about half a second after a touch, so touch polls until an intent or a toast
 * appears.
 */
package com.galrarex.ultracharging;

import static com.galrarex.ultracharging.AppLauncher.nextStartedActivity;
import static com.galrarex.ultracharging.AppLauncher.noStoreApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galrarex.ultracharging.Activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zenratix.ads.ExitScreen;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    /**
     * The data the five-star touch must put in its store-app intent for this app's package.
     */
    private static final String MARKET = "market://details?id=com.galrarex.ultracharging";
    /**
     * Star views in order, so index i is star i + 1; the fifth id is spelled stars5 in the layout.
     */
    private static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.stars5};
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Without this, StoreInformation would keep a Context from an earlier test's application.
        AppLauncher.forgetSettingsContext();
        AppLauncher.playBattery(80, 4000, 367, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB, "Li-ion");
        home = AppLauncher.launch();
    }

    /**
     * HomeActivity.onBackPressed only starts ExitScreen, so the test opens the recorded intent
     * itself.
     */
    private ExitScreen backOnHome() throws Exception {
        home.onBackPressed();
        return (ExitScreen) AppLauncher.open(nextStartedActivity());
    }

    /** Touches the star as a finger does and waits for what the app does half a second later. */
    private static void touch(ExitScreen exit, int star) throws InterruptedException {
        // Clears earlier toasts so the wait below stops only on a toast this touch causes.
        ShadowToast.reset();
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, at (1, 1) inside the star view.
        exit.findViewById(star).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // peekNextStartedActivity leaves the intent in place for the assertion to take; await
        // gives up after 100 rounds of 20 ms, about 2 s.
        AppLauncher.await(() -> shadowOf(exit).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    private static void assertYellowUpTo(ExitScreen exit, int stars) {
        for (int i = 0; i < STARS.length; i++) {
            // The colour is read from the image tint. Star i must be yellow when i < stars; for 3
            // stars, indices 0 to 2 are yellow and 3 to 4 greyish.
            int tint = ((ImageView) exit.findViewById(STARS[i])).getImageTintList().getDefaultColor();
            assertEquals(exit.getColor(i < stars ? R.color.yellow : R.color.greyish), tint);
        }
    }

    @Test
    public void backOpensExitWhereNoStaysAndYesQuits() throws Exception {
        ExitScreen exit = backOnHome();
        exit.findViewById(R.id.txt_no).performClick();
        // No finishes only the prompt, and home stays open.
        assertTrue(exit.isFinishing());
        assertFalse(home.isFinishing());

        // Opens a new prompt, since the first one is finishing.
        exit = backOnHome();
        exit.findViewById(R.id.txt_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateButtonOpensTheStoreAppElseTheWebPage() throws Exception {
        // The exit prompt's rate button must show the same store-app-then-web behaviour as the
        // home screen's.
        HomeScreenTest.assertOpensStoreAppElseWebPage(backOnHome().findViewById(R.id.txt_rate));
    }

    @Test
    public void fiveStarsOpenTheStoreAppElseTheWebPage() throws Exception {
        ExitScreen exit = backOnHome();
        touch(exit, R.id.stars5);
        assertYellowUpTo(exit, 5);
        // With activity checks off, any intent counts as started, so the store-app page is opened.
        assertEquals(MARKET, nextStartedActivity().getDataString());

        // The rating's web fallback uses an http page, while the rate buttons use https.
        String web = "http://play.google.com/store/apps/details?id=com.galrarex.ultracharging";
        // From here an intent needs a registered handler, and only this web page has one.
        noStoreApp(web);
        touch(exit, R.id.stars5);
        assertEquals(web, nextStartedActivity().getDataString());
    }

    @Test
    public void fewerStarsOpenAFeedbackMailElseAToast() throws Exception {
        ExitScreen exit = backOnHome();
        // Stars 1 to 4 each start a mail intent and tint that many stars; for example, touching
        // the third star tints indices 0 to 2.
        for (int stars = 1; stars <= 4; stars++) {
            touch(exit, STARS[stars - 1]);
            assertYellowUpTo(exit, stars);
            Intent mail = nextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
        }

        // Now nothing handles the mail intent, so the touch falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        touch(exit, R.id.star4);
        // In this state the fourth star toasts that no mail app is installed, while the first star
        // toasts the feedback address.
        assertEquals("There are no email applications installed.", ShadowToast.getTextOfLatestToast());
        touch(exit, R.id.star1);
        assertEquals("please send us your feedback at \nfeedback@mail.example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeHidesTheRatingCard() throws Exception {
        ExitScreen exit = backOnHome();
        exit.findViewById(R.id.closerating).performClick();

        // The card goes INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.ratingcontainer).getVisibility());
    }
}
