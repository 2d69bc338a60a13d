package dev.km.android.chargemeter.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import dev.km.android.chargemeter.R;

import unnamed.BaseActivity;

/**
 * The reminder that a crossed level opens: type 1 is the charging reminder, 2 the low battery
 * one. Dismiss stops the reminder's service, which stops its sound, and closes the screen.
 */
public class ReminderActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        boolean charging = getIntent().getIntExtra("reminder_act_reminder_type_key", 1) == 1;
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? 0 : battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100);
        ((TextView) findViewById(R.id.reminder_act_title)).setText(charging ? R.string.charging_reminder : R.string.low_battery_reminder);
        ((TextView) findViewById(R.id.reminder_act_text)).setText(getString(charging ? R.string.reminder_alert_full : R.string.reminder_alert_low, level));
        findViewById(R.id.reminder_act_dismiss).setOnClickListener(view -> {
            startService(new Intent().setClassName(this, "dev.km.android.chargemeter.Services."
                    + (charging ? "ChargingReminderService" : "LowBatteryReminderService")).putExtra("ACTION_TYPE", "ACTION_STOP"));
            finish();
        });
    }
}
