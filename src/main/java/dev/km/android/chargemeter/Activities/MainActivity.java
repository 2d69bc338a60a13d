/*
 * Shows live battery state on one screen: gauges for voltage, temperature, level and power, a
 * current meter, a capacity card and a compact picture-in-picture panel. Readings are requested
 * from BatteryRepository with callback objects, and the registered receiver hears battery-changed
 * and power connect or disconnect broadcasts; the show* methods then copy a BatteryReading onto
 * the views, while updateCapacityValues smooths level and charge between reports by integrating
 * the measured current. Refreshes are serialized through the refreshing and refreshPending flags,
 * and update ticks go to mainHandler only between onStart and onStop. onCreate bumps a launch
 * counter, opens an ad grace window ending at adDeadline, binds every view and sets up the gauges;
 * the show* methods write to those view fields, so they depend on onCreate having run.
 * showLaunchAd and showInterstitial each run at most once per activity instance.
 */
package dev.km.android.chargemeter.Activities;

import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.ekn.gruzer.gaugelibrary.HalfGauge;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Views.CapacityBarView;
import dev.km.android.chargemeter.Views.CurrentMeterView;
import dev.km.android.chargemeter.Views.LiveLevelView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdServices;
import unnamed.Accumulator;
import unnamed.ActionListener;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.BatteryChangedReceiver;
import unnamed.BatteryReading;
import unnamed.BatteryRepository;
import unnamed.CapacityInfo;
import unnamed.CardClickListener;
import unnamed.ColorMath;
import unnamed.ColoredBackground;
import unnamed.ConsentCallback;
import unnamed.ConsentComponents;
import unnamed.ConsentState;
import unnamed.CycleInfo;
import unnamed.DetailHost;
import unnamed.DialogButtonListener;
import unnamed.DismissGate;
import unnamed.GaugeFormatter;
import unnamed.GaugeRange;
import unnamed.InterstitialController;
import unnamed.InterstitialGate;
import unnamed.LayoutListener;
import unnamed.LocaleHelper;
import unnamed.MainActivityTask;
import unnamed.PipHelper;
import unnamed.PremiumPillListener;
import unnamed.ProtoKeyHolder;
import unnamed.RangeHolder;
import unnamed.ReadingCallback;
import unnamed.ReadingDetailSheet;
import unnamed.ReadingExtra;
import unnamed.ReadingMath;
import unnamed.ReceiverUtils;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SampleHistory;
import unnamed.ShowFormTask;
import unnamed.SignalsService;
import unnamed.SmoothingFilter;
import unnamed.SplashScreenApi31;
import unnamed.SplashScreenDelegate;
import unnamed.StartupTask;
import unnamed.TaggedDelegate;
import unnamed.ThemeHelper;
import unnamed.TypedHolder;
import unnamed.UiActionTask;
import unnamed.Verdict;
import unnamed.VerdictClassifier;

public class MainActivity extends BaseActivity implements DetailHost {

    /**
     * Static, so it outlives activity recreation within the process: onCreate reads it to pick the
     * grace period and then sets it, so only the first onCreate in the process waits 2500 ms.
     */
    public static boolean firstLaunchDone; // later launches use a shorter ad wait
    /**
     * Static guard so startWorker starts its background thread at most once per process, not once
     * per activity instance.
     */
    public static boolean workerStarted;

    public View statsRow;
    public TextView speedSubText;
    public TextView estSubText;
    public ImageView speedIcon;
    public ImageView estIcon;
    public TextView ampText;
    public TextView techText;
    public boolean uiReady;
    public TextView statusText;
    public AlertDialog cellsDialog;
    public TextView levelText;
    public TextView healthText;
    public TextView capacityText;
    public Toolbar toolbar;
    public TextView tempText;
    public PremiumPillListener premiumPillListener;
    public TextView voltText;
    public TextView brandText;
    public TextView modelText;
    public TextView versionText;
    public ImageView profileImage;
    public TextView plugText;
    public ImageView profileClickIcon;
    public TextView wattText;
    public ImageView profilePremiumIcon;
    public View tempCard;
    /**
     * The detail sheet opened last; showBatteryDialog dismisses it if still showing before opening
     * a new one.
     */
    public ReadingDetailSheet activeDialog;
    /**
     * Most recent reading. showBatteryDialog binds it without waiting for a new request,
     * showBatteryInfo reads its health percent before deciding whether to overwrite healthText,
     * and setPipMode redraws it; setBatteryCells sets it back to null.
     */
    public BatteryReading lastInfo;
    /**
     * Passed to the detail sheet together with lastInfo; it may be null.
     */
    public ReadingExtra lastEstimate;
    public TextView voltHint;
    public TextView tempHint;
    public View mainCard;
    public TextView levelHint;
    public CurrentMeterView currentMeter;
    public TextView wattHint;
    public View pipModeView;
    public TextView healthHint;
    public View cardActions;
    public View pipPanel;               // dark card shown only in picture-in-picture
    public View lifetimeRow;
    public CurrentMeterView pipMeter;
    public View shareButton;
    public TextView pipCurrentText;
    public ImageView pipPremiumIcon;
    public TextView pipStatusText;
    public Button resetButton;
    public TextView pipDetailText;
    public TextView maxAmpsText;
    public TextView minAmpsText;
    public HalfGauge voltGauge;
    public CapacityBarView capacityBar;
    public HalfGauge tempGauge;
    public HalfGauge levelGauge;
    public HalfGauge wattGauge;
    public View networkMeterCard;
    public TextView networkMeterTitle;
    public LiveLevelView liveLevelView;
    public TextView networkMeterAction;
    public TextView capHealthText;
    public FrameLayout adContainer;
    public TextView capNowText;
    public AdView bannerAd;
    public TextView capFullText;
    public InterstitialController interstitialManager;
    public TextView capLostText;
    public TextView capDesignText;
    public TextView capNoteText;
    public View capLostRow;
    public View capDetails;
    public ImageView capChevron;
    public TextView ampText2;
    public TextView estText;
    public TextView chargingPercentText;
    public final Accumulator lock = new Accumulator((byte) 1);
    /**
     * Its maxRange sets the PiP meter scale in showCurrent, with 2000 used whenever it is zero or
     * less.
     */
    public final RangeHolder lifetimeRange;
    /**
     * Main-looper handler carrying update ticks, the ad timeout and the delayed PiP-exit task;
     * lifecycle methods remove updateTask from it.
     */
    public final Handler mainHandler;
    /**
     * Posted only through scheduleUpdate, which does nothing while the activity is not visible;
     * onStart, onStop and onDestroy all remove pending posts.
     */
    public final MainActivityTask updateTask;
    /**
     * True while a refreshData request is outstanding; a call that arrives meanwhile only records
     * itself in refreshPending instead of enqueuing a second request.
     */
    public boolean refreshing;
    /**
     * OR of the userInitiated flags of calls that arrived while refreshing was true, so one
     * user-initiated call is kept even if non-user calls follow.
     */
    public boolean refreshPending;
    /**
     * True from onStart until onStop; scheduleUpdate checks it so no ticks are queued while the
     * screen is stopped.
     */
    public boolean visible;
    /**
     * elapsedRealtime of the last request actually sent by refreshData; calls folded into
     * refreshPending leave it unchanged.
     */
    public long lastRefreshTime;
    /**
     * Smoothed remaining charge in mAh with the elapsedRealtime of its last step; NaN means no
     * previous point, so the next update reseeds it from the reported value.
     */
    public final SmoothingFilter nowCapacityFilter;
    /**
     * Smoothed level in percent with its last step time; NaN means the next update starts again
     * from the reported integer level.
     */
    public final SmoothingFilter levelFilter;
    /**
     * Level drawn on the live level view, or NaN when no current is available to interpolate with.
     */
    public float smoothedLevel;
    /**
     * Charge in mAh shown on the capacity card, or NaN when it is not being integrated.
     */
    public float smoothedCapacity;
    /**
     * Symmetric watt gauge bound, one of 20, 45, 80, 150 or 250; showPower changes it and rebuilds
     * the gauge.
     */
    public int gaugeRange;
    /**
     * Set by the first showLaunchAd call and never cleared here, so the launch ad logic runs once
     * per instance; markLeavingApp only cancels the interstitial after it is set.
     */
    public boolean launchHandled;
    public boolean pendingUpdate;
    /**
     * Launch eligibility as computed in onCreate, kept apart from adEligible so both can be read
     * independently.
     */
    public boolean adEligibleOnLaunch;
    /**
     * Set when showInterstitial finds the deadline passed; onPictureInPictureModeChanged posts a
     * retry on PiP exit while it is set, and onResume clears it once the controller reports an ad
     * was shown.
     */
    public boolean pendingInterstitial;
    public boolean adEligible;
    /**
     * Guard making showInterstitial run at most once per instance.
     */
    public boolean interstitialShown;
    /**
     * elapsedRealtime after which showInterstitial stops waiting for an ad; onCreate sets it to
     * launch time plus 1500 or 2500 ms.
     */
    public long adDeadline;
    /**
     * Runs when the ad wait ends: posted from onCreate after the grace period for eligible
     * launches, run at once by showLaunchAd and by showInterstitial when the deadline has passed,
     * and wrapped by the gate objects in showInterstitial.
     */
    public final MainActivityTask adTimeoutTask;
    /**
     * Set before opening settings or the premium screen; onResume clears it and asks the
     * interstitial controller whether an ad was shown meanwhile.
     */
    public boolean leavingApp;
    /**
     * Width in dp used for the current banner size.
     */
    public int bannerWidth;
    /**
     * Added to adContainer by setupBannerAd after a removal of the same listener, so repeated
     * setups never stack copies.
     */
    public final LayoutListener bannerLayoutListener;
    /**
     * Registered in onCreate for battery-changed and power connect or disconnect broadcasts and
     * unregistered in onDestroy.
     */
    public final BatteryChangedReceiver batteryReceiver;
    public int lastPlugState;
    /**
     * While elapsedRealtime is before this time, pollInterval returns the fast 250 ms rate
     * regardless of lifecycle state.
     */
    public long nextPollAt;
    public long lastLaunchTime;
    /**
     * Starts at Integer.MIN_VALUE, which matches no status code, so the first showBatteryInfo call
     * always applies the status tint.
     */
    public int lastStatusCode;
    public boolean pipExited;
    /**
     * When set, onResume posts one update task and clears the flag, so one resume consumes one
     * request.
     */
    public boolean refreshOnResume;
    public final ResultLauncher resultLauncher;

    public MainActivity() {
        lifetimeRange = new RangeHolder((byte) 0);
        mainHandler = new Handler(Looper.getMainLooper());
        updateTask = new MainActivityTask(this, (byte) 4);
        refreshing = false;
        refreshPending = false;
        visible = false;
        lastRefreshTime = 0L;
        nowCapacityFilter = new SmoothingFilter();
        // NaN marks the filter as empty; updateCapacityValues seeds it on the first reading that
        // has a current.
        nowCapacityFilter.value = Float.NaN;
        levelFilter = new SmoothingFilter();
        levelFilter.value = Float.NaN;
        smoothedLevel = Float.NaN;
        smoothedCapacity = Float.NaN;
        // Matches the smallest bucket used by showPower, so the gauge set up in onCreate spans -20
        // to 20 W.
        gaugeRange = 20;
        launchHandled = false;
        pendingUpdate = false;
        adEligibleOnLaunch = false;
        pendingInterstitial = false;
        adEligible = false;
        interstitialShown = false;
        adDeadline = 0L;
        adTimeoutTask = new MainActivityTask(this, (byte) 6);
        leavingApp = false;
        bannerWidth = 0;
        bannerLayoutListener = new LayoutListener(this, (byte) 1);
        batteryReceiver = new BatteryChangedReceiver(this, (byte) 2);
        // -1 stands for no plug state seen yet.
        lastPlugState = -1;
        nextPollAt = 0L;
        lastLaunchTime = 0L;
        lastStatusCode = Integer.MIN_VALUE;
        pipExited = false;
        refreshOnResume = false;
        // The launcher is registered while the activity is being constructed, before any lifecycle
        // callback.
        resultLauncher = registerForResult(new TaggedDelegate(this, (byte) 4), new ResultContract((byte) 1));
    }

    /**
     * Rounds to the nearest whole mAh and groups thousands using the default locale; 4523.6
     * becomes "4,524 mAh" with English separators.
     */
    public static String formatMah(float mah) {
        return String.format(Locale.getDefault(), "%,d mAh", Math.round(mah));
    }

    /**
     * Builds one colored gauge band from min to max; the gauges take a list of these bands.
     */
    public static GaugeRange newRange(int color, double min, double max) {
        GaugeRange range = new GaugeRange();
        range.color = color;
        range.from = min;
        range.to = max;
        return range;
    }

    /**
     * AC and USB use fixed text, wireless and dock use localized strings, and any other value,
     * including 0 for unplugged, shows the on-battery label.
     */
    public final String plugTypeLabel(int plugType) {
        switch (plugType) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return getString(R.string.plug_wireless);
            case BatteryManager.BATTERY_PLUGGED_DOCK:
                return getString(R.string.plug_dock);
            default:
                return getString(R.string.on_battery);
        }
    }

    /**
     * Maps BatteryManager status codes to localized text; any code outside the four handled ones
     * shows unknown.
     */
    public final String statusLabel(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return getString(R.string.charging);
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return getString(R.string.discharging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return getString(R.string.full);
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return getString(R.string.not_charging);
            default:
                return getString(R.string.unknown);
        }
    }

    /**
     * The thread task gets the application context, not the activity, and workerStarted stops a
     * second thread within the same process.
     */
    public final void startWorker() {
        if (workerStarted) return;
        workerStarted = true;
        new Thread(new UiActionTask(getApplicationContext(), (byte) 13)).start();
    }

    /**
     * consentJustCollected is true when called right after consent is gathered in onCreate and
     * false when called from onResume; launchHandled makes any later call a no-op.
     */
    public final void showLaunchAd(boolean consentJustCollected) {
        if (launchHandled) return;
        launchHandled = true;

        startWorker();
        // Posting through adContainer delays the task until the container's queue runs it, which
        // for a view not yet attached means after attachment.
        adContainer.post(new MainActivityTask(this, (byte) 0));

        // With consent just collected and an eligible launch the interstitial is attempted
        // directly, skipping the immediate timeout run and the preload below.
        if (consentJustCollected && adEligible) {
            showInterstitial();
            return;
        }
        // In every other case the timeout task runs now instead of waiting for the grace period.
        adTimeoutTask.run();
        // The stored launch count plus one decides whether to preload: counts 3, 6 and 9 qualify
        // up to 10, even counts qualify from 11 to 50, and every count above 50 qualifies; a
        // stored 5 gives 6, which is divisible by 3, so an ad loads.
        int launchingCount = interstitialManager.context.getSharedPreferences("OtherPreferences", Context.MODE_PRIVATE)
                .getInt("launching_counts", 0) + 1;
        // Preload on the launches that may show an interstitial
        if (launchingCount > 1 && (launchingCount <= 10 ? launchingCount % 3 == 0
                : launchingCount > 50 || launchingCount % 2 == 0)) {
            interstitialManager.loadAd();
        }
    }

    /**
     * Rebuilds the banner from scratch: the old view is destroyed, a new AdView is sized to the
     * current container width and put in the container, and the load starts.
     */
    public final void setupBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        // Uses the container's laid-out width when it has one and the screen width otherwise.
        bannerWidth = getBannerWidthDp();
        // Removing before adding keeps exactly one copy of the layout listener across repeated
        // setups.
        adContainer.removeOnLayoutChangeListener(bannerLayoutListener);
        adContainer.addOnLayoutChangeListener(bannerLayoutListener);

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.main_act_banner_ad_id));

        int currentWidthDp = bannerWidth;
        // Prefers the application context's resources and falls back to the activity's.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Screen height in dp, which caps the banner height below.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks missing display metrics, and then the banner gets the invalid size.
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Banner height follows the width, capped at 15% of the screen height and at least 50 dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // Height grows with width and is then limited to at most 90 dp or 15% of the screen
            // and at least 50 dp. A 360 dp width gives round(360 / 320 * 50) = 56; on an 800 dp
            // screen the cap is min(90, 120) = 90, so the height is 56. A 700 dp width gives 87
            // but a 500 dp screen caps it at 75; a 300 dp width gives 47, raised to 50.
            int height = Math.max(Math.min(currentWidthDp > 655 ? Math.round(currentWidthDp / 728.0F * 90.0F)
                    : currentWidthDp > 632 ? 81
                    : currentWidthDp > 526 ? Math.round(currentWidthDp / 468.0F * 60.0F)
                    : currentWidthDp > 432 ? 68 : Math.round(currentWidthDp / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new AdSize(currentWidthDp, height);
        }
        // The adaptive flag is set on both the computed size and the invalid one.
        adSize.adaptive = true;
        bannerAd.setAdSize(adSize);

        // Clearing the container first leaves only the new banner inside it.
        adContainer.removeAllViews();

        // Gravity value 1 centers the banner horizontally in the container.
        adContainer.addView(bannerAd, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                1
        ));
        bannerAd.loadAd(new AdRequest.Builder().build());

        bannerAd.setAdListener(new BannerAdListener());
    }

    /**
     * Returns the tick period in milliseconds: 250 during the forced fast window, while resumed or
     * while in PiP, and 1000 otherwise.
     */
    public final long pollInterval() {
        if (SystemClock.elapsedRealtime() < nextPollAt) return 250L;
        // Full rate while the app is on screen or in PiP; 1 Hz otherwise.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return 250L;
        if (isInPictureInPictureMode()) return 250L;
        return 1000L;
    }

    /**
     * detailTab picks which page of the detail sheet opens; the card listeners built in onCreate
     * pass values 1 to 10.
     */
    public final void showBatteryDialog(int detailTab) {
        // One sheet at a time
        if (activeDialog != null && activeDialog.sheet.isShowing()) {
            // Dismissing keeps a single detail sheet on screen.
            activeDialog.sheet.dismiss();
        }
        // With a cached reading the sheet opens immediately, bound to that reading and the last
        // estimate.
        BatteryReading info = lastInfo;
        if (info != null) {
            ReadingExtra estimate = lastEstimate;
            ReadingDetailSheet sheet = new ReadingDetailSheet(this, detailTab, this);
            sheet.bind(info, estimate);
            sheet.sheet.show();
            activeDialog = sheet;
            return;
        }
        // Without a cached reading the repository is asked for one, and the tab is passed to the
        // callback.
        BatteryRepository.enqueue(new ReadingCallback(this, detailTab, (byte) 2), this, false);
    }

    /**
     * Called before starting another screen of the app; the interstitial is cancelled only once
     * the launch ad logic has run.
     */
    public final void markLeavingApp() {
        leavingApp = true;
        if (launchHandled) {
            interstitialManager.cancel();
        }
    }

    /**
     * Sends one request at a time. refreshData(true) during an outstanding request sets
     * refreshPending, and a following refreshData(false) leaves it true because the flags are
     * ORed.
     */
    public final void refreshData(boolean userInitiated) {
        if (refreshing) {
            refreshPending = userInitiated | refreshPending;
            return;
        }
        refreshing = true;
        lastRefreshTime = SystemClock.elapsedRealtime();
        BatteryRepository.enqueue(new TaggedDelegate(this, (byte) 9), this, userInitiated);
    }

    /**
     * Posts nothing while the activity is not visible.
     */
    public final void scheduleUpdate(long delay) {
        if (visible) mainHandler.postDelayed(updateTask, delay);
    }

    /**
     * Fills the main text rows, the temperature, voltage and level gauges, and the status tint
     * from one reading.
     */
    public final void showBatteryInfo(BatteryReading info) {
        // The no-battery state needs both no present battery and a negative level; a reading that
        // still has a level goes through the normal path.
        if (!info.present && info.level < 0) {
            toolbar.setSubtitle(R.string.no_battery_found);
            techText.setText(R.string.em_dash);
            tempText.setText(R.string.em_dash);
            voltText.setText(R.string.em_dash);
            ampText.setText(getString(R.string.no_battery_found));
            healthText.setText(R.string.em_dash);
            statusText.setText(R.string.em_dash);
            plugText.setText(R.string.em_dash);
            levelText.setText(R.string.em_dash);
            return;
        }

        // An empty technology string shows a dash.
        techText.setText(info.technology.isEmpty() ? getString(R.string.em_dash) : info.technology);

        // The reading holds tenths of a degree: 312 gives 31.2, shown as "31.2 °C", or as 31.2 * 9
        // / 5 + 32 = 88.16, shown as "88 °F".
        float temperatureC = info.temperature / 10.0f;
        // The preference defaults to true, which selects Celsius; the temperature gauge bands come
        // from the same preference in setupTempGauge.
        boolean temperaturePrefers = getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE).getBoolean("temperature_preference", true);
        String tempStr;
        if (temperaturePrefers) {
            tempGauge.setValue(temperatureC);
            tempStr = String.format(Locale.getDefault(), "%.1f °C", temperatureC);
        } else {
            float temperatureF = temperatureC * 9.0f / 5.0f + 32.0f;
            tempGauge.setValue(temperatureF);
            tempStr = String.format(Locale.getDefault(), "%.0f °F", temperatureF);
        }
        tempText.setText(tempStr);

        int voltage = info.voltage;
        if (voltage <= 0) {
            // Voltage not reported by this device.
            voltText.setText(R.string.em_dash);
        } else {
            // Voltage arrives in millivolts: 4350 is shown as "4.35 V", while the 3 to 5 V gauge
            // receives ReadingMath.perCellVoltage of the rounded millivolt value, divided by 1000.
            float voltFl = voltage / 1000.0f;
            voltGauge.setValue(ReadingMath.perCellVoltage(Math.round(voltFl * 1000.0f)) / 1000.0f);
            voltText.setText(String.format(Locale.getDefault(), "%.2f V", voltFl));
        }

        // The reported health is only shown while no capacity-based health is known
        BatteryReading previous = lastInfo;
        // With no previous reading, or one whose health percent is zero or less, the health code
        // from the broadcast is shown.
        if (previous == null || previous.healthPercent() <= 0) {
            healthText.setText(healthLabel(info.health));
        }

        int status = info.status;
        int level = info.level;
        statusText.setText(statusLabel(status));
        // The tint is rebuilt only when the status code changes, not on every reading.
        if (status != lastStatusCode) {
            lastStatusCode = status;
            // A status other than charging, discharging, full and not charging uses the primary
            // color.
            int chargeColor = getColor(status != BatteryManager.BATTERY_STATUS_CHARGING
                    ? status != BatteryManager.BATTERY_STATUS_DISCHARGING
                    ? status != BatteryManager.BATTERY_STATUS_NOT_CHARGING
                    ? status != BatteryManager.BATTERY_STATUS_FULL ? R.color.colorPrimary
                    : R.color.cm_status_full
                    : R.color.cm_status_not_charging
                    : R.color.cm_status_discharging
                    : R.color.cm_status_charging);
            // The second gradient color is ColorMath.blend of the status color and opaque black
            // with factor 0.14.
            int highlightColor = ColorMath.blend(0.14f, chargeColor, 0xFF000000);
            // Tint the toolbar and the page behind the cards at once
            toolbar.setBackground(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{chargeColor, highlightColor}));
            View rootView = findViewById(android.R.id.content);
            // Only a ColoredBackground on the content root gets the new color; any other
            // background is left as it is.
            if (rootView.getBackground() instanceof ColoredBackground) {
                ColoredBackground coloredBackground = (ColoredBackground) rootView.getBackground();
                coloredBackground.gradient.setColor(chargeColor);
                coloredBackground.invalidateSelf();
            }
        }
        // Gives, for example, the charging label followed by " · 57%", or the status label alone
        // when the level is negative.
        toolbar.setSubtitle(level >= 0 ? statusLabel(status) + " · " + level + "%" : statusLabel(status));
        plugText.setText(plugTypeLabel(info.plugged));

        // A negative level leaves the previous level text and gauge value in place.
        if (level >= 0) {
            levelText.setText(level + "%");
            levelGauge.setValue(level);
        }
    }

    /**
     * Toggles the capacity details, turns the chevron to 180 or 0 degrees over 200 ms, and sets
     * the card's accessibility state description to match.
     */
    public final void setCapacityExpanded(boolean expanded) {
        capDetails.setVisibility(expanded ? View.VISIBLE : View.GONE);
        capChevron.animate().rotation(expanded ? 180f : 0f).setDuration(200L).start();
        View header = findViewById(R.id.main_act_cap_card);
        String tapHint = getString(expanded ? R.string.cap_expanded : R.string.cap_collapsed);
        ViewCompat.setStateDescription(header, tapHint);
    }

    /**
     * Fills the capacity card: live charge and level, measured full capacity, loss, design
     * capacity, health badge, a note line chosen by capacity source, and the cycle count.
     */
    public final void showCapacity(BatteryReading info) {
        CapacityInfo cap = info.capacity;
        byte source = cap.source;
        float designMah = cap.designMah;
        float fullMah = cap.fullMah;
        // measured full capacity exists
        boolean measured = source == 1 || source == 2;

        // Passing NaN when the current is not reported makes updateCapacityValues show reported
        // values without smoothing.
        updateCapacityValues(info, info.currentReported ? info.currentMa : Float.NaN);

        // Measured
        capFullText.setText(measured ? formatMah(fullMah) : getString(R.string.cap_not_measured));
        // Measured values use the primary text color and the not-measured label the secondary one.
        capFullText.setTextColor(getColor(measured ? R.color.cm_text : R.color.cm_text_secondary));

        // Observed loss against the design capacity
        int health = info.healthPercent();
        // The loss row needs a positive health percent and a design capacity above the measured
        // one: 5000 mAh design and 4300 mAh full shows "700 mAh".
        boolean showLost = health > 0 && designMah > fullMah;
        capLostRow.setVisibility(showLost ? View.VISIBLE : View.GONE);
        if (showLost) capLostText.setText(formatMah(designMah - fullMah));

        // Original design capacity
        capDesignText.setText(designMah > 0.0f ? formatMah(designMah)
                : getString(R.string.cap_not_shared));

        // Health badge — severity colored (80+ green, 60+ amber, under 60 red)
        capHealthText.setVisibility(health > 0 ? View.VISIBLE : View.GONE);
        // The badge is visible only for a positive health percent, so a health of exactly 0 takes
        // the else branch while hidden.
        TextView healthBadge = capHealthText;
        int badgeColor;
        if (health < 0) {
            healthBadge.setText(R.string.cap_health_unknown);
            badgeColor = getColor(R.color.cm_text_secondary);
        } else {
            // Severity color for the badge: 85 is positive, 72 is warning, 55 is negative.
            healthBadge.setText(getString(R.string.cap_health, health));
            int healthColor = health >= 80 ? R.color.cm_positive
                    : health >= 60 ? R.color.cm_warning : R.color.cm_negative;
            badgeColor = getColor(healthColor);
        }
        capHealthText.setTextColor(badgeColor);
        // mutate gives this view its own drawable state, so the tint does not reach other views
        // sharing the same background drawable.
        capHealthText.getBackground().mutate()
                .setTint(ColorMath.blend(0.14f, getColor(R.color.cm_surface), badgeColor));

        // The note starts each call non-clickable and secondary-colored, because only the
        // unknown-cells branch makes it clickable.
        capNoteText.setOnClickListener(null);
        capNoteText.setClickable(false);
        capNoteText.setTextColor(getColor(R.color.cm_text_secondary));
        if (info.cellsUnknown) {
            capNoteText.setText(R.string.cells_card_hint);
            capNoteText.setTextColor(getColor(R.color.cm_brand));
            capNoteText.setOnClickListener(new ActionListener(this, (byte) 6));

            // askedAt is wall-clock milliseconds, 0 meaning never asked; three days is 259,200,000
            // ms, so a prompt at noon returns no earlier than noon three days later.
            long askedAt = getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE)
                    .getLong("battery_cells_asked_at", 0L);
            // Ask again at most every three days, and only while on screen
            if ((askedAt == 0L || System.currentTimeMillis() - askedAt >= 3L * 24 * 60 * 60 * 1000)
                    && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // The prompt is skipped while an interstitial is showing or the activity is in
                // PiP.
                InterstitialController controller = this.interstitialManager;
                if ((controller == null || !controller.showing) && !isInPictureInPictureMode()) {
                    showCellsPrompt();
                }
            }
        } else if (info.measuring && source != 1) {
            // Shows measuring progress against a fixed total of 5.
            capNoteText.setText(getString(R.string.cap_note_measuring,
                    info.measuringProgress, 5));
        } else {
            // Source 1 reports its sample count, source 2 the counter note, and any other source
            // the design note.
            if (source == 1) {
                capNoteText.setText(getString(R.string.cap_note_measured, info.measuredSamples));
            } else if (source == 2) {
                capNoteText.setText(R.string.cap_note_counter);
            } else {
                capNoteText.setText(R.string.cap_note_design);
            }
        }

        // Lifetime readings
        if (info.cycleCount > 0) {
            // A reported cycle count wins, grouped by locale, and the method ends here.
            capacityText.setText(String.format(Locale.getDefault(), "%,d", info.cycleCount));
            return;
        }
        // Without a reported count, an estimate from tracked samples is shown with "≈" and one
        // decimal; with neither, a dash.
        CycleInfo cycles = info.cycleInfo;
        if (cycles != null && cycles.samples > 0L) {
            capacityText.setText(String.format(Locale.getDefault(), "≈ %.1f", info.cycleInfo.estimatedCycles));
            return;
        }
        capacityText.setText(R.string.em_dash);
    }

    /**
     * Sets the meter's full scale, label, label color and direction from a reading; a full scale
     * of 0 with no label clears it.
     */
    public final void updateCurrentMeter(CurrentMeterView meter, BatteryReading info) {
        if (!info.currentReported || info.voltage <= 0
                || Math.abs(info.currentMa) < 1.0f) {
            // An unreported current, a missing voltage or a current under 1 mA in magnitude leaves
            // the meter blank.
            meter.updateReading(0.0f, null, 0, false);
            return;
        }
        // A full battery with current above -50 mA gets the full label in the positive color
        // instead of a verdict.
        if (info.isFull() && info.currentMa > -50.0f) {
            meter.updateReading(0.0f, getString(R.string.d_v_full),
                    getColor(R.color.cm_positive), false);
            return;
        }
        float watts = info.watts();
        // The verdict comes from level and power, so the scale follows the power class rather than
        // the raw current.
        Verdict adapterVerdict = VerdictClassifier.forPower(info.level, watts);
        // Full scale follows the charger class
        float maxA = 8.0f;
        // Topping off and light use keep 8 A, and any verdict not listed gets 36 A.
        switch (adapterVerdict) {
            // For example, a CHARGE_FAST verdict gives a 30 A full scale and USE_HEAVY gives 24 A.
            case CHARGE_SLOW:
                maxA = 10.0f;
                break;
            case CHARGE_TOPPING_OFF:
            case USE_LIGHT:
                break;
            case CHARGE_NORMAL:
                maxA = 18.0f;
                break;
            case CHARGE_FAST:
                maxA = 30.0f;
                break;
            case CHARGE_VERY_FAST:
                maxA = 45.0f;
                break;
            case CHARGE_SUPER_FAST:
                maxA = 65.0f;
                break;
            case CHARGE_ULTRA_FAST:
                maxA = 90.0f;
                break;
            case USE_NORMAL:
                maxA = 14.0f;
                break;
            case USE_HEAVY:
                maxA = 24.0f;
                break;
            default:
                maxA = 36.0f;
                break;
        }
        // The final argument is true only for positive current, which this class treats as
        // charging.
        meter.updateReading(maxA,
                ReadingDetailSheet.verdictText(this, adapterVerdict),
                ReadingDetailSheet.verdictColor(this, adapterVerdict), info.currentMa > 0.0f);
    }

    /**
     * A null verdict hides the label with INVISIBLE, which keeps its layout space, so surrounding
     * views do not shift.
     */
    public final void bindHealthLabel(TextView label, Verdict state) {
        if (state == null) {
            label.setVisibility(View.INVISIBLE);
            return;
        }
        label.setVisibility(View.VISIBLE);
        label.setText(ReadingDetailSheet.verdictText(this, state));
        label.setTextColor(ReadingDetailSheet.verdictColor(this, state));
    }

    /**
     * Fills the picture-in-picture panel: meter, current text, charging state, then level and
     * temperature.
     */
    public final void showCurrent(BatteryReading info) {
        if (!info.currentReported) {
            pipCurrentText.setText(R.string.current_not_reported);
            pipStatusText.setText("");
        } else {
            int range = lifetimeRange.maxRange;
            // Range falls back to 2000 when lifetimeRange has no positive maximum.
            pipMeter.setRange(range <= 0 ? 2000 : range);
            pipMeter.setValue(info.currentMa);
            updateCurrentMeter(pipMeter, info);
            // Estimated currents get a "≈ " prefix: an estimated 1234.6 mA shows "≈ 1235 mA".
            pipCurrentText.setText(String.format(Locale.getDefault(),
                    "%s%d mA",
                    info.currentEstimated ? "≈ " : "",
                    Math.round(info.currentMa)));
            // Zero current falls on the discharging side here.
            boolean charging = info.currentMa > 0.0f;
            pipStatusText.setText(charging ? R.string.charging : R.string.discharging);
            pipStatusText.setTextColor(getColor(charging ? R.color.cm_positive
                    : R.color.cm_negative));
        }
        String tempStr;
        // Unlike the main screen, the panel shows both units without decimals, so 312 tenths
        // becomes "31 °C".
        float temperatureC = info.temperature / 10f;
        boolean temperaturePrefers = getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE)
                .getBoolean("temperature_preference", true);
        if (temperaturePrefers) {
            tempStr = String.format(Locale.getDefault(), "%.0f °C", temperatureC);
        } else {
            tempStr = String.format(Locale.getDefault(), "%.0f °F", temperatureC * 9f / 5f + 32f);
        }
        // Produces, for example, "57% · 31 °C".
        pipDetailText.setText(info.level + "% · " + tempStr);
    }

    public final void showPower(BatteryReading info) {
        // Without a voltage the power text is a dash and the gauge keeps its last value.
        if (info.voltage <= 0) {
            wattText.setText(R.string.em_dash);
            return; // can't compute watts without a voltage reading
        }
        float watts = info.watts();
        // pick the gauge scale from the recorded peaks
        SampleHistory history = SampleHistory.INSTANCE;
        float limit = Math.max(history.peakChargeWatts, history.peakUseWatts);
        // The larger peak picks the bucket: peaks of 18 W charging and 5 W use give 18, which is
        // over 16 and at most 36, so 45.
        int newRange = (limit <= 16) ? 20 : (limit <= 36) ? 45 : (limit <= 64) ? 80 : (limit <= 120) ? 150 : 250;
        // The gauge is rebuilt only when the bucket changes, not every reading.
        if (newRange != gaugeRange) {
            gaugeRange = newRange;
            setupWattGauge();
        }
        wattGauge.setValue(watts);
        wattText.setText(String.format(Locale.getDefault(), "%.2f W", watts));
    }

    /**
     * The unit is read once from the preference, so the gauge must be set up again when the unit
     * changes.
     */
    public final void setupTempGauge() {
        // Seven bounds for six bands, in Celsius or in the Fahrenheit equivalents rounded to whole
        // degrees.
        boolean temperaturePrefers = getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE).getBoolean("temperature_preference", true);
        double[] limits;
        if (temperaturePrefers) {
            limits = new double[]{-50, 0, 15, 25, 37, 49, 50};
        } else {
            limits = new double[]{-58, 32, 59, 77, 99, 120, 122};
        }
        int[] colors = {
                R.color.meter_icyblue,
                R.color.meter_blue,
                R.color.meter_green,
                R.color.meter_yellow,
                R.color.meter_red,
                R.color.meter_deepRed
        };

        ArrayList<GaugeRange> rangeColors = new ArrayList<>();
        // Band i spans limits[i] to limits[i + 1], so limits must hold one entry more than colors.
        for (int i = 0; i < colors.length; i++) {
            rangeColors.add(newRange(getColor(colors[i]), limits[i], limits[i + 1]));
        }
        tempGauge.setRanges(rangeColors);
        styleGauge(tempGauge);
        // The gauge spans the first to the last bound: -50 to 50 °C or -58 to 122 °F.
        tempGauge.setMinValue(limits[0]);
        tempGauge.setMaxValue(limits[limits.length - 1]);
    }

    /**
     * Red band below zero, green above, bounded by ±gaugeRange; it has to be called again after
     * gaugeRange changes.
     */
    public final void setupWattGauge() {
        ArrayList<GaugeRange> ranges = new ArrayList<>();
        ranges.add(newRange(getColor(R.color.meter_red), -gaugeRange, 0));
        ranges.add(newRange(getColor(R.color.meter_green), 0, gaugeRange));
        wattGauge.setRanges(ranges);
        styleGauge(wattGauge);
        wattGauge.setMinValue(-gaugeRange);
        wattGauge.setMaxValue(gaugeRange);
    }

    /**
     * Asks how many cells the battery has; the two answer buttons get listener objects and the
     * neutral one only closes.
     */
    public final void showCellsPrompt() {
        Dialog shown = cellsDialog;
        // An open prompt is not stacked with a second one.
        if (shown != null && shown.isShowing()) return;
        // The time is stored before the dialog shows, so a prompt closed without an answer still
        // starts the three-day wait in showCapacity.
        getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit()
                .putLong("battery_cells_asked_at", System.currentTimeMillis()).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cells_dialog_title);
        builder.setMessage(R.string.cells_dialog_text);
        builder.setPositiveButton(R.string.cells_yes, new DialogButtonListener(this, (byte) 1));
        builder.setNegativeButton(R.string.cells_no, new DialogButtonListener(this, (byte) 0));
        builder.setNeutralButton(R.string.cells_not_sure, null);
        AlertDialog prompt = builder.create();
        prompt.show();
        cellsDialog = prompt;
    }

    /**
     * Smooths two values between battery reports by integrating currentMa over the time since the
     * last step, each kept inside a band around the reported value; a NaN currentMa turns the
     * smoothing off.
     */
    public final void updateCapacityValues(BatteryReading info, float currentMa) {
        CapacityInfo cap = info.capacity;
        float secondary = 0.0f;
        SmoothingFilter filter = levelFilter;
        // A negative level clears the live level view and resets the level filter.
        if (info.level < 0) {
            liveLevelView.updateLevel(-1f, false, 0);
            filter.value = Float.NaN;          // no meaningful level
            smoothedLevel = Float.NaN;
        } else {
            // Uses the measured full capacity, falling back to the design capacity when it is not
            // positive or is NaN.
            float learned = cap.fullMah;
            if (!(learned > 0.0f)) {
                learned = cap.designMah;
            }
            // Interpolation needs a current and a positive capacity; otherwise the else branch
            // shows the raw level.
            if (!Float.isNaN(currentMa) && !(learned <= 0.0f)) {
                long now = SystemClock.elapsedRealtime();
                int level = info.level;
                float point;
                if (level >= 0 && level <= 100) {
                    // Move the level between integer steps by the measured current,
                    // never leaving the reported percent
                    float base = level;
                    // The band is [level, level + 0.999], capped at 100, so the drawn value never
                    // rounds to a different percent than reported.
                    float ceiling = Math.min(100.0f, 0.999f + base);
                    float next;
                    if (Float.isNaN(filter.value)) {
                        // A fresh filter starts mid-band: level 57 starts at 57.5.
                        next = Math.min(ceiling, 0.5f + base);
                        filter.value = next;
                    } else {
                        // An older value is first clamped into the new band: 56.9 after the level
                        // turns 57 becomes max(57, min(57.999, 56.9)) = 57.
                        next = filter.value = Math.max(base, Math.min(ceiling, filter.value));
                        if (learned > 0.0f) {
                            // Step in percentage points: current / capacity * 100 * elapsed ms /
                            // 3,600,000. With 2000 mA, 4000 mAh and 250 ms that is 50 * 250 /
                            // 3,600,000, about 0.0035 points; elapsed time is clamped to 0 to 5000
                            // ms.
                            float step = currentMa / learned * 100.0f * Math.min(5000L, Math.max(0L, now - filter.time)) / 3.6E06f;
                            float current = filter.value;
                            float headroom;
                            if (step > 0.0f) {
                                // Headroom is the distance to the edge the value is moving toward:
                                // the ceiling when rising, the base when falling.
                                headroom = ceiling - current;
                            } else {
                                headroom = current - base;
                            }
                            // slow down near the edge of the step
                            next = (headroom < 0.15f ? step * (Math.max(0.0f, headroom) / 0.15f) : step) + filter.value;
                            filter.value = next;
                        }
                    }
                    filter.time = now;
                    // A final clamp keeps the value inside the band whatever the step was.
                    point = Math.max(base, Math.min(ceiling, next));
                    filter.value = point;
                } else {
                    // Levels above 100 are shown raw and reset the filter.
                    filter.value = Float.NaN;
                    point = level;
                }
                smoothedLevel = point;
                int dir;
                // A full battery with current above -50 mA shows no arrow; otherwise the arrow
                // points up above 1 mA, down below -1 mA, and not at all in between.
                if (!info.isFull() || !(currentMa > -50.0f)) {
                    if (currentMa > 1.0f) {
                        dir = 1;
                    } else if (currentMa < -1.0f) {
                        dir = -1;
                    } else {
                        dir = 0;
                    }
                } else {
                    dir = 0;
                }
                liveLevelView.updateLevel(point, true, dir);
            } else {
                // Without a current or a capacity the level filter is emptied and the smoothed
                // level becomes NaN.
                filter.value = Float.NaN;
                smoothedLevel = Float.NaN;
                // Without a current the raw level is shown, and the arrow points up only while
                // charging.
                liveLevelView.updateLevel(info.level, false, info.status == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 0);
            }
        }
        float fullMah = cap.fullMah;
        boolean readable = fullMah > 0.0f;
        float nowMah = cap.nowMah;
        float designMah = cap.designMah;
        SmoothingFilter nowFilter = this.nowCapacityFilter;
        // The charge part needs a known full capacity and a non-negative level; otherwise the card
        // falls through to a dash below.
        if (readable && info.level >= 0) {
            byte source = cap.source;
            boolean measured = source == 1 || source == 2;
            float scale;
            if (fullMah > 0.0f) {
                scale = fullMah;
            } else {
                scale = designMah;
            }
            String nowStr;
            // Without a current the reported charge is shown as is and no smoothing is exposed.
            if (Float.isNaN(currentMa)) {
                nowStr = formatMah(nowMah);
                smoothedCapacity = Float.NaN;
            } else {
                long now = SystemClock.elapsedRealtime();
                float next;
                if (!Float.isNaN(nowFilter.value) && !(scale <= 0.0f)) {
                    // Integrate the current since the last tick, bounded around the reported charge
                    float step = Math.min(5000L, Math.max(0L, now - nowFilter.time)) * currentMa / 3.6E06f;
                    float current = nowFilter.value;
                    float headroom;
                    if (step > 0.0f) {
                        // Rising, the value may reach 1% of the scale above the reported charge,
                        // capped at the full capacity; falling, it may go 3% below, floored at 0.
                        // With 4000 mAh and 2000 reported the band is 1880 to 2040.
                        headroom = Math.min(scale, scale * 0.01f + nowMah) - current;
                    } else {
                        headroom = current - Math.max(0.0f, nowMah - scale * 0.03f);
                    }
                    // The slowdown zone is 0.3% of the scale, 12 mAh at 4000 mAh; inside it the
                    // step shrinks in proportion to the headroom left.
                    float soft = 0.003f * scale;
                    float applied = headroom < soft ? step * (Math.max(0.0f, headroom) / soft) : step;
                    next = nowFilter.value + applied;
                    nowFilter.value = next;
                } else {
                    // A fresh filter starts at the reported charge.
                    nowFilter.value = nowMah;
                    next = nowMah;
                }
                nowFilter.time = now;
                if (scale > 0.0f) {
                    // Clamps into the band around the reported charge, then into 0 to the full
                    // capacity, and stores the result in both the filter and nowMah.
                    nowMah = nowFilter.value = Math.max(0.0f,
                            Math.min(scale, nowFilter.value = Math.max(nowMah - scale * 0.03f, Math.min(0.01f * scale + nowMah, next))));
                } else {
                    nowMah = next;
                }
                smoothedCapacity = nowMah;
                nowStr = String.format(Locale.getDefault(), "%,.1f mAh", nowMah);
            }
            // A "≈ " prefix marks an unmeasured source, giving for example "≈ 2,000.1 mAh · 50%".
            capNowText.setText((measured ? "" : "≈ ") + nowStr + " · " + info.level + "%");
            // The bar's secondary marker shows the full capacity only for a measured source and is
            // 0 otherwise.
            CapacityBarView bar = this.capacityBar;
            if (measured) {
                secondary = fullMah;
            }
            // Skip frames that cannot move the bar.
            if (designMah == bar.peakValue && secondary == bar.secondaryValue && Math.abs(nowMah - bar.value) < 1.0f) {
                // Returns when the design and secondary values are unchanged and the charge moved
                // less than 1 mAh, for example 2000.2 to 2000.9, so the bar is not redrawn.
                return;
            }
            bar.peakValue = designMah;
            bar.secondaryValue = secondary;
            bar.value = nowMah;
            bar.invalidate();
            return;
        }
        // Reached when the full capacity is unknown or the level is negative; the charge filter is
        // cleared too.
        capNowText.setText(R.string.em_dash);
        nowFilter.value = Float.NaN;
        smoothedCapacity = Float.NaN;
    }

    /**
     * Tries to show the interstitial before adDeadline; once the deadline passes it runs the
     * timeout task and leaves the show pending.
     */
    public final void showInterstitial() {
        if (interstitialShown) return;
        interstitialShown = true;

        startWorker();

        long remainingTime = adDeadline - SystemClock.elapsedRealtime();
        MainActivityTask onTimeout = this.adTimeoutTask;

        // Past the deadline: run the timeout task, mark the interstitial pending for a later
        // retry, and cancel the controller.
        if (remainingTime <= 0L) {
            onTimeout.run();
            pendingInterstitial = true;
            this.interstitialManager.cancel();
            return;
        }

        InterstitialController controller = this.interstitialManager;
        MainActivityTask onShown = new MainActivityTask(this, (byte) 1);
        // A one-element array gives the three objects built next one shared mutable flag.
        boolean[] done = {false};
        ShowFormTask timeoutOnce = new ShowFormTask(done, onTimeout, (byte) 8);
        DismissGate gate = new DismissGate(done, timeoutOnce, onShown, (byte) 0);
        InterstitialGate showTask = new InterstitialGate(controller, done, gate, timeoutOnce, onShown, (byte) 0);
        // An ad already loaded is shown at once.
        if (InterstitialController.isLoaded()) {
            showTask.run();
            return;
        }
        // Otherwise the gate is posted for the remaining wait, the show task is stored on the
        // controller, and a load starts.
        controller.handler.postDelayed(new UiActionTask(gate, (byte) 8), Math.max(0L, remainingTime));
        InterstitialController.pendingShow = showTask;
        controller.loadAd();
    }

    /**
     * Same look for every half gauge: shared needle color, no shadows, and value and min or max
     * labels drawn transparent, so the text rows beside the gauges carry the numbers.
     */
    public final void styleGauge(HalfGauge gauge) {
        gauge.setNeedleColor(getColor(R.color.cm_needle));
        gauge.setEnableBackGroundShadow(false);
        gauge.setEnableNeedleShadow(false);
        gauge.setValueColor(android.graphics.Color.TRANSPARENT);
        gauge.setMinValueTextColor(android.graphics.Color.TRANSPARENT);
        gauge.setMaxValueTextColor(android.graphics.Color.TRANSPARENT);
        gauge.setFormatter(new GaugeFormatter((byte) 12));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context is handed to the superclass, so resources resolved by this activity
        // use it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * The icon takes the full accent color and its background a tint from ColorMath.blend of the
     * surface color and the accent with factor 0.14.
     */
    public final void tintIcon(ImageView icon, int accentColorRes) {
        int accent = getColor(accentColorRes);
        icon.setImageTintList(ColorStateList.valueOf(accent));
        ColorStateList pill = ColorStateList.valueOf(
                ColorMath.blend(0.14f, getColor(R.color.cm_surface), accent));
        icon.setBackgroundTintList(pill);
    }

    /**
     * Builds the screen: splash, launch counting and ad eligibility, view binding, listeners,
     * gauge setup and receiver registration, in that order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreenDelegate splash;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splash = new SplashScreenApi31(this);
        } else {
            splash = new SplashScreenDelegate(this);
        }
        // The splash is installed before super.onCreate and setContentView, and the platform
        // variant is used from Android 12 on.
        splash.install();

        super.onCreate(savedInstanceState);

        // Only fresh launches count; recreation after a configuration change passes a saved state
        // and skips the increment.
        if (savedInstanceState == null) {
            int launchingCount = getSharedPreferences("OtherPreferences", Context.MODE_PRIVATE).getInt("launching_counts", 0);
            launchingCount++;
            SharedPreferences.Editor editor = getSharedPreferences("OtherPreferences", Context.MODE_PRIVATE).edit();
            editor.putInt("launching_counts", launchingCount);
            editor.apply();
        }

        boolean eligible;
        // A recreated activity is never eligible for the launch interstitial.
        if (savedInstanceState == null) {
            int launchingCount = getSharedPreferences("OtherPreferences", Context.MODE_PRIVATE).getInt("launching_counts", 0);
            if (launchingCount > 1 && (launchingCount <= 10 ? launchingCount % 3 == 0
                    : launchingCount > 50 || launchingCount % 2 == 0)) {
                getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean("premium_user", false);
                if (1 == 0) {
                    eligible = true;
                } else {
                    eligible = false;
                }
            } else {
                eligible = false;
            }
        } else {
            eligible = false;
        }
        this.adEligible = eligible;
        this.adEligibleOnLaunch = eligible;

        // The first onCreate in the process waits 2500 ms, later ones 1500 ms.
        long gracePeriod = firstLaunchDone ? 1500L : 2500L;
        firstLaunchDone = true;
        adDeadline = SystemClock.elapsedRealtime() + gracePeriod;
        // The timeout task is posted only for eligible launches.
        if (adEligibleOnLaunch) mainHandler.postDelayed(adTimeoutTask, gracePeriod);
        splash.setKeepOnScreenCondition(new TypedHolder(this, (byte) 9));
        interstitialManager = new InterstitialController(this);

        // Needs an eligible launch and an ad consent state that allows ads.
        if (adEligible && AdServices.getInstance(this).consentState.canShowAds()) {
            showInterstitial();
        }

        setContentView(R.layout.activity_main);
        ThemeHelper.apply(this);

        toolbar = findViewById(R.id.main_act_toolbar);
        adContainer = findViewById(R.id.main_act_adView);

        mainCard = findViewById(R.id.main_act_card);

        pipModeView = findViewById(R.id.main_act_pip_mode);
        pipPremiumIcon = findViewById(R.id.main_act_pip_premium);
        cardActions = findViewById(R.id.main_act_card_actions);
        lifetimeRow = findViewById(R.id.main_act_lifetime_row);
        shareButton = findViewById(R.id.main_act_share);
        resetButton = findViewById(R.id.main_act_reset_btn);
        maxAmpsText = findViewById(R.id.main_act_max_amps);
        minAmpsText = findViewById(R.id.main_act_min_amps);

        currentMeter = findViewById(R.id.main_act_half_gauge);
        capacityBar = findViewById(R.id.main_act_cap_bar);
        capHealthText = findViewById(R.id.main_act_cap_health);
        capNowText = findViewById(R.id.main_act_cap_now_value);
        liveLevelView = findViewById(R.id.main_act_live_level);
        capFullText = findViewById(R.id.main_act_cap_full_value);
        capLostText = findViewById(R.id.main_act_cap_lost_value);
        capLostRow = findViewById(R.id.main_act_cap_lost_row);
        capDesignText = findViewById(R.id.main_act_cap_design_value);
        capNoteText = findViewById(R.id.main_act_cap_note);
        capDetails = findViewById(R.id.main_act_cap_details);
        capChevron = findViewById(R.id.main_act_cap_chevron);

        // Restores the expanded or collapsed capacity card from the "MainScreen" preferences,
        // collapsed by default.
        setCapacityExpanded(getSharedPreferences("MainScreen", MODE_PRIVATE).getBoolean("capacity_expanded", false));

        findViewById(R.id.main_act_cap_card).setOnClickListener(new ActionListener(this, (byte) 2));
        estText = findViewById(R.id.main_act_est_txt);
        // Cleared until a reading fills it.
        estText.setText("");
        chargingPercentText = findViewById(R.id.main_act_charging_percent);
        chargingPercentText.setText("");
        statsRow = findViewById(R.id.main_act_stats_row);
        speedSubText = findViewById(R.id.main_act_speed_sub);
        estSubText = findViewById(R.id.main_act_est_sub);
        speedIcon = findViewById(R.id.main_act_speed_icon);
        estIcon = findViewById(R.id.main_act_est_icon);
        ampText2 = findViewById(R.id.main_act_amp_txt_2);


        ampText = findViewById(R.id.main_act_amp_txt);
        techText = findViewById(R.id.main_act_tech_txt);
        statusText = findViewById(R.id.main_act_status_txt);
        levelText = findViewById(R.id.main_act_level_txt);
        healthText = findViewById(R.id.main_act_health_txt);
        capacityText = findViewById(R.id.main_act_capacity_txt);
        tempText = findViewById(R.id.main_act_temp_txt);
        voltText = findViewById(R.id.main_act_volt_txt);
        brandText = findViewById(R.id.main_act_brand_txt);
        modelText = findViewById(R.id.main_act_model_txt);
        versionText = findViewById(R.id.main_act_version_txt);
        plugText = findViewById(R.id.main_act_plug_txt);
        wattText = findViewById(R.id.main_act_watt_txt);

        voltGauge = findViewById(R.id.main_act_volt_gauge);
        tempGauge = findViewById(R.id.main_act_temp_gauge);
        levelGauge = findViewById(R.id.main_act_level_gauge);
        wattGauge = findViewById(R.id.main_act_watt_gauge);

        tempCard = findViewById(R.id.main_act_temp_card);

        pipPanel = findViewById(R.id.main_act_pip_panel);

        pipMeter = findViewById(R.id.main_act_pip_meter);
        pipMeter.setCompact(true);
        pipCurrentText = findViewById(R.id.main_act_pip_current);
        pipStatusText = findViewById(R.id.main_act_pip_status);
        pipDetailText = findViewById(R.id.main_act_pip_detail);

        voltHint = findViewById(R.id.main_act_volt_hint);
        tempHint = findViewById(R.id.main_act_temp_hint);
        levelHint = findViewById(R.id.main_act_level_hint);
        wattHint = findViewById(R.id.main_act_watt_hint);
        healthHint = findViewById(R.id.main_act_health_hint);

        int[] infoCards = new int[]{
                R.id.main_act_volt_card,
                R.id.main_act_level_card,
                R.id.main_act_watt_card,
                R.id.main_act_status_card,
                R.id.main_act_plug_card,
                R.id.main_act_health_card,
                R.id.main_act_tech_card,
                R.id.main_act_capacity_card,
                R.id.main_act_version_card,
                R.id.main_act_brand_card,
                R.id.main_act_model_card};
        // detail tab opened by each card
        int[] cardOf = new int[]{1, 3, 4, 5, 6, 7, 8, 9, 10, 10, 10};
        // cardOf is parallel to infoCards. The brand, model and version cards open the same tab.
        for (int i = 0; i < infoCards.length; i++) {
            // Each card opens its tab through its own listener; adding a card also needs its tab
            // at the same index.
            int tab = cardOf[i];
            findViewById(infoCards[i]).setOnClickListener(new CardClickListener(this, tab));
        }

        networkMeterCard = findViewById(R.id.main_act_network_meter_card);
        networkMeterTitle = findViewById(R.id.main_act_network_meter_title);
        networkMeterAction = findViewById(R.id.main_act_network_meter_action);

        SpannableString title = new SpannableString(
                getString(R.string.network_meter_title));

        // color everything after the first word
        int spaceIndex = title.toString().indexOf(' ');
        // Only a title with a space after its first character is colored, from the character after
        // that space to the end: "Foo Bar" colors "Bar".
        if (spaceIndex > 0) {
            title.setSpan(new ForegroundColorSpan(0xFFFEC106),
                    spaceIndex + 1, title.length(),
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        networkMeterTitle.setText(title);

        networkMeterCard.setOnClickListener(new ActionListener(this, (byte) 3));
        setToolbarAsActionBar(toolbar);

        boolean firstLaunch = (savedInstanceState == null);
        // The count already includes this launch's increment when the activity is fresh.
        int countsCopy = getSharedPreferences("OtherPreferences", MODE_PRIVATE).getInt("launching_counts", 0);

        // Posted to the decor view so the startup task runs from the message queue after onCreate
        // returns.
        getWindow().getDecorView().post(new StartupTask(this, firstLaunch, countsCopy));

        getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean("premium_user", false);

        if (1 == 0) {
            AdServices services = AdServices.getInstance(this);
            SignalsService requestAds = new SignalsService(this, (byte) 9);
            ConsentState state = services.consentState;
            ConsentCallback callback = new ConsentCallback((byte) 3);
            ProtoKeyHolder onSuccess = new ProtoKeyHolder(services, this, requestAds, (byte) 2);
            SplashScreenDelegate onFailure = new SplashScreenDelegate(services, requestAds, (byte) 5, false);
            synchronized (state.lock) {
                state.gathering = true;
            }
            state.callback = callback;
            state.requestLog.timestamps.get().add(System.currentTimeMillis());
            ConsentComponents components = state.components;
            InterstitialGate gatherTask = new InterstitialGate(components, this, callback, onSuccess, onFailure, (byte) 8);
            components.executor.execute(gatherTask);

            if (services.consentState.canShowAds()) {
                showLaunchAd(true);
            }
        }

        // Voltage bands from 3.0 to 5.0 V in 0.2 or 0.4 V steps.
        ArrayList<GaugeRange> rangeColors = new ArrayList<>();
        rangeColors.add(newRange(getColor(R.color.meter_red), 3.0, 3.2));
        rangeColors.add(newRange(getColor(R.color.meter_yellow), 3.2, 3.6));
        rangeColors.add(newRange(getColor(R.color.meter_green), 3.6, 4.0));
        rangeColors.add(newRange(getColor(R.color.meter_blue), 4.0, 4.4));
        rangeColors.add(newRange(getColor(R.color.meter_yellow), 4.4, 4.8));
        rangeColors.add(newRange(getColor(R.color.meter_red), 4.8, 5.0));

        voltGauge.setRanges(rangeColors);
        styleGauge(voltGauge);
        voltGauge.setMinValue(3.0);
        voltGauge.setMaxValue(5.0);
        // Temperature bands depend on the unit preference as it stands at this moment.
        setupTempGauge();

        rangeColors = new ArrayList<>();
        rangeColors.add(newRange(getColor(R.color.meter_red), 0.0, 20.0));
        rangeColors.add(newRange(getColor(R.color.meter_orange), 20.0, 40.0));
        rangeColors.add(newRange(getColor(R.color.meter_yellow), 40.0, 60.0));
        rangeColors.add(newRange(getColor(R.color.meter_pistachio), 60.0, 80.0));
        rangeColors.add(newRange(getColor(R.color.meter_green), 80.0, 100.0));
        levelGauge.setRanges(rangeColors);
        styleGauge(levelGauge);
        levelGauge.setMinValue(0.0);
        levelGauge.setMaxValue(100.0);
        // Uses gaugeRange, 20 at this point.
        setupWattGauge();

        // One filter for the battery-changed broadcast plus power connect and disconnect.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // The sticky battery broadcast and power events.
        ReceiverUtils.register(this, batteryReceiver, batteryFilter);

        brandText.setText(Build.BRAND);
        modelText.setText(Build.MODEL);
        versionText.setText(Build.VERSION.RELEASE);
        // Placeholder until the first reading arrives.
        ampText.setText(R.string.measuring);
        ampText2.setText("");

        // The PiP button is hidden below Android 8, where enterPip would only show a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            pipModeView.setVisibility(View.GONE);
        }

        pipModeView.setOnClickListener(new ActionListener(this, (byte) 7));
        shareButton.setOnClickListener(new ActionListener(this, (byte) 8));
        resetButton.setOnClickListener(new ActionListener(this, (byte) 0));
        tempCard.setOnClickListener(new ActionListener(this, (byte) 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_act_menu, menu);
        View profileView = menu.findItem(R.id.main_act_menu_profile).getActionView();
        if (profileView != null) {
            profileImage = profileView.findViewById(R.id.ic_custom_profile_image);
            profileClickIcon = profileView.findViewById(R.id.ic_custom_profile_click);
            profilePremiumIcon = profileView.findViewById(R.id.ic_custom_profile_premium);
            toolbar.setTitle(R.string.app_name);

            getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean("premium_user", false);

            if (1 != 0) {
                profilePremiumIcon.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
            } else {
                profilePremiumIcon.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        // A signed-in user with a stored photo gets it loaded through Glide, with the padding that
        // frames the default icon removed.
        if (!getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("user_id", "").isEmpty()) {
            String userProfilePhoto = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("profile_photo", "");
            if (!userProfilePhoto.isEmpty()) {
                profileImage.setPadding(0, 0, 0, 0);
                Glide.with(this).load(userProfilePhoto).into(profileImage);
            }
        }

        MenuItem premiumItem = menu.findItem(R.id.main_act_menu_premium);
        boolean isPremium = getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean("premium_user", false);

        // Premium users do not see the premium item.
        if (isPremium) {
            premiumItem.setVisible(false);
        } else {
            if (premiumItem.getActionView() != null) {
                premiumItem.getActionView().findViewById(R.id.menu_premium_pill)
                        .setOnClickListener(new ActionListener(this, (byte) 4));
                View premiumPill = premiumItem.getActionView().findViewById(R.id.menu_premium_pill_text);
                // The old listener is removed first because the menu is rebuilt on every resume.
                if (premiumPillListener != null) {
                    toolbar.removeOnLayoutChangeListener(premiumPillListener);
                }
                premiumPillListener = new PremiumPillListener(this, premiumPill);
                toolbar.addOnLayoutChangeListener(premiumPillListener);
            }
        }

        profileClickIcon.setOnClickListener(new ActionListener(this, (byte) 5));

        return true;
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        mainHandler.removeCallbacks(updateTask);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is ignored.
        try { unregisterReceiver(batteryReceiver); } catch (IllegalArgumentException e) {}
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.main_act_menu_settings) {
            // Marked before starting the screen, so onResume on the way back checks for a shown
            // interstitial.
            markLeavingApp();
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        } else if (id == R.id.main_act_menu_premium) {
            markLeavingApp();
            PremiumActivity.startPremiumActivity(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            // The banner is paused with the activity and resumed in onResume.
            bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The superclass callback is only called from Android 8 on.
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
        if (isInPictureInPictureMode) {
            // Mode 2 shows only the PiP panel and mode 1 the full screen.
            setPipMode(2);
            return;
        }
        setPipMode(1);
        // Cleared on each PiP exit.
        pipExited = false;
        if (!pendingInterstitial) return;
        // run after the PiP exit animation
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 2), 400L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }

        // The card's action text switches between open and install depending on whether that
        // package has a launch intent.
        boolean installed = getPackageManager().getLaunchIntentForPackage("com.heartinz.networkmeter") != null;
        networkMeterAction.setText(installed ? R.string.network_meter_open
                : R.string.network_meter_install);

        invalidateOptionsMenu();

        getSharedPreferences("PremiumPreference", MODE_PRIVATE).getBoolean("premium_user", false);

        pipPremiumIcon.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
        // Consumed once: the flag is cleared before the task is posted.
        if (refreshOnResume) {
            refreshOnResume = false;
            MainActivityTask updateWhenOpen = new MainActivityTask(this, (byte) 5);
            mainHandler.post(updateWhenOpen);
        }
        if (leavingApp) {
            leavingApp = false;
            // pendingInterstitial is cleared only when the controller reports that an interstitial
            // was shown while away.
            if (interstitialManager.consumeShown()) {
                pendingInterstitial = false;
            }
        }

        // Reached on resumes before launchHandled is set, for non-premium users with consent, and
        // after that the launch logic does not run again.
        if (!launchHandled && !getSharedPreferences("PremiumPreference", MODE_PRIVATE).getBoolean("premium_user", false)
                && AdServices.getInstance(this).consentState.canShowAds()) {
            showLaunchAd(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        visible = true;
        // Pending ticks are removed before the refresh, so none left from before the stop run
        // alongside it.
        mainHandler.removeCallbacks(updateTask);
        // Each start asks for a user-initiated refresh.
        refreshData(true);
    }

    @Override
    public final void onStop() {
        // Cleared before removing ticks, so scheduleUpdate posts nothing until the next onStart.
        visible = false;
        mainHandler.removeCallbacks(updateTask);
        super.onStop();
    }

    /**
     * A change that crosses between type 2 and any other type resets the saved data and the min
     * and max current rows: 0 to 1 does not, 1 to 2 does; every call empties both filters and
     * drops lastInfo.
     */
    public final void setBatteryCells(int type) {
        boolean shifted = (getSharedPreferences("SettingsPreferences", MODE_PRIVATE).getInt("battery_cells", 0) == 2)
                != (type == 2);
        getSharedPreferences("SettingsPreferences", MODE_PRIVATE).edit()
                .putInt("battery_cells", type).apply();
        if (shifted) {
            new SaveSharedPreferences(this).resetData();
            maxAmpsText.setText(R.string.em_dash);
            minAmpsText.setText(R.string.em_dash);
        }
        nowCapacityFilter.value = Float.NaN;
        levelFilter.value = Float.NaN;
        lastInfo = null;
    }

    /**
     * A 1080 px width at density 2.75 gives round(392.7) = 393 dp.
     */
    public final int getBannerWidthDp() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        int widthPixels;
        if (adContainer != null && adContainer.getWidth() > 0) {
            widthPixels = adContainer.getWidth();
        } else {
            widthPixels = dm.widthPixels;
        }

        // dp conversion
        return Math.round(widthPixels / dm.density);
    }

    /**
     * Any mode other than 1 counts as PiP: the panel shows, and the scroll content and toolbar
     * hide.
     */
    public final void setPipMode(int mode) {
        boolean isPip = mode != 1;
        pipPanel.setVisibility(isPip ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_act_scroll).setVisibility(isPip ? View.GONE : View.VISIBLE);
        toolbar.setVisibility(isPip ? View.GONE : View.VISIBLE);

        getSharedPreferences("PremiumPreference", MODE_PRIVATE).getBoolean("premium_user", false);

        if (1 == 0) {
            adContainer.setVisibility(isPip ? View.GONE : View.VISIBLE);
        }

        // Refresh now instead of on the first tick.
        if (isPip && lastInfo != null) {
            showCurrent(lastInfo);
        }
    }

    public final void enterPip() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.O) {
            Toast.makeText(this, R.string.this_feature_is_not_supported_for_your_device_yet, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The PiP window uses a 16:9 aspect ratio.
            PictureInPictureParams.Builder builder =
                    new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9));

            Rect sourceRect = new Rect();
            // The main card's on-screen rectangle is the source hint only when part of it is
            // visible.
            if (mainCard.getGlobalVisibleRect(sourceRect)) {
                builder.setSourceRectHint(sourceRect);
            }

            if (sdk >= Build.VERSION_CODES.S) {
                // Android 12 and later add settings through PipHelper.
                PipHelper.applyToBuilder(builder);
            }
            enterPictureInPictureMode(builder.build());

        } catch (IllegalStateException e) {
            Toast.makeText(this, R.string.this_feature_is_not_supported_for_your_device_yet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any other value shows unknown.
     */
    public final String healthLabel(int health) {
        // Reached from showBatteryInfo only while no capacity-based health percent is known.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return getString(R.string.good);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return getString(R.string.over_heat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return getString(R.string.dead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return getString(R.string.over_voltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return getString(R.string.failure);
            case BatteryManager.BATTERY_HEALTH_COLD:
                return getString(R.string.health_cold);
            default:
                return getString(R.string.unknown);
        }
    }
}
