/*
 * Runs the configuration screen that the widget host opens when a LevelWidget is placed, and
 * stores that widget's chosen background and refresh mode. The stored choices live in
 * SharedPreferences, and the static accessors expose them to other classes. onCreate first marks
 * the result as cancelled, then builds the views, applies default choices and reads the widget id
 * from the launching intent. Clicks change BACKGROUND and MODE in memory and redraw the ticks.
 * Done writes both preferences, asks LevelWidget.updateAppWidget to draw the widget, returns
 * RESULT_OK with the id and closes.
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

import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Utilities.AppUtilities;

/**
 * Holds the on-screen choices in BACKGROUND and MODE until Done writes them; nothing is stored
 * before that.
 */
public class LevelWidgetConfigureActivity extends Activity implements View.OnClickListener {
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries EXTRA_APPWIDGET_ID, and
     * onCreate finishes the screen in that case.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * These two strings are the only background values the screen writes; setSelectedLayout treats
     * any value not equal to WHITE as transparent.
     */
    public static final String WHITE = "widget_bg_white";
    public static final String TRANSPARENT = "widget_bg_transparent";
    /**
     * Mode codes 101 to 104 are stored as plain ints per widget. The numeric order runs power
     * saving, eco friendly, recommended, performance, which differs from the order of declaration.
     */
    public static final int RECOMMENDED = 103;
    public static final int POWER_SAVING = 101;
    public static final int PERFORMANCE = 104;
    public static final int ECO_FRIENDLY = 102;
    private int MODE;

    /**
     * Both settings share one preferences file, keyed by prefix plus widget id; for example, id 42
     * gives "appwidget_bg_42" and "appwidget_mode_42".
     */
    private static final String PREFS_NAME = "dev.km.android.chargemeter.Widgets.LevelWidget";
    private static final String PREF_BG_PREFIX_KEY = "appwidget_bg_";
    private static final String PREF_MODE_PREFIX_KEY = "appwidget_mode_";
    private String BACKGROUND;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so leaving the screen any way other than Done reports a
        // cancelled configuration to the widget host, which then does not keep the new widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_configure);
        // The views must be looked up before setSelectedLayout and the listener calls below,
        // because both dereference these fields.
        initViews();
        // The screen opens with white selected even though a widget with no stored choice reads as
        // TRANSPARENT.
        BACKGROUND = WHITE;
        // PERFORMANCE also matches the default getModePref returns.
        MODE = PERFORMANCE;
        // BACKGROUND must be non-null by this point because setSelectedLayout calls equals on it.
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

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Extras are absent when the screen is started without the widget-host intent; the id then
        // stays invalid.
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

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

    /**
     * apply writes to disk in the background, but readers in this process see the new value at
     * once through the shared in-memory preferences.
     */
    static void setBgPref(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putString(PREF_BG_PREFIX_KEY + appWidgetId, text);
        prefs.apply();
    }

    /**
     * Returns TRANSPARENT for an id with no stored choice, including one cleared by deleteBgPref.
     */
    static String getBgPref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString(PREF_BG_PREFIX_KEY+appWidgetId, TRANSPARENT);
    }

    /**
     * Removing a key that was never written leaves the file unchanged; getBgPref then falls back
     * to TRANSPARENT.
     */
    static void deleteBgPref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_BG_PREFIX_KEY + appWidgetId);
        prefs.apply();

    }

    /**
     * Stores whatever int it is given; nothing here limits it to the four mode codes.
     */
    static void setModePref(Context context, int appWidgetId, int mode) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putInt(PREF_MODE_PREFIX_KEY + appWidgetId, mode);
        prefs.apply();
    }

    /**
     * Falls back to PERFORMANCE when no mode has been saved for the id.
     */
    static int getModePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return prefs.getInt(PREF_MODE_PREFIX_KEY+appWidgetId,PERFORMANCE);
    }

    static void deleteModePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_MODE_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    /**
     * Assigned only in initViews, so every field here is null until onCreate has called it.
     */
    Button doneBtn;
    TextView whiteBtn, transBtn;
    ImageView whiteTick, transTick;
    ImageButton powerSavingHelp, ecoFriendlyHelp, recommendedHelp, performanceHelp;
    ImageView powerSavingTick, ecoFriendlyTick, recommendedTick, performanceTick;
    LinearLayout powerSavingBtn, ecoFriendlyBtn, recommendedBtn, performanceBtn;

    @Override
    public void onClick(View view) {
        // Selection clicks only change the in-memory choice and redraw the ticks. Help clicks only
        // show text. Only Done stores anything.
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
                // Power saving and performance explain themselves through AppUtilities.infoDialog
                // with string resources, while the two middle modes use short toasts.
                AppUtilities.infoDialog(this,"Power Saving Mode",getString(R.string.value_refreshes_when_you_tap_the_widget_npower_consumption_is_extremely_low));
                break;
            case R.id.widget_configure_mode_2_help:
                Toast.makeText(this, "Refreshes automatically for 10s and stops", Toast.LENGTH_SHORT).show();
                break;
            case R.id.widget_configure_mode_3_help:
                Toast.makeText(this, "Refreshes automatically for 60s and stops", Toast.LENGTH_SHORT).show();
                break;
            case R.id.widget_configure_mode_4_help:
                AppUtilities.infoDialog(this,"Performance Mode",getString(R.string.value_refreshes_automatically_nrefreshing_is_paused_if_the_device_is_idle_for_too_long_ntap_the_widget_to_continue_refreshing_npower_consumption_is_about_10mah_while_refreshing));
                break;
        }
    }

    /**
     * Makes exactly one background tick visible and, for the four known codes, exactly one mode
     * tick; any other MODE value leaves the mode ticks as they were.
     */
    private void setSelectedLayout() {
        if(BACKGROUND.equals(WHITE)) {
            whiteTick.setVisibility(View.VISIBLE);
            transTick.setVisibility(View.GONE);
        } else {
            whiteTick.setVisibility(View.GONE);
            transTick.setVisibility(View.VISIBLE);
        }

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

    /**
     * Order matters here. Both preferences are written before LevelWidget.updateAppWidget runs, so
     * they are already stored by then. RESULT_OK with the widget id then replaces the cancelled
     * result set in onCreate, and only after that does finish close the screen.
     */
    private void saveConfiguration() {
        setBgPref(LevelWidgetConfigureActivity.this, mAppWidgetId, BACKGROUND);
        setModePref(LevelWidgetConfigureActivity.this, mAppWidgetId, MODE);
        LevelWidget.updateAppWidget(LevelWidgetConfigureActivity.this, AppWidgetManager.getInstance(LevelWidgetConfigureActivity.this), mAppWidgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
