/*
 * Lets the user choose a background and a refresh mode for one AmpereLongWidget before it is
 * placed, and is open only to premium users. onCreate reads the widget id from the launching
 * intent and shows the choices, and onClick updates the BACKGROUND and MODE fields and redraws the
 * ticks through setSelectedLayout. Done stores both choices under keys made of a prefix plus the
 * widget id, asks AmpereLongWidget to draw the widget at once, and returns RESULT_OK with the id.
 * The static get, set and delete helpers are also what the widget provider uses to read these
 * choices and to remove them when a widget is deleted.
 */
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
 * The configuration screen for the {@link AmpereLongWidget AmpereLongWidget} AppWidget.
 */
public class AmpereLongWidgetConfigureActivity extends Activity implements View.OnClickListener{

    /**
     * A single preferences file holds the entries for all widgets. Each widget's entries are told
     * apart only by the id appended to the key prefix; for example, widget 7 uses "appwidget_bg_7"
     * and "appwidget_mode_7".
     */
    private static final String PREFS_NAME = "dev.km.android.chargemeter.Widgets.AmpereLongWidget";
    private static final String PREF_BG_PREFIX_KEY = "appwidget_bg_";
    private static final String PREF_MODE_PREFIX_KEY = "appwidget_mode_";
    public static final String WHITE = "widget_bg_white";
    public static final String TRANSPARENT = "widget_bg_transparent";

    /**
     * The mode is stored as one of these ints. AmpereLongWidget compares it only with PERFORMANCE,
     * so the other three values all mean updating on tap or on a system request.
     */
    public static final int POWER_SAVING = 101;
    public static final int ECO_FRIENDLY = 102;
    public static final int RECOMMENDED = 103;
    public static final int PERFORMANCE = 104;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id. In that case onCreate
     * finishes with the canceled result.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    ImageView whiteTick, transTick, powerSavingTick, ecoFriendlyTick, recommendedTick, performanceTick;
    LinearLayout powerSavingBtn, ecoFriendlyBtn, recommendedBtn, performanceBtn, chooseModeLayout;
    ImageButton  powerSavingHelp, ecoFriendlyHelp, recommendedHelp, performanceHelp;
    TextView transBtn, whiteBtn, chooseModeTxt;
    Button doneBtn;

    /**
     * The defaults set in onCreate here (WHITE, PERFORMANCE) differ from the defaults getBgPref
     * and getModePref return when nothing is saved (TRANSPARENT, PERFORMANCE).
     */
    private String BACKGROUND;
    private int MODE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.widget_configure);
        
        // Without premium the activity closes with the canceled result already set, opens the
        // profile screen and shows a toast.
        if(new LoginPreferences(AmpereLongWidgetConfigureActivity.this).isPremium()) {
            initViews();

            BACKGROUND = WHITE;
            MODE = PERFORMANCE;
            // Needs initViews to have run, since it changes the tick views.
            setSelectedLayout();
            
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

            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mAppWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
            }

            if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish();
            }
        }else{
            finish();
            ProfileActivity.openProfileAct(this);
            Toast.makeText(this, "Get premium to use this feature", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        whiteBtn = findViewById(R.id.widget_configure_white);
        transBtn = findViewById(R.id.widget_configure_transparent);
        whiteTick = findViewById(R.id.widget_configure_white_tick);
        transTick = findViewById(R.id.widget_configure_transparent_tick);
        chooseModeTxt = findViewById(R.id.widget_configure_choose_mode_txt);
        // The mode section is hidden, so its buttons cannot be tapped, and Done saves the
        // PERFORMANCE default set in onCreate.
        chooseModeTxt.setVisibility(View.GONE);
        chooseModeLayout = findViewById(R.id.widget_configure_mode_layout);
        chooseModeLayout.setVisibility(View.GONE);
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

    // Write the prefixIt to the SharedPreferences object for this widget
    static void setBgPref(Context context, int appWidgetId, String prefixIt) {
        // Mode 0 makes the preferences file private to this app. apply updates the in-memory copy
        // at once, so a read right after it sees the new value.
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putString(PREF_BG_PREFIX_KEY + appWidgetId, prefixIt);
        prefs.apply();
    }

    // Read the background from the SharedPreferences object for this widget.
    // If there is no preference saved, default to transparent

    static String getBgPref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // A widget that never went through Done reads TRANSPARENT here, and so is drawn without
        // its background view.
        return prefs.getString(PREF_BG_PREFIX_KEY + appWidgetId, TRANSPARENT);
    }

    static void deleteBgPref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        // Removing a key that is absent does nothing, so this is harmless for widgets that were
        // never configured.
        prefs.remove(PREF_BG_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    static void setModePref(Context context, int appWidgetId, int mode) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        // The int is stored as given. setSelectedLayout and the widget act only on the known
        // constants.
        prefs.putInt(PREF_MODE_PREFIX_KEY + appWidgetId, mode);
        prefs.apply();
    }

    // Read the mode from the SharedPreferences object for this widget.
    // If there is no preference saved, default to performance mode

    static int getModePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // With no entry saved, the widget falls back to PERFORMANCE and starts the one-second
        // refresh loop.
        return prefs.getInt(PREF_MODE_PREFIX_KEY + appWidgetId, PERFORMANCE);
    }

    static void deleteModePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_MODE_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    @Override
    public void onClick(View v) {
        // The choice buttons only change the fields and the ticks. Nothing is stored until Done
        // calls saveConfiguration.
        switch (v.getId()) {
            case R.id.widget_configure_white:
                BACKGROUND = WHITE;
                setSelectedLayout();
                break;
            case R.id.widget_configure_transparent:
                BACKGROUND = TRANSPARENT;
                setSelectedLayout();
                break;
            case R.id.widget_configure_mode_1:
                MODE = POWER_SAVING;
                setSelectedLayout();
                break;
            case R.id.widget_configure_mode_2:
                MODE = ECO_FRIENDLY;
                setSelectedLayout();
                break;
            case R.id.widget_configure_mode_3:
                MODE = RECOMMENDED;
                setSelectedLayout();
                break;
            case R.id.widget_configure_mode_4:
                MODE = PERFORMANCE;
                setSelectedLayout();
                break;
            case R.id.widget_configure_mode_1_help:
                // The help buttons only show text and leave the chosen values unchanged.
                AppUtilities.infoDialog(this, "Power Saving Mode",
                        getString(R.string.value_refreshes_when_you_tap_the_widget_npower_consumption_is_extremely_low));
                break;
            case R.id.widget_configure_mode_2_help:
                Toast.makeText(this, "Refreshes automatically for 10s and stops", Toast.LENGTH_SHORT).show();
                break;
            case R.id.widget_configure_mode_3_help:
                Toast.makeText(this, "Refreshes automatically for 60s and stops", Toast.LENGTH_SHORT).show();
                break;
            case R.id.widget_configure_mode_4_help:
                AppUtilities.infoDialog(this, "Performance Mode",
                        getString(R.string.value_refreshes_automatically_nrefreshing_is_paused_if_the_device_is_idle_for_too_long_ntap_the_widget_to_continue_refreshing_npower_consumption_is_about_10mah_while_refreshing));
                break;
            case R.id.widget_configure_done_btn:
                saveConfiguration();
                break;
        }
    }

    private void setSelectedLayout() {
        // Any value other than WHITE shows the transparent tick.
        if(BACKGROUND.equals(WHITE)){
            whiteTick.setVisibility(View.VISIBLE);
            transTick.setVisibility(View.GONE);
        }else{
            whiteTick.setVisibility(View.GONE);
            transTick.setVisibility(View.VISIBLE);
        }
        // Each known mode shows exactly its own tick. A value outside the four constants leaves
        // the ticks as they were.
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

    private void saveConfiguration() {

        // When the button is clicked, store the string locally

        setBgPref(AmpereLongWidgetConfigureActivity.this, mAppWidgetId, BACKGROUND);
        // Both preferences are written before the widget is drawn, so updateAppWidget reads the
        // new choices.
        setModePref(AmpereLongWidgetConfigureActivity.this, mAppWidgetId, MODE);

        // It is the responsibility of the configuration activity to update the app widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AmpereLongWidgetConfigureActivity.this);
        // Draws the widget at once and, in performance mode, starts its refresh loop.
        AmpereLongWidget.updateAppWidget(AmpereLongWidgetConfigureActivity.this, appWidgetManager, mAppWidgetId);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // The result carries the same widget id the host supplied, and RESULT_OK tells the host to
        // keep the placed widget.
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
