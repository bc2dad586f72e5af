/*
 * Persists a set of settings (booleans, one string and ints) so they can be read back later. Each
 * value lives in its own private preferences file under its own key, and every accessor reopens
 * that file on each call instead of caching it. newInstance returns one shared object bound to the
 * context of its first call, and every accessor uses that context, so newInstance must be called
 * before any accessor.
 */
package com.galrarex.ultracharging.Service;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreInformation {
    private static StoreInformation storeInformation = null;
    /**
     * Context from the first newInstance call; later calls keep it even when they pass a different
     * context.
     */
    private static Context activity;

    public static StoreInformation newInstance(Context activity) {
        if (storeInformation != null) {
            return storeInformation;
        } else {
            storeInformation = new StoreInformation();
            StoreInformation.activity = activity;
            return storeInformation;
        }
    }

    public void setWifi(boolean wifi) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("WIFI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("WIFI", wifi);
        // apply writes to disk in the background, but a following getWifi already sees the new
        // value in memory.
        editor.apply();

    }

    public boolean getWifi() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("WIFI", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("WIFI", false);
    }

    public void setAlert(String s) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ALERT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ISO", s);
        editor.apply();

    }

    public String getAlert() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("ALERT", Context.MODE_PRIVATE);
        // Falls back to "on" when nothing has been stored, so the alert reads as enabled until
        // setAlert is first called.
        return sharedPreferences.getString("ISO", "on");
    }

    public void setTemp(int temp) {
        // The file is named "TEMPP" while the key is "TEMP"; renaming either one leaves existing
        // values unread.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TEMPP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TEMP", temp);
        editor.apply();

    }

    public int getTemp() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TEMPP", Context.MODE_PRIVATE);
        // Defaults to 1 until setTemp is called.
        return sharedPreferences.getInt("TEMP", 1);
    }

    public void setVolume(int vol) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("VOLUME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("VOL", vol);
        editor.apply();

    }

    public int getVolume() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("VOLUME", Context.MODE_PRIVATE);
        // Defaults to 100 until setVolume is called; no range is checked when a value is written.
        return sharedPreferences.getInt("VOL", 100);
    }

    public void setVibrate(boolean vib) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("VIBRATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("VIB", vib);
        editor.apply();

    }

    public boolean getVibrate() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("VIBRATE", Context.MODE_PRIVATE);
        // Vibration and the smart feature both default to on, while Wi-Fi and airplane default to
        // off.
        return sharedPreferences.getBoolean("VIB", true);
    }

    public void setSmartFeature(boolean smartFeature) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("SMART", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("SMA", smartFeature);
        editor.apply();

    }

    public boolean getSmartFeature() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("SMART", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("SMA", true);
    }
    public void setAirplane(boolean air) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("AIRPLANE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("AIR", air);
        editor.apply();

    }
    public boolean getAirplane() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("AIRPLANE", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("AIR", false);
    }
}
