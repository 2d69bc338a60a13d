/*
 * Runs the configuration screen for a newly placed TempWidget and stores its background and
 * refresh mode per widget id in a preferences file of its own. onCreate sets a cancelled result,
 * looks up the views, selects white and performance, and reads the widget id from the intent,
 * closing at once if there is none. Clicks update the in-memory choice and redraw the ticks. Done
 * writes both preferences, draws the widget through TempWidget.updateAppWidget and returns
 * RESULT_OK. The static get, set and delete helpers are also used by TempWidget while drawing and
 * on deletion.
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
 * The on-screen choices live only in BACKGROUND and MODE until Done; closing the screen any other
 * way stores nothing.
 */
public class TempWidgetConfigureActivity extends Activity implements View.OnClickListener {
    /**
     * Valid only when the launching intent supplied EXTRA_APPWIDGET_ID; otherwise onCreate
     * finishes.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private String BACKGROUND;
    /**
     * A separate file from the level widget's, so the same key names hold distinct values for each
     * widget type.
     */
    private static final String PREFS_NAME = "dev.km.android.chargemeter.Widgets.TempWidget";
    private static final String PREF_BG_PREFIX_KEY = "appwidget_bg_";
    private static final String PREF_MODE_PREFIX_KEY = "appwidget_mode_";
    /**
     * TempWidget compares the stored background against TRANSPARENT only, so any other stored
     * value is drawn as white.
     */
    public static final String WHITE = "widget_bg_white";
    public static final String TRANSPARENT = "widget_bg_transparent";
    /**
     * Of these codes, TempWidget acts only on PERFORMANCE, by queuing its 10 s refresh; the other
     * three draw the same without a timed refresh.
     */
    public static final int RECOMMENDED = 103;
    public static final int POWER_SAVING = 101;
    public static final int PERFORMANCE = 104;
    public static final int ECO_FRIENDLY = 102;
    private int MODE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The widget host drops the new widget unless the result later becomes RESULT_OK in
        // saveConfiguration.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_configure);
        initViews();
        // The screen opens with white selected, though an id with no stored choice reads as
        // TRANSPARENT.
        BACKGROUND = WHITE;
        // Matches the PERFORMANCE default that getModePref returns for an unsaved id.
        MODE = PERFORMANCE;
        // Needs BACKGROUND set first, because setSelectedLayout calls equals on it.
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
        // Without extras the id stays invalid and the check below closes the screen.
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
     * The key is prefix plus id; for example, id 7 writes "appwidget_bg_7".
     */
    static void setBgPref(Context context, int appWidgetId, String text) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putString(PREF_BG_PREFIX_KEY + appWidgetId, text);
        prefs.apply();
    }

    /**
     * Returns TRANSPARENT for any id with no stored value; TempWidget reads this on every draw.
     */
    static String getBgPref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString(PREF_BG_PREFIX_KEY+appWidgetId, TRANSPARENT);
    }

    /**
     * Called from TempWidget.onDeleted so a removed widget leaves no stored background.
     */
    static void deleteBgPref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_BG_PREFIX_KEY + appWidgetId);
        prefs.apply();

    }

    /**
     * No range check: any int passed in is stored as the mode.
     */
    static void setModePref(Context context, int appWidgetId, int mode) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putInt(PREF_MODE_PREFIX_KEY + appWidgetId, mode);
        prefs.apply();
    }

    /**
     * An id with no saved mode reads as PERFORMANCE, so TempWidget schedules timed refreshes for
     * it.
     */
    static int getModePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        return prefs.getInt(PREF_MODE_PREFIX_KEY+appWidgetId,PERFORMANCE);
    }

    /**
     * Also called from TempWidget.onDeleted, alongside deleteBgPref.
     */
    static void deleteModePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_MODE_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }

    /**
     * Filled in by initViews; each field is null before onCreate runs it.
     */
    Button doneBtn;
    TextView whiteBtn, transBtn;
    ImageView whiteTick, transTick;
    ImageButton powerSavingHelp, ecoFriendlyHelp, recommendedHelp, performanceHelp;
    ImageView powerSavingTick, ecoFriendlyTick, recommendedTick, performanceTick;
    LinearLayout powerSavingBtn, ecoFriendlyBtn, recommendedBtn, performanceBtn;

    @Override
    public void onClick(View view) {
        // Only the Done case writes preferences; mode and background cases redraw ticks, and help
        // cases only show text.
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
                // The two outer modes use AppUtilities.infoDialog with a string resource; the two
                // middle ones use toasts with fixed text.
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
     * Makes one background tick visible and, when MODE is one of the four codes, one mode tick; an
     * unknown code leaves the mode ticks unchanged.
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
     * Both preferences are written before the draw. TempWidget.updateAppWidget reads them at once,
     * applies the background and, when PERFORMANCE was chosen, starts the 10 s refresh loop. Only
     * then is the cancelled result replaced by RESULT_OK carrying the id.
     */
    private void saveConfiguration() {
        setBgPref(TempWidgetConfigureActivity.this, mAppWidgetId, BACKGROUND);
        setModePref(TempWidgetConfigureActivity.this, mAppWidgetId, MODE);
        TempWidget.updateAppWidget(TempWidgetConfigureActivity.this, AppWidgetManager.getInstance(TempWidgetConfigureActivity.this), mAppWidgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
