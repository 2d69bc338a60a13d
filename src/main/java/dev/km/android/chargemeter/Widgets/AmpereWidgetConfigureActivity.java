package dev.km.android.chargemeter.Widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.Activities.ProfileActivity;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Utilities.AppUtilities;

/**
 * The configuration screen for the {@link AmpereWidget AmpereWidget} AppWidget.
 */
public class AmpereWidgetConfigureActivity extends Activity implements View.OnClickListener {

    /**
     * Stays INVALID until a valid widget ID arrives in the launch intent; onCreate finishes the
     * activity if it never does.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * A single preferences file for all widgets, with one key per widget made from a prefix plus
     * the widget ID, e.g. "appwidget_bg_42".
     */
    private static final String PREFS_NAME = "dev.km.android.chargemeter.Widgets.AmpereWidget";
    private static final String PREF_BG_PREFIX_KEY = "appwidget_bg_";
    private static final String PREF_MODE_PREFIX_KEY = "appwidget_mode_";

    // Define the tag for Background
    public static final String WHITE = "widget_bg_white"; // Defining White tag
    /**
     * This value doubles as the default from getBgPref, and AmpereWidget compares against it to
     * hide the background.
     */
    public static final String TRANSPARENT = "widget_bg_transparent"; // Defining Transparent tag

    // Define the tags for the refresh modes
    public static final int POWER_SAVING = 101; // Defining power saving mode tag
    public static final int ECO_FRIENDLY = 102; // Defining eco friendly mode tag
    public static final int RECOMMENDED = 103; // Defining recommended mode tag
    /**
     * The mode values are stored as plain ints, and AmpereWidget looks only for PERFORMANCE; the
     * other three modes do not schedule a refresh there.
     */
    public static final int PERFORMANCE = 104; // Defining performance mode tag

    /**
     * Both fields are set before the first call to setSelectedLayout, which assumes BACKGROUND is
     * not null.
     */
    private String BACKGROUND;
    private int MODE;

    TextView whiteBtn, transBtn;
    ImageView whiteTick, transTick;
    LinearLayout powerSavingBtn, ecoFriendlyBtn, recommendedBtn, performanceBtn;
    ImageButton powerSavingHelp, ecoFriendlyHelp, recommendedHelp, performanceHelp;
    ImageView powerSavingTick, ecoFriendlyTick, recommendedTick, performanceTick;
    Button doneBtn;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);
        // Layout is set before the premium check, so the else branch still has a valid content
        // view while it finishes.
        setContentView(R.layout.widget_configure);

        // Open this activity only if the user is premium
        if (new LoginPreferences(this).isPremium()) {
            // Views must exist before setSelectedLayout and the listener setup that follow.
            initViews();

            // By default set up the background type to white
            BACKGROUND = WHITE;

            // By default set up the mode to performance
            MODE = PERFORMANCE;

            // Update the layout with default background setting and default mode
            setSelectedLayout();

            // Set click listeners
            whiteBtn.setOnClickListener(this);
            transBtn.setOnClickListener(this);
            powerSavingBtn.setOnClickListener(this);
            ecoFriendlyBtn.setOnClickListener(this);
            recommendedBtn.setOnClickListener(this);
            performanceBtn.setOnClickListener(this);
            powerSavingHelp.setOnClickListener(this);
            ecoFriendlyHelp.setOnClickListener(this);
            recommendedHelp.setOnClickListener(this);
            performanceHelp.setOnClickListener(this);
            doneBtn.setOnClickListener(this);

            // Find the widget id from the intent.
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mAppWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }

            // If this activity was started with an intent without an app widget ID, finish with an error.
            if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                // finish is called after the listeners are set up; RESULT_CANCELED is already set,
                // so the host drops the placement.
                finish();
            }
        } else {
            // Non-premium users leave with RESULT_CANCELED, so the widget is not placed.
            finish();
            ProfileActivity.openProfileAct(this);
            Toast.makeText(this, "Get premium to use this feature", Toast.LENGTH_SHORT).show();
        }
    }

    // View initializer method
    private void initViews() {
        whiteBtn = findViewById(R.id.widget_configure_white);
        transBtn = findViewById(R.id.widget_configure_transparent);
        whiteTick = findViewById(R.id.widget_configure_white_tick);
        transTick = findViewById(R.id.widget_configure_transparent_tick);

        powerSavingBtn = findViewById(R.id.widget_configure_mode_1);
        ecoFriendlyBtn = findViewById(R.id.widget_configure_mode_2);
        recommendedBtn = findViewById(R.id.widget_configure_mode_3);
        performanceBtn = findViewById(R.id.widget_configure_mode_4);

        powerSavingHelp = findViewById(R.id.widget_configure_mode_1_help);
        ecoFriendlyHelp = findViewById(R.id.widget_configure_mode_2_help);
        recommendedHelp = findViewById(R.id.widget_configure_mode_3_help);
        performanceHelp = findViewById(R.id.widget_configure_mode_4_help);

        powerSavingTick = findViewById(R.id.widget_configure_mode_1_tick);
        ecoFriendlyTick = findViewById(R.id.widget_configure_mode_2_tick);
        recommendedTick = findViewById(R.id.widget_configure_mode_3_tick);
        performanceTick = findViewById(R.id.widget_configure_mode_4_tick);

        doneBtn = findViewById(R.id.widget_configure_done_btn);
    }

    // Write the background pref to the SharedPreferences object for this widget
    static void setBgPref(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putString(PREF_BG_PREFIX_KEY + appWidgetId, text);
        prefs.apply();
    }

    // Get the background pref from the SharedPreferences object
    static String getBgPref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // With no stored value this returns TRANSPARENT, although the configure screen preselects
        // WHITE.
        return prefs.getString(PREF_BG_PREFIX_KEY + appWidgetId, TRANSPARENT);
    }

    // Delete the background pref
    static void deleteBgPref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_BG_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    // Write the mode pref to the SharedPreferences object for this widget
    static void setModePref(Context context, int appWidgetId, int mode) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putInt(PREF_MODE_PREFIX_KEY + appWidgetId, mode);
        prefs.apply();
    }

    // Get mode pref from SharedPreferences object
    static int getModePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // With no stored value this returns PERFORMANCE, which turns on one-second refreshes for
        // that widget.
        return prefs.getInt(PREF_MODE_PREFIX_KEY + appWidgetId, PERFORMANCE);
    }

    // Delete mode pref
    static void deleteModePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_MODE_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    @Override
    public void onClick(View view) {
        // Mode and background choices only change fields and ticks; nothing is saved until the
        // done button is pressed.
        switch (view.getId()) {
            case R.id.widget_configure_white:
                BACKGROUND = WHITE;
                setSelectedLayout();
                break;

            case R.id.widget_configure_transparent:
                BACKGROUND = TRANSPARENT;
                setSelectedLayout();
                break;

            case R.id.widget_configure_done_btn:
                saveConfiguration();
                break;

            case R.id.widget_configure_mode_1:
                MODE = POWER_SAVING;
                setSelectedLayout();
                break;

            case R.id.widget_configure_mode_1_help:
                // Show power saving mode info dialog
                AppUtilities.infoDialog(this, "Power Saving Mode", getString(R.string.value_refreshes_when_you_tap_the_widget_npower_consumption_is_extremely_low));
                break;

            case R.id.widget_configure_mode_2:
                MODE = ECO_FRIENDLY;
                setSelectedLayout();
                break;

            case R.id.widget_configure_mode_2_help:
                // Show eco friendly mode info toast
                Toast.makeText(this, "Refreshes automatically for 10s and stops", Toast.LENGTH_SHORT).show();
                break;

            case R.id.widget_configure_mode_3:
                MODE = RECOMMENDED;
                setSelectedLayout();
                break;

            case R.id.widget_configure_mode_3_help:
                // Show recommended mode info toast
                Toast.makeText(this, "Refreshes automatically for 60s and stops", Toast.LENGTH_SHORT).show();
                break;

            case R.id.widget_configure_mode_4:
                MODE = PERFORMANCE;
                setSelectedLayout();
                break;

            case R.id.widget_configure_mode_4_help:
                // Show performance mode info dialog
                AppUtilities.infoDialog(this, "Performance Mode", getString(R.string.value_refreshes_automatically_nrefreshing_is_paused_if_the_device_is_idle_for_too_long_ntap_the_widget_to_continue_refreshing_npower_consumption_is_about_10mah_while_refreshing));
                break;
        }
    }


    // This function updates the User Interface based on the current user selection
    private void setSelectedLayout() {

        // Display ticks based on Background selection
        if (BACKGROUND.equals(WHITE)) {
            whiteTick.setVisibility(View.VISIBLE);
            transTick.setVisibility(View.GONE);
        } else {
            whiteTick.setVisibility(View.GONE);
            transTick.setVisibility(View.VISIBLE);
        }

        // Display ticks based on Mode selection
        switch (MODE) {
            case POWER_SAVING:
                powerSavingTick.setVisibility(View.VISIBLE);
                ecoFriendlyTick.setVisibility(View.GONE);
                recommendedTick.setVisibility(View.GONE);
                performanceTick.setVisibility(View.GONE);
                break;

            case ECO_FRIENDLY:
                powerSavingTick.setVisibility(View.GONE);
                ecoFriendlyTick.setVisibility(View.VISIBLE);
                recommendedTick.setVisibility(View.GONE);
                performanceTick.setVisibility(View.GONE);
                break;

            case RECOMMENDED:
                powerSavingTick.setVisibility(View.GONE);
                ecoFriendlyTick.setVisibility(View.GONE);
                recommendedTick.setVisibility(View.VISIBLE);
                performanceTick.setVisibility(View.GONE);
                break;

            case PERFORMANCE:
                powerSavingTick.setVisibility(View.GONE);
                ecoFriendlyTick.setVisibility(View.GONE);
                recommendedTick.setVisibility(View.GONE);
                performanceTick.setVisibility(View.VISIBLE);
                break;
        }
    }

    // This function saves the background and mode selected by the user
    private void saveConfiguration() {
        // Saving selected background
        setBgPref(this, mAppWidgetId, BACKGROUND);

        // Saving selected mode
        setModePref(this, mAppWidgetId, MODE);

        // Updating changes on the home screen
        AmpereWidget.updateAppWidget(this, AppWidgetManager.getInstance(this),
                mAppWidgetId);

        // The host needs RESULT_OK with the same widget ID, otherwise it removes the widget it
        // just placed.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);

        finish();
    }
}
