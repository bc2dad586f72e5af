/*
 * Stand-in for the User Messaging Platform's debug settings, which no registry here serves.
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }
    }
}
