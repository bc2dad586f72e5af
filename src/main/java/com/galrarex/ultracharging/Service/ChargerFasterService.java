/*
 * Ties a power-connected receiver to the service's lifetime: onCreate registers it and onDestroy
 * unregisters it, so only between those two calls does each charger connection start HomeActivity.
 */
package com.galrarex.ultracharging.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.galrarex.ultracharging.Activities.HomeActivity;

/**
 * The smart feature: while this service runs, connecting a charger opens the home screen.
 */
public class ChargerFasterService extends Service {
    private final BroadcastReceiver powerConnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent home = new Intent(ChargerFasterService.this, HomeActivity.class);
            // The start comes from a service context rather than an activity, and Android needs
            // the new-task flag for such a start.
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(powerConnectedReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses any binding.
        return null;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; after this, a charger connection no longer opens
        // home.
        unregisterReceiver(powerConnectedReceiver);
        super.onDestroy();
    }
}
