/*
 * Application base that records itself in the static instance on create; getInstance reads it
 * under the class lock and returns null before onCreate has run. The static appOpenManager is not
 * assigned in this class.
 */
package zenratix.ads;

import android.app.Application;

public class AdsApplication extends Application {

    public static final String TAG = "AdsApplication";
    public static AdsApplication instance = null;

    public static AppOpenManager appOpenManager;

    public static AdsApplication getInstance() {
        synchronized (AdsApplication.class) {
            return instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;}

}
