/*
 * Checks the settings screen opened from home: five switches, the volume dialog, the back arrow,
 * the more-apps button and the smart feature service. Each switch shows the state read from
 * StoreInformation when the screen opens. Each tap writes the new state back and mostly toasts it,
 * so a second openSettings must show the flipped values. The smart feature switch also starts or
 * stops ChargerFasterService, which the last test creates by hand from the recorded start intent
 * so that charger broadcasts can reach it.
 */
package com.galrarex.ultracharging;

import static com.galrarex.ultracharging.AppLauncher.launch;
import static com.galrarex.ultracharging.AppLauncher.nextStartedActivity;
import static com.galrarex.ultracharging.AppLauncher.open;
import static com.galrarex.ultracharging.HomeScreenTest.assertOpensStoreAppElseWebPage;
import static com.galrarex.ultracharging.HomeScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrarex.ultracharging.Activities.HomeActivity;
import com.galrarex.ultracharging.Activities.SettingActivity;
import com.galrarex.ultracharging.Service.ChargerFasterService;
import com.galrarex.ultracharging.Service.StoreInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application the app runs in under Robolectric; started and stopped services are read
     * from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Same reset and battery state as the other screen tests, so each test starts from default
        // settings.
        AppLauncher.forgetSettingsContext();
        AppLauncher.playBattery(80, 4000, 367, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_USB, "Li-ion");
    }

    /**
     * Goes through home every time, so each call is a new launch and a new settings screen that
     * reads the stored states again.
     */
    private SettingActivity openSettings() throws Exception {
        launch().findViewById(R.id.setting).performClick();
        return (SettingActivity) open(nextStartedActivity());
    }

    private static boolean checked(SettingActivity settings, int id) {
        return ((CompoundButton) settings.findViewById(id)).isChecked();
    }

    /** Taps the switch and returns the toast it showed, or null where it showed none. */
    private static String tap(SettingActivity settings, int id) {
        // Resets so that a switch that toasts nothing returns null rather than an earlier toast.
        ShadowToast.reset();
        settings.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void switchesShowTheStoredStateStoreEachChangeAndToastIt() throws Exception {
        SettingActivity settings = openSettings();
        // Defaults on a fresh store: airplane off, alert on, wifi off, vibrate on and smart
        // feature on.
        assertFalse(checked(settings, R.id.switch_auto_charger1));
        assertTrue(checked(settings, R.id.switch_ringtone));
        assertFalse(checked(settings, R.id.switch_wifi));
        assertTrue(checked(settings, R.id.switch_vibrate));
        assertTrue(checked(settings, R.id.switch_auto_charger));
        // Drops any service start recorded while the screen opened, so only what the taps cause is
        // checked.
        shadowOf(app).clearStartedServices();

        assertEquals("Airplane mode on", tap(settings, R.id.switch_auto_charger1));
        assertEquals("Alert off", tap(settings, R.id.switch_ringtone));
        // The wifi switch shows no toast, yet its state is still stored, as getWifi shows below.
        assertNull(tap(settings, R.id.switch_wifi));
        assertEquals("Vibrate off", tap(settings, R.id.switch_vibrate));
        assertEquals("Smart feature off", tap(settings, R.id.switch_auto_charger));
        // Turning the smart feature off stops ChargerFasterService.
        assertEquals(ChargerFasterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A new StoreInformation on the same application reads what the taps wrote; alert is kept
        // as the text on or off, the other settings as booleans.
        StoreInformation stored = StoreInformation.newInstance(app);
        assertTrue(stored.getAirplane());
        assertEquals("off", stored.getAlert());
        assertTrue(stored.getWifi());
        assertFalse(stored.getVibrate());
        assertFalse(stored.getSmartFeature());

        // A new launch shows each switch flipped from its default.
        settings = openSettings();
        assertTrue(checked(settings, R.id.switch_auto_charger1));
        assertFalse(checked(settings, R.id.switch_ringtone));
        assertTrue(checked(settings, R.id.switch_wifi));
        assertFalse(checked(settings, R.id.switch_vibrate));
        assertFalse(checked(settings, R.id.switch_auto_charger));

        assertEquals("Airplane mode off", tap(settings, R.id.switch_auto_charger1));
        assertEquals("Alert on", tap(settings, R.id.switch_ringtone));
        assertNull(tap(settings, R.id.switch_wifi));
        assertEquals("Vibrate on", tap(settings, R.id.switch_vibrate));
        // Clears earlier starts so the next recorded start is the one this tap causes.
        shadowOf(app).clearStartedServices();
        // Turning the feature on explains it in the toast and starts the service.
        assertEquals("Smart feature on: the app opens when a charger is connected", tap(settings, R.id.switch_auto_charger));
        assertEquals(ChargerFasterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The instance made earlier returns the new values too, so its getters read the stored
        // values on each call.
        assertFalse(stored.getAirplane());
        assertEquals("on", stored.getAlert());
        assertFalse(stored.getWifi());
        assertTrue(stored.getVibrate());
        assertTrue(stored.getSmartFeature());
    }

    @Test
    public void volumeDialogStartsAtTheStoredVolumeAndOkStoresTheNumber() throws Exception {
        SettingActivity settings = openSettings();
        // A fresh store shows a volume of 100.
        assertEquals("100", text(settings, R.id.txt_volume));

        settings.findViewById(R.id.change_volume).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.seekbar_volume);
        TextView number = dialog.findViewById(R.id.number_volume);
        // The seek bar starts at the stored volume.
        assertEquals(100, bar.getProgress());
        bar.setProgress(42);
        // Moving the bar updates the number in the dialog at once.
        assertEquals("42", number.getText().toString());
        dialog.findViewById(R.id.ok).performClick();

        // OK closes the dialog, shows the value on the settings screen and stores it, so a new
        // settings screen shows 42 as well.
        assertFalse(dialog.isShowing());
        assertEquals("42", text(settings, R.id.txt_volume));
        assertEquals("42", text(openSettings(), R.id.txt_volume));
    }

    @Test
    public void backArrowClosesAndMoreOpensTheStoreAppElseTheWebPage() throws Exception {
        SettingActivity settings = openSettings();
        // More apps must open the store app, or the web page where there is no store app, as the
        // home rate button does.
        assertOpensStoreAppElseWebPage(settings.findViewById(R.id.more_ap));

        settings.findViewById(R.id.setting_back_btn).performClick();
        // The back arrow finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void smartFeatureOpensHomeOnAChargerWhileItRuns() throws Exception {
        openSettings();
        // Robolectric does not run started services on its own, so the service is built from the
        // start intent the smart feature recorded; create() runs onCreate, which registers the
        // receiver.
        ServiceController<ChargerFasterService> service =
                Robolectric.buildService(ChargerFasterService.class, shadowOf(app).getNextStartedService()).create();

        // A plain broadcast; idle delivers it to the receiver on the main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        AppLauncher.idle();
        assertEquals(HomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // destroy() runs onDestroy, which unregisters the receiver, so the second connection
        // starts nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        AppLauncher.idle();
        assertNull(nextStartedActivity());
    }
}
