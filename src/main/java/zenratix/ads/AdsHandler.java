package zenratix.ads;

/**
 * Whether ads are shown, and the ad unit ids that GetSmartAdmob keeps for GoogleAds.
 */
public class AdsHandler {
    /**
     * Positions in the ids, in SplashActivity's order: native_stting, native_home, native_battery,
     * native_Exite, native_drawer, bnr_admob, int_admob, app_open_admob, video_admob.
     */
    public static final int NATIVE_STTING = 0, NATIVE_BATTERY = 2, NATIVE_EXITE = 3;
    static String[] unitIds = new String[9];
    private static boolean adsOn;

    public static void setAdsOn(boolean adsOn) {
        AdsHandler.adsOn = adsOn;
    }

    public static boolean isAdsOn() {
        return adsOn;
    }
}
