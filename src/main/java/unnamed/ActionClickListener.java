package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.Activities.SettingsActivity;

/**
 * The detail sheet's action button. Tag 0 switches the temperature unit and shows the sheet and
 * the main temperature gauge in it; tag 1 opens Settings, where the charging reminder is set.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ReadingDetailSheet sheet;
    public final byte tag;

    public ActionClickListener(ReadingDetailSheet sheet, byte tag) {
        this.sheet = sheet;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        if (tag == 0) {
            sheet.activity.getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("temperature_preference", !sheet.useCelsius()).apply();
            sheet.showTemperatureRange();
            sheet.bind(sheet.current, sheet.extra);
            ((MainActivity) sheet.host).setupTempGauge();
            return;
        }
        sheet.sheet.dismiss();
        sheet.activity.startActivity(new Intent(sheet.activity, SettingsActivity.class));
    }
}
