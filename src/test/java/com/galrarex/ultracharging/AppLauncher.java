package com.galrarex.ultracharging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarex.ultracharging.Activities.HomeActivity;
import com.galrarex.ultracharging.Service.StoreInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The start, with Robolectric as the phone: `mvn -B test -Dtest=AppLauncher`. It plays one battery
 * state as the device would (-Dlevel in %, -Dvoltage in mV, -Dtemperature in tenths of a degree
 * Celsius, -Dhealth and -Dplugged as BatteryManager's codes, -Dtechnology), launches the launcher
 * activity, lets the splash run its course into HomeActivity, prints the texts on the home screen
 * and writes a picture of it to target/home.png. The tests use its steps too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        playBattery(Integer.getInteger("level", 80), Integer.getInteger("voltage", 4000),
                Integer.getInteger("temperature", 367), Integer.getInteger("health", BatteryManager.BATTERY_HEALTH_GOOD),
                Integer.getInteger("plugged", BatteryManager.BATTERY_PLUGGED_USB), System.getProperty("technology", "Li-ion"));
        View screen = launch().getWindow().getDecorView();
        printTexts(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the home screen: target/home.png");
    }

    /** The battery broadcast as the device sends it: sticky, so later receivers get it too. */
    public static void playBattery(int level, int voltage, int temperature, int health, int plugged, String technology) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, technology));
        idle();
    }

    /** Launches the app as the launcher does and returns the splash once it has run its course. */
    public static Activity startSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        await(splash::isFinishing);
        return splash;
    }

    /** The launch from the start up to the home screen. */
    public static HomeActivity launch() throws Exception {
        startSplash();
        return (HomeActivity) open(nextStartedActivity());
    }

    /** Opens the activity that an intent names, as the system would on startActivity. */
    public static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the app's threads run, and what they post to the main thread, until done (2 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Installs an app on the phone that handles the intent. */
    public static void installHandler(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "installed.handler";
        handler.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** A phone with no store app, only a browser that opens the web page. */
    public static void noStoreApp(String webPage) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** StoreInformation keeps the first Context it is given; each new application needs it anew. */
    public static void forgetSettingsContext() throws Exception {
        Field stored = StoreInformation.class.getDeclaredField("storeInformation");
        stored.setAccessible(true);
        stored.set(null, null);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
