/*
 * Runs the main battery screen from two feeds. The sticky battery-changed broadcast fills the info
 * cards and gauges and stores the charge counter (COUNT) and the status (STATUS). A Handler loop
 * starts five seconds after onCreate and reposts itself every second; it samples the current,
 * moves the amp gauge, updates the saved minimum and maximum currents, and builds the charging or
 * backup estimate from COUNT and the saved capacity. SaveSharedPreferences carries records and
 * settings between the two feeds and across launches. The screen also switches theme, enters
 * picture-in-picture, shares a snapshot, asks for a rating and applies the chosen language, which
 * must happen before the layout is inflated.
 */
package dev.km.android.chargemeter;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ekn.gruzer.gaugelibrary.HalfGauge;
import com.ekn.gruzer.gaugelibrary.Range;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import dev.km.android.chargemeter.Activities.ProfileActivity;
import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;
import dev.km.android.chargemeter.Utilities.AppUtilities;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Remaining charge: the broadcast's "charge_counter" extra divided by 1000. setCurrentCounter
     * sets it on each broadcast and the estimates in runRunnable read it, so it is 0 until the
     * first broadcast is handled.
     */
    private int COUNT = 0;

    /**
     * Tick counters for the charging and the discharging estimate. A switch into one mode resets
     * the other's, so each mode waits for ten samples of its own before it estimates.
     */
    private int round = 0;
    private int sround = 0;

    /**
     * Mean charging current over the sample list, set from the tenth charging tick on. While it is
     * 0, the charging branch of runRunnable treats each tick as a fresh start and resets the
     * discharge state.
     */
    private float Average_COUNT = 0f;
    /**
     * Mean discharge magnitude, the discharge counterpart of Average_COUNT. While it is 0, each
     * discharging tick resets the charging state and the sample list.
     */
    private float Average_STAND_COUNT = 0f;

    /**
     * Sample window shared by both modes. It holds positive magnitudes only, because discharge
     * samples are negated first. Adding a tenth value drops the oldest, so it never holds more
     * than nine.
     */
    private ArrayList<Float> average_mah_values = new ArrayList<>();

    /**
     * Estimate text and its heading, kept across ticks so the last estimate stays on screen until
     * the next one replaces it. runRunnable pushes all four strings to the views on every tick.
     */
    private String estimate = "";
    private String estimate_head = "";

    private String estimate_percent = "";
    private String estimate_percent_head = "";

    /**
     * Built during activity construction on the main thread, so it posts to the main looper and
     * runRunnable may touch views.
     */
    private Handler handler = new Handler();

    private int status_color = 1;
    /**
     * Last status from the battery broadcast. It starts as unknown, so getCurrent leaves the raw
     * sign untouched until the first broadcast is handled.
     */
    private int STATUS = BatteryManager.BATTERY_STATUS_UNKNOWN;

    /**
     * Each run reposts itself one second later, forming the sampling loop that onDestroy stops by
     * removing its callbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runRunnable();

        }
    };

    private Toolbar toolbar;
    private CardView mainCard;
    private LinearLayout mainLinearLayout;
    private RelativeLayout pipMode;
    private ImageView pipImg;
    private CardView resetCard;
    private Button resetBtn;
    private TextView maxAmpsTxt;
    private TextView minAmpsTxt;
    private TextView maxAmpsHead;
    private TextView minAmpsHead;
    private HalfGauge halfGauge;
    private ProgressBar currentProg;
    private TextView currentCounter;
    private TextView estTime;
    private TextView estHead;
    private TextView dischargePercentHead;
    private TextView dischargePercent;
    private TextView currentSuffix;

    private TextView technologyHead;
    private TextView statusHead;
    private TextView percentageHead;
    private TextView healthHead;
    private TextView capacityHead;
    private TextView temperatureHead;
    private TextView voltageHead;
    private TextView brandHead;
    private TextView modelHead;
    private TextView versionHead;
    private TextView buildHead;
    private TextView plugHead;

    private TextView current;
    private TextView technology;
    private TextView status;
    private TextView percentage;
    private TextView health;
    private TextView capacity;
    private TextView temperature;
    private TextView voltage;
    private TextView brand;
    private TextView model;
    private TextView version;
    private TextView build;
    private TextView plug;

    private HalfGauge voltGauge;
    private HalfGauge tempGauge;
    private HalfGauge levelGauge;

    private CardView technologyCard;
    private CardView statusCard;
    private CardView percentageCard;
    private CardView healthCard;
    private CardView capacityCard;
    private CardView temperatureCard;
    private CardView voltageCard;
    private CardView brandCard;
    private CardView modelCard;
    private CardView versionCard;
    private CardView buildCard;
    private CardView plugCard;
    private RelativeLayout temperatureClick;


    MenuItem menuItem;
    ImageView menuImage;
    ImageView menuBtn;
    ImageView premiumImg;

    private final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private ConstraintLayout mainLayout;
    /**
     * Package-visible so the interstitial callbacks can clear it after an ad shows or fails to
     * load.
     */
    InterstitialAd mInterstitialAd;


    /**
     * Order matters here. The language goes in before the layout inflates, and views are bound
     * before they are themed or filled. The receiver is registered only after every gauge has its
     * ranges, because registering hands it the current battery intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Applied before setContentView so the inflated layout picks up strings from the chosen
        // locale.
        setAppLanguage();
        setContentView(R.layout.activity_main_gauges);

        // Bumps the launch count that checkAndShowLike tests a few lines later, by passing the
        // stored value plus one.
        int c = new SaveSharedPreferences(this).getCount() + 1;
        new SaveSharedPreferences(this).increaseCount(c);

        initViews();
        setMode();
        setSupportActionBar(toolbar);

        loadAd();
        checkAndShowLike();

        // Sizes the amp gauge to the saved peak current rounded up by roundOffTo1000; for example,
        // a saved 2800 mA gives a scale from -3000 to 3000.
        setupAmpGauge(roundOffTo1000(new SaveSharedPreferences(this).getMaxChargeAmps()));
        setupVoltGauge();
        setupTempGauge();
        setupLevelGauge();
        // Registering for the sticky battery-changed action also delivers the current battery
        // intent, so the cards fill without waiting for a change.
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
        brand.setText(Build.BRAND);
        model.setText(Build.MODEL);
        build.setText(Build.ID);
        version.setText(getVersionName());
        current.setText(R.string.measuring);
        currentSuffix.setText("");

        // First current sample comes after five seconds; runRunnable then reposts itself every
        // second.
        handler.postDelayed(runnable, 5000);
        // Design capacity from PowerProfile; if the reflection fails, getBatteryCapacity returns 0
        // and the card reads "0 mAh".
        String mah = Math.round(getBatteryCapacity()) + " mAh";
        capacity.setText(mah);

        // Hides the picture-in-picture button on API 26 and lower.
        if (Build.VERSION.SDK_INT <= 26){
            pipMode.setVisibility(View.GONE);
        }

        pipMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pipModeOnClick();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBtnOnClick();
            }
        });

        temperatureClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tempCardOnClick();
            }
        });

    }

    /**
     * Starts a fresh MainActivity from the given activity with a plain explicit intent.
     */
    public static void openMainAct(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Repaints the screen in the light or dark palette that AppUtilities.isDarkMode reports at
     * call time, and swaps the picture-in-picture icon to match. It runs in onCreate and again
     * after the menu toggles the mode, so initViews must have bound every themed view first.
     */
    private void setMode() {

        int bg = ContextCompat.getColor(this, R.color.liteWhite);
        int card = ContextCompat.getColor(this, R.color.snowWhite);
        int primary = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        int secondary = ContextCompat.getColor(this, R.color.darkGray);
        Drawable oppositeView = ContextCompat.getDrawable(this, R.drawable.ic_round_picture_in_picture_alt_24dp);

        if (AppUtilities.isDarkMode(this)){
            bg = ContextCompat.getColor(this, R.color.spaceBlack);
            card = ContextCompat.getColor(this, R.color.darkGray);
            primary = ContextCompat.getColor(this, R.color.snowWhite);
            secondary = ContextCompat.getColor(this, R.color.liteGray);
            oppositeView = ContextCompat.getDrawable(this, R.drawable.ic_round_picture_in_picture_alt_24dp_white);
        }


        mainLayout.setBackgroundColor(bg);
        mainCard.setCardBackgroundColor(card);
        resetCard.setCardBackgroundColor(card);
        pipImg.setImageDrawable(oppositeView);

        maxAmpsHead.setTextColor(secondary);
        minAmpsHead.setTextColor(secondary);
        maxAmpsTxt.setTextColor(primary);
        minAmpsTxt.setTextColor(primary);
        resetBtn.setTextColor(primary);
        current.setTextColor(primary);
        currentSuffix.setTextColor(primary);
        dischargePercent.setTextColor(primary);
        dischargePercentHead.setTextColor(secondary);
        estHead.setTextColor(secondary);
        estTime.setTextColor(primary);
        currentCounter.setTextColor(secondary);

        // Each info card gets its palette through setCardsTheme, which checks the mode again for
        // every card.
        setCardsTheme(voltageCard, voltageHead, voltage);
        setCardsTheme(temperatureCard, temperatureHead, temperature);
        setCardsTheme(percentageCard, percentageHead, percentage);
        setCardsTheme(statusCard, statusHead, status);
        setCardsTheme(plugCard, plugHead, plug);
        setCardsTheme(capacityCard, capacityHead, capacity);
        setCardsTheme(healthCard, healthHead, health);
        setCardsTheme(technologyCard, technologyHead, technology);
        setCardsTheme(versionCard, versionHead, version);
        setCardsTheme(brandCard, brandHead, brand);
        setCardsTheme(modelCard, modelHead, model);
        setCardsTheme(buildCard, buildHead, build);

    }

    /**
     * Colours one info card's background, heading and value text, choosing light or dark colours
     * by the same isDarkMode check as setMode.
     */
    private void setCardsTheme(CardView card, TextView cardHead, TextView cardData){

        int c = ContextCompat.getColor(this, R.color.snowWhite);
        int head = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        int data = ContextCompat.getColor(this, R.color.darkGray);

        if (AppUtilities.isDarkMode(this)){
            c = ContextCompat.getColor(this, R.color.darkGray);
            head = ContextCompat.getColor(this, R.color.snowWhite);
            data = ContextCompat.getColor(this, R.color.liteGray);
        }

        card.setCardBackgroundColor(c);
        cardHead.setTextColor(data);
        cardData.setTextColor(head);
    }

    /**
     * Picture-in-picture needs API 26 (O) and a premium account. The builder form is tried first.
     * If it throws IllegalStateException, the no-argument form is tried; if that throws too, the
     * user sees the not-supported message.
     */
    private void pipModeOnClick(){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (new LoginPreferences(this).isPremium()){

                try {
                    PictureInPictureParams params =
                            new PictureInPictureParams.Builder()
                                    .build();
                    enterPictureInPictureMode(params);
                } catch (IllegalStateException e){
                    try {
                        enterPictureInPictureMode();
                    } catch (IllegalStateException ss){
                        Toast.makeText(this, R.string.this_feature_is_not_supported_for_your_device_yet, Toast.LENGTH_SHORT).show();
                    }
                }

            }else {
                Toast.makeText(this, R.string.this_feature_is_available_only_on_premium_version, Toast.LENGTH_SHORT).show();
            }

        }else {
            Toast.makeText(this, R.string.this_feature_is_not_supported_for_your_device_yet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the platform's mode change onto changeUI, where 2 selects the compact layout and 1 the
     * full one.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if(isInPictureInPictureMode) {
            changeUI(2);
        } else {
            changeUI(1);
        }
    }

    /**
     * A value of 1 restores the full layout. Any other value shrinks to the picture-in-picture
     * layout: it hides the toolbar, lists, reset card and estimates, halves the text sizes (42 to
     * 21 for the reading) and cuts the gauge height from 500 to 100. The banner ad is shown or
     * hidden only for non-premium users, so a premium user's hidden ad stays hidden.
     */
    private void changeUI(int x){
        if (x == 1){
            pipMode.setVisibility(View.VISIBLE);
            mainLinearLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            if (!new LoginPreferences(this).isPremium()){
                adView.setVisibility(View.VISIBLE);
            }
            maxAmpsTxt.setTextSize(14);
            minAmpsTxt.setTextSize(14);
            maxAmpsHead.setTextSize(12);
            minAmpsHead.setTextSize(12);
            current.setTextSize(42);
            currentSuffix.setTextSize(18);
            resetCard.setVisibility(View.VISIBLE);
            // Layout-param heights are in pixels, and requestLayout is needed for the new height
            // to take effect.
            halfGauge.getLayoutParams().height = 500;
            halfGauge.requestLayout();
            dischargePercentHead.setVisibility(View.VISIBLE);
            dischargePercent.setVisibility(View.VISIBLE);
            estHead.setVisibility(View.VISIBLE);
            estTime.setVisibility(View.VISIBLE);
            currentCounter.setVisibility(View.VISIBLE);
        }else {
            pipMode.setVisibility(View.GONE);
            mainLinearLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            if (!new LoginPreferences(this).isPremium()){
                adView.setVisibility(View.GONE);
            }
            maxAmpsTxt.setTextSize(7);
            minAmpsTxt.setTextSize(7);
            maxAmpsHead.setTextSize(6);
            minAmpsHead.setTextSize(6);
            current.setTextSize(21);
            currentSuffix.setTextSize(9);
            resetCard.setVisibility(View.GONE);
            halfGauge.getLayoutParams().height = 100;
            halfGauge.requestLayout();
            dischargePercentHead.setVisibility(View.GONE);
            dischargePercent.setVisibility(View.GONE);
            estHead.setVisibility(View.GONE);
            estTime.setVisibility(View.GONE);
            currentCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view field; all later methods assume these lookups succeeded. The four estimate
     * labels are blanked here so nothing shows before runRunnable writes its first estimate.
     */
    private void initViews(){
        toolbar = findViewById(R.id.main_act_toolbar);
        adView = findViewById(R.id.main_act_adView);
        mainLayout = findViewById(R.id.main_act_main_layout);
        mainCard = findViewById(R.id.main_act_card);
        mainLinearLayout = findViewById(R.id.main_act_layout);
        pipMode = findViewById(R.id.main_act_pip_mode);
        pipImg = findViewById(R.id.main_act_pip_img);
        resetCard = findViewById(R.id.main_act_reset_card);
        resetBtn = findViewById(R.id.main_act_reset_btn);
        maxAmpsTxt = findViewById(R.id.main_act_max_amps);
        minAmpsTxt = findViewById(R.id.main_act_min_amps);
        maxAmpsHead = findViewById(R.id.main_act_max_amps_head);
        minAmpsHead = findViewById(R.id.main_act_min_amps_head);
        halfGauge = findViewById(R.id.main_act_half_gauge);
        currentProg = findViewById(R.id.main_act_amp_progress);
        currentCounter = findViewById(R.id.main_act_amp_counter);
        estTime = findViewById(R.id.main_act_est_txt);
        estTime.setText("");
        estHead = findViewById(R.id.main_act_est_txt_head);
        estHead.setText("");
        dischargePercent = findViewById(R.id.main_act_charging_percent);
        dischargePercent.setText("");
        dischargePercentHead = findViewById(R.id.main_act_charging_percent_head);
        dischargePercentHead.setText("");
        currentSuffix = findViewById(R.id.main_act_amp_txt_2);

        technologyHead = findViewById(R.id.main_act_tech_head);
        statusHead = findViewById(R.id.main_act_status_head);
        percentageHead = findViewById(R.id.main_act_level_head);
        healthHead = findViewById(R.id.main_act_health_head);
        capacityHead = findViewById(R.id.main_act_capacity_head);
        temperatureHead = findViewById(R.id.main_act_temp_head);
        voltageHead = findViewById(R.id.main_act_volt_head);
        brandHead = findViewById(R.id.main_act_brand_head);
        modelHead = findViewById(R.id.main_act_model_head);
        versionHead = findViewById(R.id.main_act_version_head);
        buildHead = findViewById(R.id.main_act_build_head);
        plugHead = findViewById(R.id.main_act_plug_head);

        current = findViewById(R.id.main_act_amp_txt);
        technology = findViewById(R.id.main_act_tech_txt);
        status = findViewById(R.id.main_act_status_txt);
        percentage = findViewById(R.id.main_act_level_txt);
        health = findViewById(R.id.main_act_health_txt);
        capacity = findViewById(R.id.main_act_capacity_txt);
        temperature = findViewById(R.id.main_act_temp_txt);
        voltage = findViewById(R.id.main_act_volt_txt);
        brand = findViewById(R.id.main_act_brand_txt);
        model = findViewById(R.id.main_act_model_txt);
        version = findViewById(R.id.main_act_version_txt);
        build = findViewById(R.id.main_act_build_txt);
        plug = findViewById(R.id.main_act_plug_txt);


        voltGauge = findViewById(R.id.main_act_volt_gauge);
        tempGauge = findViewById(R.id.main_act_temp_gauge);
        levelGauge = findViewById(R.id.main_act_level_gauge);


        technologyCard = findViewById(R.id.main_act_tech_card);
        statusCard = findViewById(R.id.main_act_status_card);
        percentageCard = findViewById(R.id.main_act_level_card);
        healthCard = findViewById(R.id.main_act_health_card);
        capacityCard = findViewById(R.id.main_act_capacity_card);
        temperatureCard = findViewById(R.id.main_act_temp_card);
        voltageCard = findViewById(R.id.main_act_volt_card);
        brandCard = findViewById(R.id.main_act_brand_card);
        modelCard = findViewById(R.id.main_act_model_card);
        versionCard = findViewById(R.id.main_act_version_card);
        buildCard = findViewById(R.id.main_act_build_card);
        plugCard = findViewById(R.id.main_act_plug_card);
        temperatureClick = findViewById(R.id.main_act_temp_card_click);

    }

    /**
     * Reads the charge counter and estimates full capacity from it and the level. It stores that
     * estimate, limited by the design capacity, and shows both as "counter / capacity".
     */
    private void setCurrentCounter(Bundle statV, int currentP){

        // A missing extra counts as 0, and dividing by 1000 gives the value kept in COUNT.
        int mc = statV.getInt("charge_counter", 0);
        COUNT = mc / 1000;
        long maxCapacity;
        float maxC;

        // Scales the remaining charge to 100% using integer division before the multiply; for
        // example, 2549 at 50% gives 50 * 100 = 5000, while 2550 gives 5100.
        try {
            maxC = (COUNT / currentP) * 100;
            maxCapacity = Math.round(maxC);
        } catch (ArithmeticException e){
            e.printStackTrace();
            maxCapacity = Math.round(getBatteryCapacity());
        }

        // Only estimates below the design capacity are kept; anything at or above it is replaced
        // by the rounded design capacity.
        if (maxCapacity < getBatteryCapacity()){
            new SaveSharedPreferences(this).saveMaxCapacity(maxCapacity);
        }else {
            long maxC1 = Math.round(getBatteryCapacity());
            new SaveSharedPreferences(this).saveMaxCapacity(maxC1);
        }

        // Shows the counter against the saved capacity, which runRunnable also uses as the full
        // mark.
        String cs = COUNT + " mA"  + " / " + Math.round(new SaveSharedPreferences(this).getMaxCapacity()) + " mA";
        currentCounter.setText(cs);
    }

    private void setTechCard(Bundle statV){
        technology.setText(statV.getString("technology"));
    }

    /**
     * A missing extra reads as 0 and falls through to the unknown label.
     */
    private void setHealthCard(Bundle statV){

        int healthV = statV.getInt("health");
        health.setText(getHealthString(healthV));
    }

    /**
     * Stores the status for getCurrent, which sets the sign of each current sample from it, and
     * colours the toolbar to match.
     */
    private void setStatusCardAndToolBar(Bundle statV){
        int statusV = statV.getInt("status");
        STATUS = statusV;
        status.setText(getStatusString(statusV));
        setToolbarColor(statusV);
        toolbar.setSubtitle(getStatusString(statusV));
    }

    private void setPlugCard(Bundle statV){
        plug.setText(getPlugTypeString(statV.getInt("plugged")));
    }

    /**
     * The temperature extra is in tenths of a degree Celsius: 312 becomes 31.2 ℃, or about 88.16 ℉
     * when the Fahrenheit setting is on. The gauge gets the value in the active unit, rounded
     * half-up to two decimals, to match the ranges setupTempGauge built for that unit.
     */
    public void setTempCard(Bundle statV){

        float tempData = statV.getInt("temperature") / 10f;
        String celsius = tempData + " \u2103";
        String fahrenheit = (tempData * 9f / 5f + 32f) + " \u2109";

        String resultTemp;

        if (new SaveSharedPreferences(this).isCelsius()){
            resultTemp = celsius;
        }else {
            resultTemp = fahrenheit;
            tempData = tempData * 9f / 5f + 32f;
        }

        temperature.setText(resultTemp);

        BigDecimal bdTemp = new BigDecimal(tempData);
        bdTemp = bdTemp.setScale(2, RoundingMode.HALF_UP);
        double d = bdTemp.doubleValue();
        tempGauge.setValue(d);

        // The flag is saved before the spotlight opens, so later broadcasts skip the tutorial and
        // it appears once.
        if (!new SaveSharedPreferences(this).getTempTut()){
            new SaveSharedPreferences(this).saveTempTut();
            AppUtilities.revealSpotlight(this, temperatureClick,
                    getString(R.string.tap_to_change),
                    getString(R.string.tap_temperate_card_to_change_celsius_to_fahrenheit));

        }

    }

    /**
     * Flips the saved unit, rebuilds the gauge ranges for it, then has the sticky broadcast
     * redelivered so the card and needle show the new unit.
     */
    private void tempCardOnClick(){

        if (new SaveSharedPreferences(this).isCelsius()){
            new SaveSharedPreferences(this).saveTempPref(false);
            Toast.makeText(this, R.string.temperature_unit_is_set_to_fahrenheit, Toast.LENGTH_SHORT).show();
        }else {
            new SaveSharedPreferences(this).saveTempPref(true);
            Toast.makeText(this, R.string.temperature_unit_is_set_to_celsius, Toast.LENGTH_SHORT).show();
        }

        // Ranges are replaced before the broadcast comes back, so the new value lands on the scale
        // of its own unit.
        setupTempGauge();
        // Re-registering delivers the sticky battery broadcast again so the cards refresh
        unregisterReceiver(broadcastReceiver);
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    /**
     * The voltage extra is in millivolts: 3850 becomes 3.85V on the card. The gauge, which spans 3
     * to 5 V, gets the value rounded half-up to two decimals.
     */
    private void setVoltCard(Bundle statV){

        float voltData = statV.getInt("voltage");
        voltData = voltData / 1000f;
        String resultVolt = voltData + "V";
        voltage.setText(resultVolt);

        BigDecimal bdVolt = new BigDecimal(voltData);
        bdVolt = bdVolt.setScale(2, RoundingMode.HALF_UP);
        double d = bdVolt.doubleValue();
        voltGauge.setValue(d);

    }

    /**
     * Colours the toolbar and status bar by status. An unknown status matches no case and leaves
     * the previous colours.
     */
    private void setToolbarColor(int batteryStatus){

        switch (batteryStatus){

            case BatteryManager.BATTERY_STATUS_CHARGING:
                toolbar.setBackgroundColor(getResources().getColor(R.color.classyGreen));
                AppUtilities.setStatusBarColor(this, R.color.classyGreen);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                toolbar.setBackgroundColor(getResources().getColor(R.color.classyPink));
                AppUtilities.setStatusBarColor(this, R.color.classyPink);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                toolbar.setBackgroundColor(getResources().getColor(R.color.classyAmber));
                AppUtilities.setStatusBarColor(this, R.color.classyAmber);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                toolbar.setBackgroundColor(getResources().getColor(R.color.classyBlue));
                AppUtilities.setStatusBarColor(this, R.color.classyBlue);
                break;

        }

    }

    /**
     * Fills the level card, the level gauge and the progress bar with the whole-number percentage;
     * the animated setProgress overload needs API 24.
     */
    private void setPercentCard(int l){
        String percentD = l + "%";
        percentage.setText(percentD);

        levelGauge.setValue(l);
        if (Build.VERSION.SDK_INT >= 24) {
            currentProg.setProgress(l, true);
        }else {
            currentProg.setProgress(l);
        }

    }

    /**
     * Rounds a current up to the next thousand for the amp gauge's end, keeping exact thousands:
     * 2500 gives 3000, 3000 stays 3000 and 3001 gives 4000. Anything up to 2000, including zero or
     * negatives, gives 2000, and anything above 10000 gives 11000.
     */
    private int roundOffTo1000(int y) {
        if (y > 10000){
            return 11000;
        } else if (y > 9000){
            return 10000;
        } else if (y > 8000){
            return 9000;
        } else if (y > 7000){
            return 8000;
        } else if (y > 6000){
            return 7000;
        } else if (y > 5000){
            return 6000;
        } else if (y > 4000){
            return 5000;
        } else if (y > 3000){
            return 4000;
        } else if (y > 2000){
            return 3000;
        } else
            return 2000;
    }

    private void onReceivedBroadcast(Intent intent){

        int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        boolean batteryExist = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        Bundle batteryStats = intent.getExtras();

        // A missing present flag counts as no battery; only placeholders are shown then, and COUNT
        // and STATUS keep their previous values.
        if (!batteryExist || batteryStats == null){
            toolbar.setSubtitle(R.string.no_battery_found);
            technology.setText("-");
            temperature.setText("-");
            voltage.setText("-");
            current.setText(getString(R.string.no_battery_found));
            health.setText("-");
            status.setText("-");
            plug.setText("-");
            percentage.setText("-");

        }else {

            // Whole percentage by integer division, e.g. level 45 on scale 50 gives 90.
            // setStatusCardAndToolBar below also updates STATUS for the next current sample.
            int percentRaw = batteryLevel * 100 / batteryScale;

            setTechCard(batteryStats);
            setTempCard(batteryStats);
            setVoltCard(batteryStats);
            setCurrentCounter(batteryStats, percentRaw);
            setHealthCard(batteryStats);
            setStatusCardAndToolBar(batteryStats);
            setPlugCard(batteryStats);
            setPercentCard(percentRaw);

        }

    }

    /**
     * Registered in onCreate, re-registered when the temperature unit changes, and unregistered in
     * onDestroy. Each battery intent goes to onReceivedBroadcast on the main thread.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceivedBroadcast(intent);

        }
    };

    /**
     * Reads the instantaneous current and returns it with the sign set by status. Charging or full
     * is made positive, discharging or not charging is made negative, and any other status keeps
     * the raw sign. Returns 0 when the battery service is unavailable.
     */
    private float getCurrent(int status){

        float current = 0f;

        try {

            BatteryManager spcBatteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);

            if (spcBatteryManager != null) {
                current = spcBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        if (current < 0f) {
                            current = current * -1;
                        }
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        if (current > 0f) {
                            current = current * -1;
                        }
                        break;
                }

            }

            // Some devices report the current in microamperes or smaller units
            if (current > 6000f || current < -6000f) {

                // Each step divides by 1000 while the magnitude is still above 6000. For example,
                // -450000 becomes -450 after one step and 2000000000 becomes 2000 after two;
                // values already within ±6000 are returned as read.
                current = current / 1000f;
                if (current > 6000f || current < -6000f) {

                    current = current / 1000f;
                    if (current > 6000f || current < -6000f) {

                        return current / 1000f / 1000f;

                    } else {
                        return current;
                    }

                } else {
                    return current;
                }

            } else {
                return current;
            }

        } catch (ArithmeticException e){
            return current;
        }


    }

    /**
     * Reads the design capacity in mAh from the hidden PowerProfile class by reflection, building
     * a new instance on each call. Any failure is logged and leaves the result at 0. If the
     * constructor fails, invoking the getter on a null instance throws and is caught the same way.
     */
    public double getBatteryCapacity() {
        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        double batteryCapacity = 0;

        try {
            batteryCapacity = (Double) Class
                    .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile_, "battery.capacity");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return batteryCapacity;
    }

    /**
     * Rebuilds the temperature scale for the saved unit: six colour bands from -50 to 50 in
     * Celsius, or from -140 to 140 in Fahrenheit. Clearing the ranges first lets tempCardOnClick
     * call it again without the old unit's bands stacking up.
     */
    private void setupTempGauge(){

        boolean checkTemp = new SaveSharedPreferences(this).isCelsius();
        tempGauge.setRanges(new ArrayList<>());

        if (checkTemp){
            Range range1 = new Range();
            range1.setColor(ContextCompat.getColor(this, R.color.meter_icyblue));
            range1.setFrom(-50.0);
            range1.setTo(0.0);

            Range range2 = new Range();
            range2.setColor(ContextCompat.getColor(this, R.color.meter_blue));
            range2.setFrom(0.0);
            range2.setTo(15.0);

            Range range3 = new Range();
            range3.setColor(ContextCompat.getColor(this, R.color.meter_green));
            range3.setFrom(15.0);
            range3.setTo(25.0);

            Range range4 = new Range();
            range4.setColor(ContextCompat.getColor(this, R.color.meter_yellow));
            range4.setFrom(25.0);
            range4.setTo(37.0);

            Range range5 = new Range();
            range5.setColor(ContextCompat.getColor(this, R.color.meter_red));
            range5.setFrom(37.0);
            range5.setTo(49.0);

            Range range6 = new Range();
            range6.setColor(ContextCompat.getColor(this, R.color.meter_deepRed));
            range6.setFrom(49.0);
            range6.setTo(50.0);

            tempGauge.addRange(range1);
            tempGauge.addRange(range2);
            tempGauge.addRange(range3);
            tempGauge.addRange(range4);
            tempGauge.addRange(range5);
            tempGauge.addRange(range6);

            tempGauge.setMinValue(-50.0);
            tempGauge.setMaxValue(50.0);

        }else {

            Range range1 = new Range();
            range1.setColor(ContextCompat.getColor(this, R.color.meter_icyblue));
            range1.setFrom(-140.0);
            range1.setTo(32.0);

            Range range2 = new Range();
            range2.setColor(ContextCompat.getColor(this, R.color.meter_blue));
            range2.setFrom(32.0);
            range2.setTo(60.0);

            Range range3 = new Range();
            range3.setColor(ContextCompat.getColor(this, R.color.meter_green));
            range3.setFrom(60.0);
            range3.setTo(80.0);

            Range range4 = new Range();
            range4.setColor(ContextCompat.getColor(this, R.color.meter_yellow));
            range4.setFrom(80.0);
            range4.setTo(100.0);

            Range range5 = new Range();
            range5.setColor(ContextCompat.getColor(this, R.color.meter_red));
            range5.setFrom(100.0);
            range5.setTo(120.0);

            Range range6 = new Range();
            range6.setColor(ContextCompat.getColor(this, R.color.meter_deepRed));
            range6.setFrom(120.0);
            range6.setTo(140.0);

            tempGauge.addRange(range1);
            tempGauge.addRange(range2);
            tempGauge.addRange(range3);
            tempGauge.addRange(range4);
            tempGauge.addRange(range5);
            tempGauge.addRange(range6);

            tempGauge.setMinValue(-140.0);
            tempGauge.setMaxValue(140.0);

        }

    }

    /**
     * Four half-volt bands from 3 to 5 V. It adds to any existing ranges without clearing them,
     * and onCreate is its only caller.
     */
    private void setupVoltGauge(){

        Range range1 = new Range();
        range1.setColor(ContextCompat.getColor(this, R.color.meter_red));
        range1.setFrom(3);
        range1.setTo(3.5);

        Range range2 = new Range();
        range2.setColor(ContextCompat.getColor(this, R.color.meter_orange));
        range2.setFrom(3.5);
        range2.setTo(4);

        Range range3 = new Range();
        range3.setColor(ContextCompat.getColor(this, R.color.meter_yellow));
        range3.setFrom(4);
        range3.setTo(4.5);

        Range range4 = new Range();
        range4.setColor(ContextCompat.getColor(this, R.color.meter_green));
        range4.setFrom(4.5);
        range4.setTo(5);

        voltGauge.addRange(range1);
        voltGauge.addRange(range2);
        voltGauge.addRange(range3);
        voltGauge.addRange(range4);

        voltGauge.setMinValue(3.0);
        voltGauge.setMaxValue(5.0);

    }

    /**
     * Builds a scale symmetric about zero, from -cc to cc: red for discharge below -50, a neutral
     * band within ±50 and green for charging above 50. Ranges are cleared first because saveMaxAps
     * rebuilds the gauge whenever a reading passes its end. The needle is reset to 0 until the
     * next sample.
     */
    private void setupAmpGauge(int cc){

        halfGauge.setRanges(new ArrayList<>());
        Range range1 = new Range();
        range1.setColor(ContextCompat.getColor(this, R.color.meter_red));
        range1.setFrom(-cc);
        range1.setTo(-50.0);

        Range range2 = new Range();
        range2.setColor(ContextCompat.getColor(this, R.color.snowWhite));
        range2.setFrom(-50.0);
        range2.setTo(50.0);

        Range range3 = new Range();
        range3.setColor(ContextCompat.getColor(this, R.color.meter_green));
        range3.setFrom(50.0);
        range3.setTo(cc);

        halfGauge.addRange(range1);
        halfGauge.addRange(range2);
        halfGauge.addRange(range3);

        halfGauge.setMinValue(-cc);
        halfGauge.setMaxValue(cc);

        halfGauge.setValue(0);
    }

    /**
     * Five 20-point bands over 0 to 100 percent, set once from onCreate.
     */
    private void setupLevelGauge(){

        Range range1 = new Range();
        range1.setColor(ContextCompat.getColor(this, R.color.meter_red));
        range1.setFrom(0.0);
        range1.setTo(20.0);

        Range range2 = new Range();
        range2.setColor(ContextCompat.getColor(this, R.color.meter_orange));
        range2.setFrom(20.0);
        range2.setTo(40.0);

        Range range3 = new Range();
        range3.setColor(ContextCompat.getColor(this, R.color.meter_yellow));
        range3.setFrom(40.0);
        range3.setTo(60.0);

        Range range4 = new Range();
        range4.setColor(ContextCompat.getColor(this, R.color.meter_pistachio));
        range4.setFrom(60.0);
        range4.setTo(80.0);

        Range range5 = new Range();
        range5.setColor(ContextCompat.getColor(this, R.color.meter_green));
        range5.setFrom(80.0);
        range5.setTo(100.0);

        levelGauge.addRange(range1);
        levelGauge.addRange(range2);
        levelGauge.addRange(range3);
        levelGauge.addRange(range4);
        levelGauge.addRange(range5);

        levelGauge.setMinValue(0.0);
        levelGauge.setMaxValue(100.0);
    }
    
    /**
     * Only AC and USB get a label; any other code, including 0 while unplugged and wireless
     * charging, shows the on-battery text.
     */
    private String getPlugTypeString(int code){
        String result = getString(R.string.on_battery);

        switch (code){
            case BatteryManager.BATTERY_PLUGGED_AC:
                result = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                result = "USB";
                break;
        }

        return result;
    }

    /**
     * Maps a battery status code to its label; codes other than the four handled ones show
     * unknown.
     */
    private String getStatusString(int code){
        String result = getString(R.string.unknown);

        switch (code){
            case BatteryManager.BATTERY_STATUS_CHARGING:
                result = getString(R.string.charging);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                result = getString(R.string.discharging);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                result = getString(R.string.full);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                result = getString(R.string.not_charging);
                break;
        }

        return result;
    }

    /**
     * Codes other than the five handled ones, such as cold, show unknown.
     */
    private String getHealthString(int code){

        String result = getString(R.string.unknown);

        switch (code){
            case BatteryManager.BATTERY_HEALTH_DEAD:
                result = getString(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                result = getString(R.string.good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                result = getString(R.string.over_heat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                result = getString(R.string.over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                result = getString(R.string.failure);
                break;
        }

        return result;
    }

    /**
     * Scans the public static fields of VERSION_CODES for the one whose value equals the running
     * SDK level, e.g. "R" on API 30; getInt ignores its object argument for static fields. If
     * several constants share the value, the last one scanned wins, and no match leaves the
     * unknown label.
     */
    private String getVersionName(){
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String fieldName = getString(R.string.unknown);
        for (Field field : fields) {
            try {
                int fieldValue = field.getInt(Build.VERSION_CODES.class);
                if (fieldValue == Build.VERSION.SDK_INT) {
                    fieldName = field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fieldName;
    }

    /**
     * Builds the toolbar menu, including the custom profile action view. onResume invalidates the
     * menu, so this reruns after returning from the profile screen and picks up premium and
     * sign-in changes. Premium hides the banner ad and the premium item, and a signed-in account's
     * photo is loaded into the profile image with Glide.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_act_gauges_menu, menu);

        menuItem = menu.findItem(R.id.main_act_menu_profile);

        View view = menuItem.getActionView();
        if (view != null) {
            menuImage = view.findViewById(R.id.ic_custom_profile_image);
            menuBtn = view.findViewById(R.id.ic_custom_profile_click);
            premiumImg = view.findViewById(R.id.ic_custom_profile_premium);

            if (new LoginPreferences(this).isPremium()) {
                toolbar.setTitle("Charge Meter Premium");
                premiumImg.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
            } else {
                toolbar.setTitle("Charge Meter");
                premiumImg.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        }

        if (!new LoginPreferences(this).isUserLoggedOut()) {
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
            if (acct != null) {
                Glide.with(this).load(acct.getPhotoUrl()).into(menuImage);
            }
        }

        if (new LoginPreferences(this).isPremium()) {
            MenuItem item1 = menu.findItem(R.id.main_act_menu_premium);
            item1.setVisible(false);
        }

        MenuItem item3 = menu.findItem(R.id.main_act_menu_mode);
        boolean isdark = AppUtilities.isDarkMode(this);
        if (isdark){
            item3.setTitle(getString(R.string.disable_dark_mode));
            item3.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_wb_sunny_24));
        }else {
            item3.setTitle(getString(R.string.enable_dark_mode));
            item3.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_nights_stay_24));
        }

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.openProfileAct(MainActivity.this);
            }
        });
        return true;
    }

    /**
     * The dark-mode item flips the saved mode, invalidates the menu so its title and icon swap,
     * and repaints the screen with setMode. Every item still reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.main_act_menu_premium:
                ProfileActivity.openProfileAct(this);
                break;
            case R.id.main_act_menu_language:
                LanguageActivity.openLanguageAct(this);
                break;
            case R.id.main_act_menu_share:
                // Snapshot of the main card as currently drawn, shared with the promotional
                // message.
                Bitmap bitmap = viewToBitmap(mainCard);
                String message = "Hey! Check out my battery performance.\n\n" +
                        "Download Charge Meter to see your battery performance and find out which adapter and cable gives the best performance for your device.\n\n" +
                        "Click this link to download Charge Meter for free.\n" +
                        "https://play.google.com/store/apps/details?id=dev.km.android.chargemeter\n\n\n" +
                        "Highlights\n\n" +
                        "- Measure real battery capacity.\n" +
                        "- Look up the discharge speed and battery consumption per app.\n" +
                        "- know how long it takes before your battery is charged.\n" +
                        "- know when you will run out of battery.\n" +
                        "- Measure the battery temperature.";
                onClickShare(bitmap, message);
                break;

            case R.id.main_act_menu_mode:
                if (AppUtilities.isDarkMode(this)){
                    AppUtilities.setDarkMode(this, false);
                }else {
                    AppUtilities.setDarkMode(this, true);
                }
                invalidateOptionsMenu();
                setMode();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        // The polling loop and the battery receiver end with the screen.
        handler.removeCallbacks(runnable);
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null){
            adView.resume();
        }
        // Rebuilds the menu each time the screen returns, so premium or sign-in changes made
        // elsewhere appear.
        invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        if (adView != null){
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Draws the view as it currently is into a new bitmap of the same size. A view that has not
     * been laid out has zero size, and createBitmap rejects that.
     */
    public Bitmap viewToBitmap(View v){

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap to the shared image store and shares its URI together with the message. A
     * RuntimeException on the way, such as a null path from insertImage reaching Uri.parse, falls
     * back to sharing the message as plain text.
     */
    public void onClickShare(Bitmap bitmap, String msg){

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                    bitmap, "Charge Meter_" + getTimeStamp(), null);
            Uri uri = Uri.parse(path);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, msg);

            startActivity(Intent.createChooser(share, getString(R.string.share_using)));

        } catch (RuntimeException e){
            Log.e("error_sharing: ", String.valueOf(e));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, msg);

            startActivity(Intent.createChooser(share, getString(R.string.share_using)));
        }

    }

    /**
     * Milliseconds since the epoch, used to give each saved snapshot a distinct title.
     */
    private String getTimeStamp(){
        long time = System.currentTimeMillis();
        return String.valueOf(time);
    }

    /**
     * One sampling tick: it reads the current, updates the amp gauge and the record readings, then
     * refines the charging or backup estimate. Positive current follows the charging path; zero or
     * negative current follows the discharging path.
     */
    private void runRunnable(){

        // The sign comes from STATUS, set by the latest broadcast.
        float amps = getCurrent(STATUS);

        // May widen the amp gauge before the needle is set below.
        saveMaxAps(amps);

        BigDecimal biga = new BigDecimal(amps);
        biga = biga.setScale(2, RoundingMode.HALF_UP);
        double dd = biga.doubleValue();

        halfGauge.setValue(dd);

        // Capacity saved by setCurrentCounter; it is also the full mark that COUNT is compared
        // with.
        float maxC = new SaveSharedPreferences(this).getMaxCapacity();
        int ampsRound = Math.round(amps);
        current.setText(ampsRound +  " ");
        currentSuffix.setText("mA");

        // Current as a positive share of capacity per hour: 1500 mA on a capacity of 5000 gives
        // 30, shown as "30% per hour".
        float percent = (amps / maxC) * 100;
        if (percent < 0f){
            percent = percent * -1f;
        }

        if (amps > 0f) {

            saveChargingAmps(amps);
            statusCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.classyGreen));

            // A charge counter still below the capacity means charging is not done; otherwise the
            // fully-charged message replaces the estimate.
            if (COUNT < maxC) {

                // While no charging average exists, every charging tick clears the discharge state
                // and the sample list and shows the calculating headings.
                if (Average_COUNT == 0f) {
                    Average_STAND_COUNT = 0f;
                    sround = 0;
                    average_mah_values.clear();
                    estimate = "";
                    estimate_head = getString(R.string.calculating_estimated_charging_time);
                    estimate_percent = "";
                    estimate_percent_head = getString(R.string.calculating_charging_speed);
                }

                average_mah_values.add(amps);

                // Keeps the window at nine samples at most by dropping the oldest once a tenth
                // arrives.
                if (average_mah_values.size() == 10)
                    average_mah_values.remove(0);


                round = round + 1;
                // From the tenth charging tick on, the estimate is recomputed on every tick.
                if (round > 9) {

                    float in_values = 0;

                    for (int i = 0; i < average_mah_values.size(); i++) {
                        if (i < 10) {
                            in_values += average_mah_values.get(i);
                        }
                    }

                    Average_COUNT = in_values / average_mah_values.size();

                    // Minutes to full: a capacity of 5000, a counter of 3000 and an average of
                    // 1000 mA give (5000 - 3000) / 1000 * 60 = 120, shown as "2hrs 0mins".
                    int t = getTimeRemaining(Average_COUNT, COUNT, maxC);
                    estimate = (t / 60) + "hrs " + (t % 60) + "mins";
                    estimate_head = getString(R.string.estimated_charging_time);
                    estimate_percent = Math.round(percent) + "% per hour";
                    estimate_percent_head = getString(R.string.charging_at);

                }

            } else {
                estimate = getString(R.string.battery_fully_charged);
                estimate_head = "";
                estimate_percent = "";
                estimate_percent_head = "";
            }

        } else {

            // Zero current also counts as discharging here.
            saveDischargingAmps(amps);

            if (AppUtilities.isDarkMode(this)){
                statusCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.darkGray));
            }else {
                statusCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.snowWhite));
            }

            // While no discharge average exists, every such tick clears the charging state and the
            // sample list and shows the calculating headings.
            if (Average_STAND_COUNT == 0f) {
                Average_COUNT = 0f;
                round = 0;
                average_mah_values.clear();
                estimate = "";
                estimate_head = getString(R.string.calculating_estimated_backup_time);
                estimate_percent = "";
                estimate_percent_head = getString(R.string.calculating_discharge_speed);
            }

            // Stored as a positive magnitude so the average and getStandbyTime work with a
            // positive drain.
            float ampsP = amps * -1;
            average_mah_values.add(ampsP);

            if(average_mah_values.size() == 10) {
                average_mah_values.remove(0);
            }

            sround = sround + 1;
            // From the tenth discharging tick on, the backup estimate is recomputed on every tick.
            if (sround > 9) {

                float in_values = 0;

                for(int i=0; i < average_mah_values.size(); i++){
                    in_values += average_mah_values.get(i);
                }

                Average_STAND_COUNT = in_values/average_mah_values.size();

                // Minutes left. For example, 3000 / 500 * 60 = 360, shown as "6hrs 0mins". With no
                // drain there is no time to estimate.
                if (Average_STAND_COUNT > 0f) {
                    int t = getStandbyTime(Average_STAND_COUNT, COUNT);
                    estimate = (t/60) + "hrs " + (t%60) + "mins";
                    estimate_head = getString(R.string.estimated_backup_time);
                    estimate_percent = Math.round(percent) + "% per hour";
                    estimate_percent_head = getString(R.string.discharging_at);
                }

            }
        }

        // All four strings are written every tick, so an earlier estimate stays visible while
        // later ticks leave the strings unchanged.
        estHead.setText(estimate_head);
        estTime.setText(estimate);
        dischargePercent.setText(estimate_percent);
        dischargePercentHead.setText(estimate_percent_head);

        // Reposts the loop one second ahead; onDestroy removes it.
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Minutes left to charge: the missing charge (ccc - cc) divided by the rate cd, times 60,
     * rounded.
     */
    private int getTimeRemaining(float cd, float cc, float ccc){
        return Math.round(((ccc - cc)/cd) * 60f);
    }

    /**
     * Minutes until the counter cc runs out at drain cd, rounded.
     */
    private int getStandbyTime(float cd, int cc){
        return Math.round(((float) cc/cd) * 60f);
    }

    /**
     * Compares the reading's magnitude, from either direction, with the gauge end built from the
     * saved peak charge current. A larger reading becomes the saved peak and the gauge is rebuilt.
     * For example, a saved 2800 gives an end of 3000, and a reading of -3200 stores 3200 and
     * widens the scale to 4000.
     */
    private void saveMaxAps(float mCurrent){

        if (mCurrent < 0f){
            mCurrent = mCurrent * - 1f;
        }

        if (mCurrent > roundOffTo1000(new SaveSharedPreferences(this).getMaxChargeAmps())) {

            new SaveSharedPreferences(this).saveMaxChargeAmps(Math.round(mCurrent));

            int x = roundOffTo1000(new SaveSharedPreferences(this).getMaxChargeAmps());
            setupAmpGauge(x);
        }
    }

    /**
     * Keeps the highest and lowest charging currents in preferences. It shows the stored record,
     * or the new reading when it beats the record, rounded to whole mA.
     */
    private void saveChargingAmps(float sAmp){

        int mCharge = new SaveSharedPreferences(this).getMaxChargeAmps();
        float maxSaved = mCharge;
        int minCharge = new SaveSharedPreferences(this).getMinChargeAmps();
        float minSaved = minCharge;

        if (sAmp > maxSaved){
            new SaveSharedPreferences(this).saveMaxChargeAmps(Math.round(sAmp));
            String s = " " + Math.round(sAmp) + " mA";
            maxAmpsTxt.setText(s);
        }else {
            String s = " " + Math.round(maxSaved) + " mA";
            maxAmpsTxt.setText(s);
        }

        if (sAmp < minSaved){
            new SaveSharedPreferences(this).saveMinChargeAmps(Math.round(sAmp));
            String s = " " + Math.round(sAmp) + " mA";
            minAmpsTxt.setText(s);
        }else {
            String s = " " + Math.round(minSaved) + " mA";
            minAmpsTxt.setText(s);
        }

    }

    /**
     * Same as saveChargingAmps but for discharge: it records magnitudes and displays them with a
     * leading minus, so a reading of -420 is recorded as 420 and shown as " -420 mA".
     */
    private void saveDischargingAmps(float sAmp){

        float s = sAmp * -1f;

        int mCharge = new SaveSharedPreferences(this).getMaxDischargeAmps();
        float maxSaved = mCharge;
        int minCharge = new SaveSharedPreferences(this).getMinDischargeAmps();
        float minSaved = minCharge;

        if (s > maxSaved){
            new SaveSharedPreferences(this).saveMaxDischargeAmps(Math.round(s));
            String s1 = " -" + Math.round(s) + " mA";
            maxAmpsTxt.setText(s1);
        }else {
            String s1 = " -" + Math.round(maxSaved) + " mA";
            maxAmpsTxt.setText(s1);
        }

        if (s < minSaved){
            new SaveSharedPreferences(this).saveMinDischargeAmps(Math.round(s));
            String s1 = " -" + Math.round(s) + " mA";
            minAmpsTxt.setText(s1);
        }else {
            String s1 = " -" + Math.round(minSaved) + " mA";
            minAmpsTxt.setText(s1);
        }

    }

    /**
     * Clears the stored records and shows placeholders; the next tick rewrites both labels from
     * whatever resetData left.
     */
    private void resetBtnOnClick(){
        new SaveSharedPreferences(this).resetData();
        maxAmpsTxt.setText(" - - -");
        minAmpsTxt.setText(" - - -");
    }

    private void loadAd(){}

    private void loadBannerAd(){}

    private void loadInterstitialAd(){}

    /**
     * Premium users get the rating prompt on every launch until they answer it; others get it only
     * when the launch count is a multiple of four, such as the 4th or 8th. onCreate raised the
     * count just before this, and a failed interstitial load adds two more.
     */
    private void checkAndShowLike(){
        if (!AppUtilities.askedLike(this)){
            if (new LoginPreferences(this).isPremium()){
                likeCmDialog(this);
            }else {
                int count = new SaveSharedPreferences(this).getCount();
                if (count % 4 == 0){
                    likeCmDialog(this);
                }
            }
        }
    }

    /**
     * Shows the custom rating dialog on a transparent window so the layout's own background gives
     * it its shape. Either answer marks the prompt as asked, which stops checkAndShowLike from
     * showing it again; yes also opens the Play review flow.
     */
    private void likeCmDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.cm_like_dialog, null);

        TextView noBtn = view.findViewById(R.id.cmld_no_btn);
        TextView yesBtn = view.findViewById(R.id.cmld_yes_btn);

        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilities.setAskedLike(activity);
                alertDialog.dismiss();
                Toast.makeText(activity, R.string.thank_you_for_your_valuable_feedback, Toast.LENGTH_SHORT).show();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilities.setAskedLike(activity);
                alertDialog.dismiss();
                psDialog(activity);
            }
        });

    }

    /**
     * Requests the Play in-app review and launches it when the request succeeds; a failed request
     * ends silently. The thank-you toast shows whenever the launched flow completes, whatever the
     * user did in it.
     */
    private void psDialog(Activity activity) {

        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            AppUtilities.setAskedLike(activity);
                            Toast.makeText(activity, R.string.thank_you_for_your_valuable_feedback, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }
        });

    }

    /**
     * Applies the saved language, or the device default when none is saved, to the process default
     * locale and to the base context's resources. It must run before setContentView, because views
     * inflated before the update keep the old strings.
     */
    private void setAppLanguage(){

        String lang = new SaveSharedPreferences(this).getLanguage();
        if (lang.isEmpty()){
            try {
                Locale locale = Locale.getDefault();
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            } catch (IllformedLocaleException e){
                e.printStackTrace();
            }
        }else {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

    }

}
