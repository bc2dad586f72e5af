/*
 * Shows live battery details (voltage, temperature, health, charge level, technology and power
 * source) and offers shortcuts to app settings, the system battery usage screen and the store
 * listing. onCreateView inflates the layout, places a native ad, wires the buttons and registers
 * batteryInfoReceiver for ACTION_BATTERY_CHANGED. Each broadcast rewrites the text views, and
 * onDestroy unregisters the receiver. The temperature unit comes from StoreInformation.getTemp():
 * 1 shows Celsius and 0 shows Fahrenheit. Tapping the R.id.vol row converts the displayed value in
 * place and saves the new unit.
 */
package com.galrarex.ultracharging.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrarex.ultracharging.R;
import com.galrarex.ultracharging.Service.StoreInformation;

import zenratix.ads.GoogleAds;

public class FragmentBatteryInfo extends Fragment {
    private int level;
    private int batteryLevel;
    private String healthString;
    private String batterPlug;
    private TextView vol, temperature, charge, health, technology, plugged;
    private RelativeLayout inforlayout, volView;
    /**
     * Last whole-degree Celsius reading seen by the receiver; because it is static, it is shared
     * by every instance of this fragment.
     */
    private static int lastTemperature;
    private ImageView batteryusage, setting, rating;
    private boolean turnOnConnectionCheck = false;
    /**
     * Temperature unit flag: 1 renders Celsius, and any other value renders Fahrenheit.
     */
    private int mode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.batteryinfo, container, false);

        LinearLayout adContainer = view.findViewById(R.id.nativeLaybattery);
        GoogleAds.getInstance().addNativBattery(getContext(), adContainer);
        setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(this::Clicksetting);


        batteryusage = view.findViewById(R.id.battery_usage);
        batteryusage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOptionsBattery();
            }
        });

        rating = view.findViewById(R.id.rating);
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchMarket(getContext(), getActivity().getPackageName());
            }
        });

        // Loaded before the receiver is registered so the first battery broadcast is rendered in
        // the saved unit.
        mode = StoreInformation.newInstance(getActivity()).getTemp();

        vol = view.findViewById(R.id.voltage1);
        temperature = view.findViewById(R.id.temperature1);
        health = view.findViewById(R.id.health1);
        charge = view.findViewById(R.id.charge1);
        technology = view.findViewById(R.id.technology1);
        plugged = view.findViewById(R.id.plugged1);
        inforlayout = view.findViewById(R.id.inforlayout);
        volView = view.findViewById(R.id.vol);
        volView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // strip the two-character unit suffix ("°C" / "°F")
                String te = temperature.getText().toString();
                te = te.substring(0, te.length() - 2);
                // Mode 0 means the text is currently Fahrenheit. For example, "86.0°F" becomes
                // 86.0, is converted to 30.0°C, and mode flips to 1 and is persisted; the else
                // branch does the reverse.
                if (mode == 0) {
                    temperature.setText(String.valueOf(convertFahrenheitToCelcius(Float.valueOf(te))) + "°C");
                    mode = 1;
                    StoreInformation.newInstance(getActivity()).setTemp(mode);
                } else {
                    temperature.setText(String.valueOf(convertCelciusToFahrenheit(Float.valueOf(te))) + "°F");
                    mode = 0;
                    StoreInformation.newInstance(getActivity()).setTemp(mode);
                }
            }
        });

        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
        // registering instead of waiting for the next change.
        getActivity().registerReceiver(this.batteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return view;

    }

    public void Clicksetting(View view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * NetworkInfo yields false. The service is looked up through the host activity.
     */
    public boolean isAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mgr.getActiveNetworkInfo();

        if (netInfo != null) {
            if (netInfo.isConnected()) {

                return true;
            }
        }
        return false;
    }


    /**
     * Starts the power usage screen only if some activity resolves the intent, which avoids an
     * ActivityNotFoundException; otherwise the tap does nothing.
     */
    public void openOptionsBattery() {
        Intent in = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);

        if (getContext().getPackageManager().resolveActivity(in, 0) != null) {
            startActivity(in);
        }
    }

    /**
     * Tries the market: URI first and, if no app handles it, falls back to the Play Store web page
     * for the same package.
     */
    public void launchMarket(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Missing extras default to 0, which matches no health constant and sends plugged to
            // the none branch.
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            String tech = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division truncates,
            // so 315 becomes 31.
            int temper = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            String voltag = String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));

            batteryLevel = level;


            // Only four health codes are mapped. Any other code leaves healthString unchanged, and
            // it is null before the first match.
            if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                healthString = getString(R.string.good);
            }
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                healthString = getString(R.string.over_heat);
            }
            if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                healthString = getString(R.string.battery_dead);
            }
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                healthString = getString(R.string.battery_cool);
            }

            if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                batterPlug = getString(R.string.usb);
            }
            if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                batterPlug = getString(R.string.charger);
            }
            // Every plug type other than AC or USB, including 0 for unplugged, shows the none
            // text.
            if (plugged != BatteryManager.BATTERY_PLUGGED_AC && plugged != BatteryManager.BATTERY_PLUGGED_USB) {
                batterPlug = getString(R.string.none);
                if (turnOnConnectionCheck) {
                    turnOnConnectionCheck = false;

                }
            }

            vol.setText(voltag + "mV");
            // Celsius appears as an integer such as "30°C", while Fahrenheit comes from float
            // math, so 30 gives "86.0°F". Both end in the two-character suffix that the tap
            // handler strips.
            if (mode == 1) {
                temperature.setText(temper + "°C");
            } else {
                temperature.setText(convertCelciusToFahrenheit(temper) + "°F");
            }
            technology.setText(tech);

            // Qualified with FragmentBatteryInfo.this because the local ints health and plugged
            // shadow the fields of the same names.
            FragmentBatteryInfo.this.health.setText(healthString);
            FragmentBatteryInfo.this.charge.setText(level + "%");
            FragmentBatteryInfo.this.plugged.setText(batterPlug);

            lastTemperature = temper;

        }
    };


    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(batteryInfoReceiver);
        super.onDestroy();

    }

    /**
     * Maps a percentage to a battery drawable in steps, and the top buckets are uneven. For
     * example, 85 gives b80, 86 gives b90, anything above 95 gives b100, and 10 or less, negatives
     * included, gives b10.
     */
    public int batteryLevelSet(int battery) {
        int b;

        if (battery <= 10) {
            b = R.drawable.b10;
        } else if (battery <= 20) {
            b = R.drawable.b20;
        } else if (battery <= 30) {
            b = R.drawable.b30;
        } else if (battery <= 40) {
            b = R.drawable.b40;
        } else if (battery <= 50) {
            b = R.drawable.b50;
        } else if (battery <= 60) {
            b = R.drawable.b60;
        } else if (battery <= 70) {
            b = R.drawable.b70;
        } else if (battery <= 85) {
            b = R.drawable.b80;
        } else if (battery <= 95) {
            b = R.drawable.b90;
        } else {
            b = R.drawable.b100;
        }


        return b;
    }

    /**
     * Standard conversion: 30 gives 86.0, and convertFahrenheitToCelcius below inverts it, with 86
     * giving 30.0.
     */
    public float convertCelciusToFahrenheit(float degree) {
        return (9 * degree) / 5 + 32;
    }

    public float convertFahrenheitToCelcius(float degree) {
        return (degree - 32) * 5 / 9;
    }
}
