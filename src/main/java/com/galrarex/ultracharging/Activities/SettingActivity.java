/*
 * Settings screen that loads stored preferences from StoreInformation into five switches and a
 * volume label, then lets the user change them. On creation, checkStatus first sets every switch
 * from storage and only afterwards attaches the change listeners, so the initial sync writes
 * nothing back and shows no toasts. Each listener saves the new state through a fresh
 * StoreInformation instance and usually shows a toast. The smart-feature switch also starts or
 * stops ChargerFasterService. Other rows open a volume dialog or the app's store listing.
 */
package com.galrarex.ultracharging.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galrarex.ultracharging.R;
import com.galrarex.ultracharging.Service.ChargerFasterService;
import com.galrarex.ultracharging.Service.StoreInformation;

import zenratix.ads.GoogleAds;

public class SettingActivity extends AppCompatActivity {
    private ImageView backBtn;
    private SwitchCompat ringtone;
    private SwitchCompat wifi;
    private SwitchCompat vibrate;
    private SwitchCompat smart_feature,plane;
    private RelativeLayout admob1;
    private TextView txt_title;
    private TextView txt_volume;
    private Toolbar toolbar;
    private RelativeLayout relativeLayout;
    private RelativeLayout more_ap,speed_app_cover;
    private WifiManager wifiManager;
    private String package_App;
    private int retryAttempt;
    /**
     * Closes the screen; nothing is saved here because each switch saves its value as soon as it
     * changes.
     */
    private View.OnClickListener click_back_btn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Stores the airplane flag as a boolean and confirms the change with a toast that says whether
     * it was turned on or off.
     */
    private CompoundButton.OnCheckedChangeListener click_airplane = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // buttonView is the switch that changed, so its isChecked() equals the isChecked
            // argument. The switch call below then sets the state it already holds, and
            // CompoundButton does not fire the listener again for an unchanged state.
            if (buttonView.isChecked()) {
                StoreInformation.newInstance(SettingActivity.this).setAirplane(true);
                plane.setChecked(true);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_airplane_turn_on),
                        Toast.LENGTH_SHORT).show();

            } else {
                StoreInformation.newInstance(SettingActivity.this).setAirplane(false);
                plane.setChecked(false);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_airplane_turn_off),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
    private View.OnClickListener click_more = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            launchMarket(getPackageName());
        }
    };
    /**
     * Unlike the other switches, the alert setting is stored as the strings "on" and "off", and
     * checkStatus reads it back by comparing with "on".
     */
    private CompoundButton.OnCheckedChangeListener click_ringtone = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {
                StoreInformation.newInstance(SettingActivity.this).setAlert("on");
                ringtone.setChecked(true);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_alert_on),
                        Toast.LENGTH_SHORT).show();

            } else {
                StoreInformation.newInstance(SettingActivity.this).setAlert("off");
                ringtone.setChecked(false);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_alert_off),
                        Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * The only switch that saves without showing a toast.
     */
    private CompoundButton.OnCheckedChangeListener click_wifi = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {
                StoreInformation.newInstance(SettingActivity.this).setWifi(true);
                wifi.setChecked(true);

            } else {
                StoreInformation.newInstance(SettingActivity.this).setWifi(false);
                wifi.setChecked(false);
            }
        }
    };
    /**
     * The service follows the switch: checking it starts ChargerFasterService before saving the
     * flag, and unchecking it stops the service.
     */
    private CompoundButton.OnCheckedChangeListener click_smart_feature = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {

                startService(new Intent(SettingActivity.this, ChargerFasterService.class));
                StoreInformation.newInstance(SettingActivity.this).setSmartFeature(true);
                smart_feature.setChecked(true);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_auto_open_turn_on),
                        Toast.LENGTH_SHORT).show();

            } else {
                stopService(new Intent(SettingActivity.this, ChargerFasterService.class));
                StoreInformation.newInstance(SettingActivity.this).setSmartFeature(false);
                smart_feature.setChecked(false);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_auto_open_turn_off),
                        Toast.LENGTH_SHORT).show();

            }
        }
    };
    private CompoundButton.OnCheckedChangeListener click_vibrate = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isChecked()) {
                StoreInformation.newInstance(SettingActivity.this).setVibrate(true);
                vibrate.setChecked(true);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_vibrate_turn_on),
                        Toast.LENGTH_SHORT).show();
            } else {
                StoreInformation.newInstance(SettingActivity.this).setVibrate(false);
                vibrate.setChecked(false);
                Toast.makeText(SettingActivity.this.getApplicationContext(), SettingActivity.this.getResources().getString(R.string.mode_vibrate_turn_off),
                        Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * Each click builds a new DialogCustom bound to this activity; the volume label is changed
     * only through callBackDialog.
     */
    private View.OnClickListener click_volume = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogCustom dialogCustom = new DialogCustom(SettingActivity.this);
            dialogCustom.show();

        }
    };

    /**
     * Only GiftHome changes this count; nothing in this class reads it.
     */
    int counter = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        txt_title = findViewById(R.id.main_toolbar_title);
        txt_title.setText(R.string.title_setting);

        relativeLayout = findViewById(R.id.change_volume);
        relativeLayout.setOnClickListener(click_volume);

        ringtone = findViewById(R.id.switch_ringtone);
        wifi = findViewById(R.id.switch_wifi);
        vibrate = findViewById(R.id.switch_vibrate);
        smart_feature = findViewById(R.id.switch_auto_charger);
        plane = findViewById(R.id.switch_auto_charger1);


        txt_volume = findViewById(R.id.txt_volume);

        // Must run after all five switches and txt_volume are looked up, because it dereferences
        // each of them.
        checkStatus();


        GoogleAds.getInstance().SttingsBigNativeView(SettingActivity.this,
                findViewById(R.id.nativeLaysetting));

        backBtn = findViewById(R.id.setting_back_btn);
        backBtn.setOnClickListener(click_back_btn);

        more_ap = findViewById(R.id.more_ap);
        more_ap.setOnClickListener(click_more);

    }
    public void changeColorStatusBar(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then yields null,
     * and also when a network exists but is not connected.
     */
    public boolean isAvailable(Context c) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // Syncs the switches with the stored settings, then attaches the listeners
    public void checkStatus() {
        // Sets each switch explicitly in both branches, so the view shows the stored value even if
        // the layout default differs.
        if (StoreInformation.newInstance(this).getAirplane()) {
            plane.setChecked(true);
        }else{
            plane.setChecked(false);
        }
        // Any stored value other than exactly "on", including "On", leaves the switch unchecked.
        if(StoreInformation.newInstance(this).getAlert().equals("on")){

            ringtone.setChecked(true);

        }else{
            ringtone.setChecked(false);
        }
        // The service is reconciled each time this runs: a stored true starts ChargerFasterService
        // even if it is already running, and false stops it.
        if (StoreInformation.newInstance(this).getSmartFeature()) {
            startService(new Intent(getBaseContext(), ChargerFasterService.class));
            smart_feature.setChecked(true);
        } else {
            stopService(new Intent(getBaseContext(), ChargerFasterService.class));
            smart_feature.setChecked(false);
        }

        if (StoreInformation.newInstance(SettingActivity.this).getVibrate()) {
            vibrate.setChecked(true);
        }else {
            vibrate.setChecked(false);
        }

        if (StoreInformation.newInstance(SettingActivity.this).getWifi()) {
            wifi.setChecked(true);
        } else {
            wifi.setChecked(false);
        }

        // The stored volume number is shown as plain text, for example 7 becomes "7".
        txt_volume.setText(String.valueOf(StoreInformation.newInstance(SettingActivity.this).getVolume()));

        // Listeners are attached only now, after every setChecked above. Attaching them earlier
        // would make the initial sync re-save each value, show toasts and start or stop the
        // service a second time.
        plane.setOnCheckedChangeListener(click_airplane);

        wifi.setOnCheckedChangeListener(click_wifi);
        ringtone.setOnCheckedChangeListener(click_ringtone);
        vibrate.setOnCheckedChangeListener(click_vibrate);
        smart_feature.setOnCheckedChangeListener(click_smart_feature);

    }
    /**
     * Replaces the volume label with the given text as is, without reformatting it or saving it to
     * StoreInformation.
     */
    public void callBackDialog(String getData){
        txt_volume.setText(getData);
    }

    public void launchMarket(String pakgname) {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + pakgname)));
        } catch (ActivityNotFoundException ex) {
            // Reached only when no installed activity handles market: URIs; the same id is then
            // opened as a web URL in whatever app handles https links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + pakgname)));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * The View parameter is unused; each call only adds one to counter.
     */
    public void GiftHome(View view) {
        counter++;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();

    }

}
