/*
 * Builds the settings screen from stored preferences. onCreate looks up the views, fixes the
 * ranges of the two reminder sliders and sets up the toolbar. onResume then re-reads the
 * PremiumPreference, LoginPreferences and SettingsPreferences stores every time the screen comes
 * back to the foreground, fills in the profile, reminder, theme, language, two-cells and privacy
 * rows, and attaches listener objects that are each given this activity and, for most of them, a
 * byte code. blinkView keeps its animation state in shared fields across calls.
 * ensureNotificationPermission checks notification permission, notification state and exact-alarm
 * access in that order and returns true only when all of them pass.
 */
package dev.km.android.chargemeter.Activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.materialswitch.MaterialSwitch;

import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Views.ReminderLevelView;

import unnamed.ReminderHelper;
import unnamed.ChargingLevelListener;
import unnamed.DischargingLevelListener;
import unnamed.BaseActivity;
import unnamed.ModeClickListener;
import unnamed.LocaleHelper;
import unnamed.NotificationHelper;
import unnamed.PrivacyClickListener;
import unnamed.PrivacyManager;
import unnamed.ReminderLevelListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsSwitch;
import unnamed.ThemeHelper;
import unnamed.TwoCellsCheckListener;

public class SettingsActivity extends BaseActivity {

    public Toolbar toolbar;

    public View getPremiumCard;
    public View getPremiumClick;

    public View profileClick;
    public View profileRow;
    public ImageView profileIcon;
    public TextView profileTitle;
    public TextView profileSubtitle;

    public ImageView appProtectionAnimate;
    public View appProtectionCard;
    public View appProtectionClick;
    /**
     * Shared by every blinkView call and only ever incremented there; its parity picks highlight
     * or transparent, and each multiple of five ends the blinking.
     */
    public int blinkStep = 0;
    /**
     * These two alphas are swapped after every animation, so successive blinkView calls fade the
     * icon out and then back in.
     */
    public float blinkFromAlpha = 1.0f;
    public float blinkToAlpha = 0.0f;
    /**
     * Bound to the main looper, so any runnable posted through it runs on the UI thread, where
     * touching views is allowed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ImageView notificationsAnimate;
    public View notificationsCard;
    public SettingsSwitch notificationsSwitch;
    public ImageView notificationsPremium;

    public View chargingReminderCard;
    public TextView chargingReminderSubtitle;
    public SettingsSwitch chargingReminderSwitch;
    public ReminderLevelView chargingReminderLevel;
    public ImageView chargingReminderPremium;

    public View dischargingReminderCard;
    public TextView dischargingReminderSubtitle;
    public SettingsSwitch dischargingReminderSwitch;
    public ReminderLevelView dischargingReminderLevel;
    public ImageView dischargingReminderPremium;

    public View chooseModeClick;
    public View chooseModeRow;
    public ImageView chooseModeIcon;
    public TextView chooseModeSubtitle;

    public View chooseLanguageClick;
    public View chooseLanguageRow;
    public TextView chooseLanguageSubtitle;

    /**
     * Only looks up views and sets fixed configuration; every value that comes from preferences is
     * applied in onResume, so edits made elsewhere show up when the user returns.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below, or each lookup would
        // return null.
        setContentView(R.layout.activity_settings);
        ThemeHelper.apply(this);
        toolbar = findViewById(R.id.settings_act_toolbar);
        getPremiumCard = findViewById(R.id.settings_act_get_premium_card);
        getPremiumClick = findViewById(R.id.settings_act_get_premium_click);
        profileClick = findViewById(R.id.settings_act_my_profile_click);
        // profileRow and profileClick are looked up by the same id, so they refer to one view;
        // chooseModeRow and chooseLanguageRow below do the same.
        profileRow = findViewById(R.id.settings_act_my_profile_click);
        profileIcon = findViewById(R.id.settings_act_my_profile_icon);
        profileTitle = findViewById(R.id.settings_act_my_profile_title);
        profileSubtitle = findViewById(R.id.settings_act_my_profile_subtitle);
        appProtectionAnimate = findViewById(R.id.settings_act_app_protection_animate);
        appProtectionCard = findViewById(R.id.settings_act_app_protection_card);
        appProtectionClick = findViewById(R.id.settings_act_app_protection_click);
        notificationsAnimate = findViewById(R.id.settings_act_notifications_animate);
        notificationsCard = findViewById(R.id.settings_act_notifications_card);
        notificationsSwitch = findViewById(R.id.settings_act_notifications_switch);
        notificationsPremium = findViewById(R.id.settings_act_notifications_premium);
        chargingReminderCard = findViewById(R.id.settings_act_charging_reminder_card);
        chargingReminderSubtitle = findViewById(R.id.settings_act_charging_reminder_subtitle);
        chargingReminderSwitch = findViewById(R.id.settings_act_charging_reminder_switch);
        chargingReminderLevel = findViewById(R.id.settings_act_charging_reminder_level);
        chargingReminderPremium = findViewById(R.id.settings_act_charging_reminder_premium);
        dischargingReminderCard = findViewById(R.id.settings_act_discharging_reminder_card);
        dischargingReminderSubtitle = findViewById(R.id.settings_act_discharging_reminder_subtitle);
        dischargingReminderSwitch = findViewById(R.id.settings_act_discharging_reminder_switch);
        dischargingReminderLevel = findViewById(R.id.settings_act_discharging_reminder_level);
        dischargingReminderPremium = findViewById(R.id.settings_act_discharging_reminder_premium);
        chooseModeClick = findViewById(R.id.settings_act_choose_mode_click);
        chooseModeRow = findViewById(R.id.settings_act_choose_mode_click);
        chooseModeIcon = findViewById(R.id.settings_act_choose_mode_icon);
        chooseModeSubtitle = findViewById(R.id.settings_act_choose_mode_subtitle);
        chooseLanguageClick = findViewById(R.id.settings_act_choose_language_click);
        chooseLanguageRow = findViewById(R.id.settings_act_choose_language_click);
        chooseLanguageSubtitle = findViewById(R.id.settings_act_choose_language_subtitle);

        // The charging slider covers 50 to 100 and the discharging slider covers 5 to 49, so the
        // two ranges never overlap; onResume clamps the stored levels to these same bounds.
        int defaultMinChargeValue = 50;
        chargingReminderLevel.minLevel = (byte) defaultMinChargeValue;
        chargingReminderLevel.maxLevel = 100;
        // invalidate makes the view redraw after its range fields are assigned directly.
        chargingReminderLevel.invalidate();
        chargingReminderLevel.setColor(getColor(R.color.meter_green));

        int defaultMaxDischargeValue = 5;
        dischargingReminderLevel.minLevel = (byte) defaultMaxDischargeValue;
        dischargingReminderLevel.maxLevel = 49;
        dischargingReminderLevel.invalidate();
        dischargingReminderLevel.setColor(getColor(R.color.meter_red));

        TextView version = findViewById(R.id.settings_act_version);
        version.setText(getString(R.string.app_version, "3.0.14"));

        privacyOptionsCard = findViewById(R.id.settings_act_privacy_options_card);
        privacyOptionsClick = findViewById(R.id.settings_act_privacy_options_click);

        // The toolbar must be installed as the action bar before its navigation click listener is
        // attached.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, (byte) 6));
    }

    /**
     * Runs on every return to this screen, so all rows are rebuilt from the current preferences
     * and the listeners are attached again each time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // A missing key counts as not premium, which keeps the premium badges on the notification
        // and reminder rows visible.
        boolean premiumUser = getSharedPreferences("PremiumPreference", MODE_PRIVATE)
                .getBoolean("premium_user", false);
        // The premium card is always hidden.
        if (true) {
            getPremiumCard.setVisibility(View.GONE);
        } else {
            getPremiumCard.setVisibility(View.VISIBLE);
            getPremiumClick.setOnClickListener(new SettingsClickListener(this, (byte) 7));
        }
        // A user with no stored id, or one with neither a name nor an email, gets the generic
        // title, the sample picture and a hidden subtitle.
        if (getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("user_id", "").isEmpty()) {
            profileSubtitle.setVisibility(View.GONE);
            profileTitle.setText(getString(R.string.profile));
            profileIcon.setImageDrawable(getDrawable(R.drawable.profile_pic_sample));
        }
        else {
            profileSubtitle.setVisibility(View.VISIBLE);
            if (getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_name", "").isEmpty() &&
                    getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_email", "").isEmpty()) {
                profileSubtitle.setVisibility(View.GONE);
                profileTitle.setText(getString(R.string.profile));
                profileIcon.setImageDrawable(getDrawable(R.drawable.profile_pic_sample));
            }
            else {
                // The photo is only loaded when a URL is stored; otherwise the sample picture
                // shows.
                if (!getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_photo", "").isEmpty()) {
                    String photoUrl = getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_photo", "");
                    Glide.with(this).load(photoUrl).into(profileIcon);
                }
                else
                    profileIcon.setImageDrawable(getDrawable(R.drawable.profile_pic_sample));
                // A missing name falls back to the generic title while the email is still shown.
                if (getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_name", "").isEmpty())
                    profileTitle.setText(getString(R.string.profile));
                else
                    profileTitle.setText(getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_name", ""));
                // This text may be empty when only a name is stored; the subtitle stays visible in
                // that case.
                profileSubtitle.setText(getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("profile_email", ""));
            }
        }
        profileRow.setOnClickListener(new SettingsClickListener(this, (byte) 8));

        appProtectionCard.setVisibility(View.VISIBLE);
        appProtectionClick.setOnClickListener(new SettingsClickListener(this, (byte) 9));

        if (premiumUser)
            notificationsPremium.setVisibility(View.GONE);
        else
            notificationsPremium.setVisibility(View.VISIBLE);
        // The switch state is taken only from the stored flag, and a missing key leaves it off.
        if (getSharedPreferences("SettingsPreferences", MODE_PRIVATE).getBoolean("notification_visible", false))
            notificationsSwitch.setChecked(true);
        else
            notificationsSwitch.setChecked(false);
        notificationsSwitch.setOnClickListener(new SettingsClickListener(this, (byte) 10));

        if (premiumUser)
            chargingReminderPremium.setVisibility(View.GONE);
        else
            chargingReminderPremium.setVisibility(View.VISIBLE);
        chargingReminderSwitch.setChecked(getSharedPreferences("SettingsPreferences", MODE_PRIVATE).getBoolean("charging_reminder", false));
        chargingReminderSwitch.setOnClickListener(new SettingsClickListener(this, (byte) 11));

        // Clamps the stored level into the slider's 50 to 100 range; a stored 30 gives min(30,
        // 100) = 30, then max(30, 50) = 50, so the subtitle reads 50.
        int minChargeValue = Math.min(ReminderHelper.getChargingReminderLevel(this), 100);
        minChargeValue = Math.max(minChargeValue, 50);
        chargingReminderSubtitle.setText(getString(R.string.rem_unplug_at, minChargeValue));
        chargingReminderLevel.setLevelAnimated(minChargeValue, false);
        // The slider is only active while its switch is on.
        chargingReminderLevel.setActive(chargingReminderSwitch.isChecked());
        chargingReminderLevel.setListener(new ChargingLevelListener(this, (byte) 14));

        if (premiumUser)
            dischargingReminderPremium.setVisibility(View.GONE);
        else
            dischargingReminderPremium.setVisibility(View.VISIBLE);
        dischargingReminderSwitch.setChecked(getSharedPreferences("SettingsPreferences", MODE_PRIVATE).getBoolean("discharging_reminder", false));
        dischargingReminderSwitch.setOnClickListener(new SettingsClickListener(this, (byte) 0));

        // Same clamping for the 5 to 49 range; a stored 80 gives min(80, 49) = 49, then max(49, 5)
        // = 49.
        int maxDischargeValue = Math.min(ReminderHelper.getDischargingReminderLevel(this), 49);
        maxDischargeValue = Math.max(maxDischargeValue, 5);
        dischargingReminderSubtitle.setText(getString(R.string.rem_plug_in_at, maxDischargeValue));
        dischargingReminderLevel.setLevelAnimated(maxDischargeValue, false);
        dischargingReminderLevel.setActive(dischargingReminderSwitch.isChecked());
        dischargingReminderLevel.setListener(new DischargingLevelListener(this, (byte) 13));

        String[] themeModeNames = new String[]{
                getString(R.string.language_act_system_default),
                getString(R.string.theme_light),
                getString(R.string.theme_dark),
        };
        // Parallel to themeModeNames: mode 0 is system default, 1 is light and 2 is dark.
        int[] themeMode = new int[]{0, 1, 2};
        int themeModeIndex = 0;
        int currentNightMode = ReminderHelper.getThemeMode(this);
        // A stored mode that matches none of the three values leaves the index at 0, so the
        // subtitle falls back to the system default label.
        for (int i = 0; i < themeMode.length; ++i)
            if (themeMode[i] == currentNightMode)
                themeModeIndex = i;

        chooseModeSubtitle.setVisibility(View.VISIBLE);
        chooseModeSubtitle.setText(themeModeNames[themeModeIndex]);
        // The sun icon appears only for mode 1; modes 0 and 2, and any unmatched value, get the
        // night icon.
        chooseModeIcon.setImageResource(currentNightMode == 1 ?
                R.drawable.ic_round_wb_sunny_24_color :
                R.drawable.ic_round_nights_stay_24_color);

        chooseModeRow.setOnClickListener(new ModeClickListener(this, themeModeNames, themeModeIndex, themeMode));

        String languageKey = getSharedPreferences("SettingsPreferences", MODE_PRIVATE).getString("selected_language", "");
        // Each LANGUAGES entry holds a key and a string resource id. Every non-matching entry
        // writes the default label, and a match writes its own label and stops the loop, so the
        // default remains only when no key matches.
        for (Object[] language : LanguageActivity.LANGUAGES)
            if (language[0].equals(languageKey)) {
                chooseLanguageSubtitle.setText(getString((Integer) language[1]));
                break;
            }
            else
                chooseLanguageSubtitle.setText(getString(R.string.language_act_system_default));

        chooseLanguageRow.setOnClickListener(new SettingsClickListener(this, (byte) 1));
        findViewById(R.id.settings_act_rate_click).setOnClickListener(new SettingsClickListener(this, (byte) 4));
        // twoCellsSwitch is first assigned here, which is why updateTwoCellsSwitch checks it for
        // null.
        twoCellsSwitch = findViewById(R.id.settings_act_two_cells_switch);
        updateTwoCellsSwitch();
        findViewById(R.id.settings_act_two_cells_click).setOnClickListener(new SettingsClickListener(this, (byte) 3));
        findViewById(R.id.settings_act_measure_again_click).setOnClickListener(new SettingsClickListener(this, (byte) 2));
        findViewById(R.id.settings_act_report_click).setOnClickListener(new SettingsClickListener(this, (byte) 5));
        // privacyOptionsCard and privacyOptionsClick come from onCreate, so this call relies on
        // onCreate having already run.
        setupPrivacyOptions();

        // Called after the switches and levels reflect the stored preferences.
        ReminderHelper.updateReminders(this);
        updateTwoCellsSwitch();
    }

    /**
     * Runs one step of blinking: a one-second alpha animation plus a background change, after
     * which the runnable is reposted on the handler one second later. If that runnable calls
     * blinkView again, the steps continue until the counter reaches a multiple of five.
     */
    public final void blinkView(final ImageView targetView, final Handler handler, final Runnable runnable) {
        final int highlightColor = getColor(R.color.cm_brand_soft);
        AlphaAnimation anim = new AlphaAnimation(blinkFromAlpha, blinkToAlpha);
        anim.setDuration(1000);
        targetView.startAnimation(anim);
        // Reverses the direction for the next call, so a fade from 1 to 0 is followed by a fade
        // from 0 to 1.
        if (blinkFromAlpha == 1.0f) {
            blinkFromAlpha = 0.0f;
            blinkToAlpha = 1.0f;
        } else {
            blinkFromAlpha = 1.0f;
            blinkToAlpha = 0.0f;
        }
        blinkStep += 1;
        // Starting from 0, steps 1 and 3 set the highlight color, steps 2 and 4 clear it, and step
        // 5 clears it and removes pending posts of the runnable, so no further step is scheduled.
        if (blinkStep % 5 == 0) {
            targetView.setBackgroundColor(Color.TRANSPARENT);
            handler.removeCallbacks(runnable);
        } else if (blinkStep % 2 == 0) {
            targetView.setBackgroundColor(Color.TRANSPARENT);
            handler.postDelayed(runnable, 1000);
        } else {
            targetView.setBackgroundColor(highlightColor);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Returns false as soon as one requirement is missing, after asking for it, so a caller has to
     * call again once the user has granted it; true means permission, notification state and,
     * where it applies, exact-alarm access are all in place.
     */
    public final boolean ensureNotificationPermission(final int androidSafeSDK) {
        // The runtime POST_NOTIFICATIONS permission exists only from Android 13, so older versions
        // skip straight to the enabled check; request code 101 identifies the permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 101);
            return false;
        }
        boolean notificationsEnabled;
        // Any Throwable from the helper falls back to the system NotificationManager on Android 8
        // and later; on older versions notifications count as enabled.
        try {
            notificationsEnabled = new NotificationHelper(this).notificationManager.areNotificationsEnabled();
        } catch (Throwable throwable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager systemNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // A null system service counts as disabled.
                notificationsEnabled = systemNM != null && systemNM.areNotificationsEnabled();
            }
            else
                notificationsEnabled = true;
        }
        // When notifications are turned off, opens the app's notification settings on Android 8
        // and later, or the app details page before that.
        if (!notificationsEnabled) {
            startActivity((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ?
                new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()) :
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", getPackageName(), null)));
            return false;
        }
        // The exact-alarm check runs only when the device is at least Android 12 and at least the
        // caller's androidSafeSDK value; on lower versions this step passes.
        if (Build.VERSION.SDK_INT >= androidSafeSDK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (!alarmManager.canScheduleExactAlarms()) {
                startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        .setData(Uri.fromParts("package", getPackageName(), null)));
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the incoming context with LocaleHelper before it is attached, so every resource lookup
     * in this activity, including the strings set in onResume, goes through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so these
     * listeners hold the activity before any view exists.
     */
    public final ReminderLevelListener firstLevelListener = new ReminderLevelListener(this, (byte) 0);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ReminderLevelListener secondLevelListener = new ReminderLevelListener(this, (byte) 1);

    public final TwoCellsCheckListener twoCellsCheckListener = new TwoCellsCheckListener(this);
    public MaterialSwitch twoCellsSwitch;

    /**
     * Refreshes the two-cells row from preferences. The row is shown when the candidate flag is
     * set or a nonzero cell count is stored, and the switch is on only when the stored count is
     * exactly 2.
     */
    public final void updateTwoCellsSwitch() {
        // Returns early if onResume has not yet assigned the switch, for example when called
        // before the first onResume.
        if (twoCellsSwitch == null) return;
        boolean candidate = getSharedPreferences("SettingsPreferences", MODE_PRIVATE)
                .getBoolean("battery_cells_candidate", false);
        boolean hasCells = getSharedPreferences("SettingsPreferences", MODE_PRIVATE)
                .getInt("battery_cells", 0) != 0;
        findViewById(R.id.settings_act_two_cells_click)
                .setVisibility(candidate || hasCells ? View.VISIBLE : View.GONE);
        // The listener is removed before setChecked and restored afterwards, so syncing the switch
        // to the stored value does not trigger twoCellsCheckListener as if the user had toggled
        // it.
        twoCellsSwitch.setOnCheckedChangeListener(null);
        twoCellsSwitch.setChecked(getSharedPreferences("SettingsPreferences", MODE_PRIVATE)
                .getInt("battery_cells", 0) == 2);
        twoCellsSwitch.setOnCheckedChangeListener(twoCellsCheckListener);
    }

    public View privacyOptionsCard;
    public View privacyOptionsClick;

    /**
     * The privacy options card is visible only when the consent status equals 3; for any other
     * status it is hidden, while its click listener is still attached either way.
     */
    public final void setupPrivacyOptions() {
        PrivacyManager privacyManager = PrivacyManager.getInstance(this);
        privacyOptionsCard.setVisibility(
                privacyManager.consentInformation.getPrivacyOptionsStatus() == 3 ? View.VISIBLE : View.GONE
        );
        privacyOptionsClick.setOnClickListener(new PrivacyClickListener(this, privacyManager, (byte) 2));
    }

}
