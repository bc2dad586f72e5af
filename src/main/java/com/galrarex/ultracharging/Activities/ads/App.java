/*
 * Application subclass that exposes its instance and holds static fields shared across the app,
 * such as the animation URL, the charging flag and the progress and time strings. onCreate records
 * the instance the framework creates and builds the shared MyPreferences from it, so callers of
 * either should run after startup.
 */
package com.galrarex.ultracharging.Activities.ads;

import android.app.ActivityManager;

import java.util.List;

import zenratix.ads.AdsApplication;

public class App extends AdsApplication {
    private static App application = null;
    private static MyPreferences preferences;
    public String hello ="";

    public static boolean isScreenOn;

    public static String animUrl = "";
    public  static String texttime = "";
    public static String progressString = "";
    public static boolean isCharging = false;
    public static String textTimeString = "";
    public static String textPercentageString = "";

    /**
     * Returns the instance set by onCreate; if called before that, it stores and returns a newly
     * constructed App instead.
     */
    public static App getInstance() {
        if (application != null)
            return application;
        application = new App();
        return application;
    }

    public boolean isAppForeground()
    {
        if(App.getInstance()!=null)
        {
            ActivityManager service=(ActivityManager)App.getInstance().getSystemService(ACTIVITY_SERVICE);
            // Asks for at most one task, the one on top; its top activity's package is compared
            // with this app's, and an empty list counts as foreground.
            List<ActivityManager.RunningTaskInfo> task=service.getRunningTasks(1);
            return  task.isEmpty() || task.get(0).topActivity.getPackageName().equals(App.getInstance().getPackageName());
        }
        return false;
    }


    public static void setAnimationPath(String s) {
        animUrl = s;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        preferences = new MyPreferences(application);
    }
}
