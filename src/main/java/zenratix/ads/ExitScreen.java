/*
 * Exit screen with three image buttons, an inline five-star rating card and a view container
 * handed to GoogleAds. The rate button delegates to AppUtil, yes closes every activity of the task
 * that shares this screen's affinity, and no closes only this screen. Touching a star re-tints the
 * row so that stars up to it turn yellow and the rest turn greyish. A background thread then waits
 * 500 ms and opens either the store page or an e-mail compose screen. The close icon hides the
 * rating card but keeps its space.
 */
package zenratix.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class ExitScreen extends AppCompatActivity {
    Context mcontext;
    private ImageView txt_rate,txt_yes,txt_no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_screen);
        txt_rate = findViewById(R.id.txt_rate);
        txt_yes = findViewById(R.id.txt_yes);
        txt_no = findViewById(R.id.txt_no);

        // These lambdas call the private no-argument overloads, not the public methods that take a
        // View.
        txt_rate.setOnClickListener(view -> {rate();});
        txt_yes.setOnClickListener(view -> {yes();});
        txt_no.setOnClickListener(view -> {no();});


        // Hands this activity and the nativeLay container to the shared GoogleAds object.
        GoogleAds.getInstance().ExiteNativBattery(ExitScreen.this,findViewById(R.id.nativeLay));
        // Clears the fullscreen window flag so the status bar is shown on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The star listeners are wired only after setContentView, because rating looks its views
        // up by id.
        rating();
    }

    /**
     * Takes a View so it fits a click-handler signature; finish closes this screen, and
     * finishAffinity also closes the activities below it in the task that share its affinity.
     */
    public void exit(View view) {
        finish();
        finishAffinity();
    }

    /**
     * Opens the store page over http using the package name, skipping the market-scheme attempt
     * that the five-star listener makes.
     */
    public void rate(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Treats the tap as a back press, so any back handling of this activity applies.
     */
    public void backSpaceExit(View view) {
        onBackPressed();
    }

    // Five stars open the store page; fewer stars open a feedback e-mail.
    private void rating() {
        // The fifth star's id is stars5 rather than following the star1 to star4 pattern, so the
        // layout id must stay as written.
        ImageView star5 = findViewById(R.id.stars5);
        ImageView star4 = findViewById(R.id.star4);
        ImageView star3 = findViewById(R.id.star3);
        ImageView star2 = findViewById(R.id.star2);
        ImageView star1 = findViewById(R.id.star1);
        // Touching the fifth star tints all five yellow.
        star5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                star5.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star3.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star2.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                // The store opens off the UI thread after a 500 ms sleep, so the new tint stays on
                // screen before another app covers it; an interrupt during the sleep skips the
                // launch.
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            sleep(500);

                            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            // NO_HISTORY drops the store activity from the back stack once the
                            // user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK starts it in a
                            // separate task.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                // Without an app for the market scheme, startActivity throws
                                // ActivityNotFoundException and the web page opens instead,
                                // without the flags set above.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }.start();

                // Returning false leaves the touch event unconsumed, so other handling of it still
                // runs.
                return false;
            }
        });
        // Example: touching star4 tints stars 1 to 4 yellow and star5 greyish, then after 500 ms
        // starts a feedback e-mail.
        star4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                star5.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star3.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star2.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(500);


                            // ACTION_SENDTO with a mailto URI targets only e-mail apps.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                            try {
                                startActivity(emailIntent);
                            } catch (ActivityNotFoundException exception) {

                                // A Toast must be shown from the UI thread, so the worker thread
                                // posts it with runOnUiThread.
                                runOnUiThread(() -> Toast.makeText(ExitScreen.this, "There are no email applications installed.", Toast.LENGTH_SHORT).show());

                            }

                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }.start();

                return false;
            }
        });
        // Same flow as star4, with stars 4 and 5 greyish.
        star3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                star5.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star3.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star2.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            sleep(500);


                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                            try {
                                startActivity(emailIntent);
                            } catch (ActivityNotFoundException exception) {


                                runOnUiThread(() -> Toast.makeText(ExitScreen.this, "There are no email applications installed.", Toast.LENGTH_SHORT).show());

                            }
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }.start();

                return false;
            }
        });
        // Same flow, with only stars 1 and 2 yellow.
        star2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                star5.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star3.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star2.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                star1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            sleep(500);


                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                            try {
                                startActivity(emailIntent);
                            } catch (ActivityNotFoundException exception) {

                                runOnUiThread(() -> Toast.makeText(ExitScreen.this, "There are no email applications installed.", Toast.LENGTH_SHORT).show());
                            }
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }.start();

                return false;
            }
        });
        // Unlike the other listeners, this one starts the thread before re-tinting; the 500 ms
        // sleep still lets the tint change first.
        star1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            sleep(500);


                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                            try {
                                startActivity(emailIntent);
                            } catch (ActivityNotFoundException exception) {


                                // When no e-mail app is installed, star1's toast tells the user
                                // where to send feedback instead of saying that no e-mail app is
                                // installed.
                                runOnUiThread(() -> Toast.makeText(ExitScreen.this, "please send us your feedback at " + "\n" + "feedback@mail.example", Toast.LENGTH_SHORT).show());
                            }

                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }.start();
                star5.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star3.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star2.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.greyish)));
                star1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
                return false;
            }
        });
        // INVISIBLE hides the card but keeps its layout space, so the views around it do not move.
        ImageView cancel = findViewById(R.id.closerating);
        CardView cardView = findViewById(R.id.ratingcontainer);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Delegates to AppUtil.rateApp with this activity as the context.
     */
    private void rate() {
        AppUtil.rateApp(this);
    }
    /**
     * Same closing as exit, without the separate finish call.
     */
    private void yes() {
        finishAffinity();
    }
    /**
     * Closes only this screen and returns to whatever activity lies beneath it.
     */
    private void no() {
        finish();
    }

}
