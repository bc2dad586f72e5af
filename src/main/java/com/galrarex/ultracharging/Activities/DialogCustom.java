/*
 * Lets the user pick a volume level from 0 to 100 in a dialog without a title. onCreate loads the
 * saved level from StoreInformation and shows it on both a label and a seek bar. The label follows
 * the bar while it moves. On OK the dialog saves the label's value, dismisses itself and passes
 * the same text to SettingActivity.callBackDialog.
 */
package com.galrarex.ultracharging.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrarex.ultracharging.R;
import com.galrarex.ultracharging.Service.StoreInformation;

public class DialogCustom extends Dialog {

    public SettingActivity context;
    public TextView levelText;
    private SeekBar levelProgress;
    private int level;
    private Button okButton;

    /**
     * Takes a SettingActivity rather than any Context because the OK button reports back through
     * its callBackDialog method.
     */
    public DialogCustom(SettingActivity context) {
        super(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);

        level = StoreInformation.newInstance(context).getVolume();

        levelText = findViewById(R.id.number_volume);
        levelProgress = findViewById(R.id.seekbar_volume);
        okButton = findViewById(R.id.ok);

        levelText.setText(String.valueOf(level));
        levelProgress.setMax(100);
        levelProgress.setProgress(level);

        levelProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                levelText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The saved value is parsed from the label, which holds String.valueOf of the last
                // progress, so the parse always succeeds and matches the bar position.
                StoreInformation.newInstance(context).setVolume(Integer.valueOf(levelText.getText().toString()));
                dismiss();
                context.callBackDialog(levelText.getText().toString());


            }
        });
    }

}
