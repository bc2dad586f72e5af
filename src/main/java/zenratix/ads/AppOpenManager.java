package zenratix.ads;

/**
 * The app-open ad manager that AdsApplication holds; nothing calls any of its members yet.
 */
public class AppOpenManager {
}
