/*
 * Lets the user pick a background and a refresh mode for a newly placed voltage widget, then
 * stores both in SharedPreferences under keys built from the widget id. onCreate reads the widget
 * id from the launching intent and preselects defaults; each click in onClick changes the held
 * choice and redraws the ticks through setSelectedLayout. Done runs saveConfiguration, which
 * writes the choices, redraws the widget through VoltWidget.updateAppWidget and returns the id to
 * the host. The static get, set and delete helpers are shared with VoltWidget, which reads them on
 * each update and clears them on deletion.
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

public class VoltWidgetConfigureActivity extends Activity implements View.OnClickListener {
    
    /**
     * Every widget's settings share this one preferences file; each key is a prefix plus the
     * widget id, so widget 42 stores its background under "appwidget_bg_42" and its mode under
     * "appwidget_mode_42", and widgets never overwrite each other.
     */
    private static final String PREFS_NAME = "dev.km.android.chargemeter.Widgets.VoltWidget";
    private static final String PREF_BG_PREFIX_KEY = "appwidget_bg_";
    private static final String PREF_MODE_PREFIX_KEY = "appwidget_mode_";
    
    public static final String WHITE = "widget_bg_white";
    public static final String TRANSPARENT = "widget_bg_transparent";
    
    /**
     * Mode codes are stored as ints; in VoltWidget.updateAppWidget only PERFORMANCE changes
     * behaviour, by queuing a refresh 5 seconds later, so the other three codes all leave the
     * widget without a queued refresh.
     */
    public static final int POWER_SAVING = 101;
    public static final int ECO_FRIENDLY = 102;
    public static final int RECOMMENDED = 103;
    public static final int PERFORMANCE = 104;
    
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries a widget id, and onCreate
     * closes the screen in that case.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * BACKGROUND and MODE hold only the on-screen choice; nothing reaches preferences until Done
     * is tapped.
     */
    private String BACKGROUND;
    private int MODE;
    
    Button doneBtn;
    TextView whiteBtn, transBtn;
    ImageView transTick, whiteTick;
    
    LinearLayout powerSavingBtn, ecoFriendlyBtn, recommendedBtn, performanceBtn;
    ImageButton powerSavingHelp, ecoFriendlyHelp, recommendedHelp, performanceHelp;
    ImageView powerSavingTick, ecoFriendlyTick, recommendedTick, performanceTick;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Set first so that leaving by back, or by the finish at the end of onCreate, reports a
        // cancelled configuration and the host does not place the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_configure);
        
        initViews();
        
        // The screen preselects WHITE, while getBgPref falls back to TRANSPARENT for a widget with
        // no stored value, so a widget never saved through this screen draws without its
        // background.
        BACKGROUND = WHITE;         //for default value selected.
        MODE = PERFORMANCE;
        // Must run after initViews, since it sets visibility on the tick views that initViews
        // looks up.
        setSelectedLayout();
        
        //add listeners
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
        
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        
        // Listeners are already attached at this point, but finishing here still returns the
        // RESULT_CANCELED set above.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) finish();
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
    
    //setter for preferences
    static void setBgPref(final Context context, final int appWidgetId, final String text) {
    
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getter called straight after, as updateAppWidget is in saveConfiguration, already reads
        // the new value.
        final SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putString(PREF_BG_PREFIX_KEY + appWidgetId, text);
        prefs.apply();
    }
    static void setModePref(final Context context, final int appWidgetId, final int mode) {
    
        final SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putInt(PREF_MODE_PREFIX_KEY + appWidgetId, mode);
        prefs.apply();
    }
    
    //getter for preferences
    static String getBgPref(final Context context, final int appWidgetId) {
    
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key, as for a widget never configured or after deleteBgPref, reads as
        // TRANSPARENT.
        return prefs.getString(PREF_BG_PREFIX_KEY + appWidgetId, TRANSPARENT);
    }
    static int getModePref(final Context context, final int appWidgetId) {
    
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as PERFORMANCE, so an unconfigured widget still gets the 5-second
        // queued refresh.
        return prefs.getInt(PREF_MODE_PREFIX_KEY + appWidgetId, VoltWidgetConfigureActivity.PERFORMANCE);
    }
    
    //delete on onDeleted
    static void deleteBgPref(final Context context, final int appWidgetId) {
    
        // Called from VoltWidget.onDeleted for each removed id, so a later widget that reuses the
        // id falls back to the getters' defaults.
        final SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_BG_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }
    static void deleteModePref(final Context context, final int appWidgetId) {
    
        final SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.remove(PREF_MODE_PREFIX_KEY + appWidgetId);
        prefs.apply();
    }
    
    public void onClick(View v) {
        
        // Selection cases change one held field and redraw the ticks; help cases only show text
        // and leave the selection as it was.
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
    
            case R.id.widget_configure_done_btn:
                // The only path that stores anything and returns RESULT_OK.
                saveConfiguration();
                break;
    
            //info btn click listeners.
            case R.id.widget_configure_mode_1_help: {
                final String modeInfo = getString(
                        R.string.value_refreshes_when_you_tap_the_widget_npower_consumption_is_extremely_low);
                AppUtilities.infoDialog(this, "Power Saving Mode", modeInfo);
                break;
            }
    
            case R.id.widget_configure_mode_2_help:
                // Shown as a short toast, unlike the power-saving and performance entries, which
                // open a dialog with a string resource.
                Toast.makeText(this, "Refreshes automatically for 10s and stops", Toast.LENGTH_SHORT).show();
                break;
    
            case R.id.widget_configure_mode_3_help:
                Toast.makeText(this, "Refreshes automatically for 60s and stops", Toast.LENGTH_SHORT).show();
                break;
    
            case R.id.widget_configure_mode_4_help: {
                final String modeInfo = getString(
                        R.string.value_refreshes_automatically_nrefreshing_is_paused_if_the_device_is_idle_for_too_long_ntap_the_widget_to_continue_refreshing_npower_consumption_is_about_10mah_while_refreshing);
                AppUtilities.infoDialog(this, "Performance Mode", modeInfo);
                break;
            }
            
        }
    }
    private void setSelectedLayout() {
        
        // Any value other than WHITE, TRANSPARENT included, shows the transparent tick, so exactly
        // one background tick is visible.
        if (BACKGROUND.equals(WHITE)) {
            whiteTick.setVisibility(View.VISIBLE);
            transTick.setVisibility(View.GONE);
        }
        else {
            whiteTick.setVisibility(View.GONE);
            transTick.setVisibility(View.VISIBLE);
        }
    
        // Each case shows one mode tick and hides the other three; with no default case, a MODE
        // outside the four codes leaves the ticks as they were.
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
    
        // Both preferences are written before updateAppWidget, which reads them back to choose the
        // background and whether to queue a refresh.
        setBgPref(VoltWidgetConfigureActivity.this, mAppWidgetId, BACKGROUND);
        setModePref(VoltWidgetConfigureActivity.this, mAppWidgetId, MODE);
        VoltWidget.updateAppWidget(VoltWidgetConfigureActivity.this, AppWidgetManager.getInstance(this), mAppWidgetId);
        
        final Intent resultValue = new Intent();
        // The host expects the configured widget id back with RESULT_OK; without it the widget
        // placement is not completed.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
