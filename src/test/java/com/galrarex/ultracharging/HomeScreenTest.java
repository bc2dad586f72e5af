/*
 * Checks what the home screen shows and what its buttons start after a launch through the splash.
 * setUp clears StoreInformation's kept context and plays one sticky battery broadcast, so launch
 * reads 80%, 4000 mV, 367 tenths of a degree, good health and USB power. Later broadcasts within a
 * test update the screen that is already open. assertOpensStoreAppElseWebPage is shared with the
 * exit and settings tests for their rate-like buttons.
 */
package com.galrarex.ultracharging;

import static com.galrarex.ultracharging.AppLauncher.installHandler;
import static com.galrarex.ultracharging.AppLauncher.launch;
import static com.galrarex.ultracharging.AppLauncher.nextStartedActivity;
import static com.galrarex.ultracharging.AppLauncher.noStoreApp;
import static com.galrarex.ultracharging.AppLauncher.playBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.galrarex.ultracharging.Activities.HomeActivity;
import com.galrarex.ultracharging.Activities.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void setUp() throws Exception {
        AppLauncher.forgetSettingsContext();
        playBattery(80, 4000, 367, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB, "Li-ion");
    }

    /**
     * Reads a TextView's text as a String; the exit and settings tests use it too.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryBroadcast() throws Exception {
        HomeActivity home = launch();

        assertEquals("4000mV", text(home, R.id.voltage1));
        // 367 tenths of a degree first shows as 36°C, with the fraction dropped.
        assertEquals("36°C", text(home, R.id.temperature1));
        assertEquals("Good", text(home, R.id.health1));
        // Level 80 on scale 100 shows as 80%.
        assertEquals("80%", text(home, R.id.charge1));
        assertEquals("Li-ion", text(home, R.id.technology1));
        assertEquals("USB", text(home, R.id.plugged1));
    }

    @Test
    public void showsEachHealthAndPlugValue() throws Exception {
        HomeActivity home = launch();
        // Pairs of health and plugged codes; a plugged code of 0 means not plugged.
        int[][] sent = {{BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_PLUGGED_AC},
                {BatteryManager.BATTERY_HEALTH_DEAD, 0},
                {BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_PLUGGED_WIRELESS}};
        // Expected labels: AC shows as Charger, and both unplugged and wireless show as None.
        String[][] shown = {{"Overheat", "Charger"}, {"Dead", "None"}, {"Cold", "None"}};

        for (int i = 0; i < sent.length; i++) {
            // The sticky broadcast reaches the open screen, which updates in place.
            playBattery(80, 4000, 367, sent[i][0], sent[i][1], "Li-ion");
            assertEquals(shown[i][0], text(home, R.id.health1));
            assertEquals(shown[i][1], text(home, R.id.plugged1));
        }
    }

    @Test
    public void temperatureTapSwitchesTheUnitAndTheNextStartKeepsIt() throws Exception {
        HomeActivity home = launch();
        // Tapping the view with id vol switches to Fahrenheit: the whole-degree 36 converts to 36
        // × 9/5 + 32 = 96.8°F.
        home.findViewById(R.id.vol).performClick();
        assertEquals("96.8°F", text(home, R.id.temperature1));

        // A second launch still shows Fahrenheit, so the chosen unit is stored outside the
        // activity.
        home = launch();
        assertEquals("96.8°F", text(home, R.id.temperature1));
        home.findViewById(R.id.vol).performClick();
        // Switching back shows one decimal place, 36.0°C, unlike the 36°C of a fresh start.
        assertEquals("36.0°C", text(home, R.id.temperature1));
    }

    @Test
    public void batteryUsageOpensTheSystemScreenOnlyWhereOneExists() throws Exception {
        HomeActivity home = launch();
        // The tap starts nothing while no app on the phone handles the power-usage action.
        home.findViewById(R.id.battery_usage).performClick();
        assertNull(nextStartedActivity());

        // Once a handler is installed, the same tap starts the usage summary intent.
        installHandler(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        home.findViewById(R.id.battery_usage).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStartedActivity().getAction());
    }

    @Test
    public void rateOpensTheStoreAppElseTheWebPage() throws Exception {
        assertOpensStoreAppElseWebPage(launch().findViewById(R.id.rating));
    }

    /** The tap opens the store app's page and, on a phone with no store app, the web page. */
    static void assertOpensStoreAppElseWebPage(View button) {
        button.performClick();
        // Robolectric records the intent without checking for a handler, so the store app counts
        // as present here.
        assertEquals("market://details?id=com.galrarex.ultracharging", nextStartedActivity().getDataString());

        String webPage = "https://play.google.com/store/apps/details?id=com.galrarex.ultracharging";
        // With activity checks on, the store-app intent throws ActivityNotFoundException, and the
        // tap falls back to the web page.
        noStoreApp(webPage);
        button.performClick();
        assertEquals(webPage, nextStartedActivity().getDataString());
    }

    @Test
    public void settingsButtonOpensSettings() throws Exception {
        launch().findViewById(R.id.setting).performClick();

        // Only the target class is checked; the settings screen itself is not opened.
        assertEquals(SettingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
