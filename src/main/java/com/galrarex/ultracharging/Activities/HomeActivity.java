package com.galrarex.ultracharging.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galrarex.ultracharging.R;

import zenratix.ads.ExitScreen;

/**
 * Home screen, opened by the splash. It shows FragmentBatteryInfo; Back opens the exit prompt.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitScreen.class));
    }
}
