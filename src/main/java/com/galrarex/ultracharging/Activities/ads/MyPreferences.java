/*
 * Stores the current position and animation URL in the private preferences file "AppPref". The
 * constructor fills static fields, so all instances share the file, editor and context of the
 * latest construction, and no accessor works until one instance exists.
 */
package com.galrarex.ultracharging.Activities.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static Context context;

    public MyPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setPosition(int position) {
        editor.putInt("currentPosition", position);
        editor.apply();
    }

    public int getPosition() {
        // -1 means no position has been saved yet.
        return preferences.getInt("currentPosition", -1);
    }

    public void setCurrentAnimation(String animationUrl) {
        editor.putString("currentAnimation", animationUrl);
        editor.apply();
    }

    public String getCurrentAnimation() {
        return preferences.getString("currentAnimation", "");
    }

}
