package dev.km.android.chargemeter.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Readings and choices kept in the "SharedPreferences" file, the one App clears when the
 * calculation version changes.
 */
public class SaveSharedPreferences {

    private Context context;
    private String count = "open_count", language = "language", maxCapacity = "max_capacity";
    private String celsius = "is_celsius", tempTut = "temp_tutorial_shown";
    private String maxChargeAmps = "max_charge_amps", minChargeAmps = "min_charge_amps";
    private String maxDischargeAmps = "max_discharge_amps", minDischargeAmps = "min_discharge_amps";

    public SaveSharedPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public int getCount() {
        return preferences().getInt(count, 0);
    }

    public void increaseCount(int c) {
        preferences().edit().putInt(count, c).apply();
    }

    /**
     * An empty code means that no language was chosen and the device's own applies.
     */
    public String getLanguage() {
        return preferences().getString(language, "");
    }

    public void setLanguage(String langCode) {
        preferences().edit().putString(language, langCode).apply();
    }

    public float getMaxCapacity() {
        return preferences().getFloat(maxCapacity, 0);
    }

    public void saveMaxCapacity(float capacity) {
        preferences().edit().putFloat(maxCapacity, capacity).apply();
    }

    public boolean isCelsius() {
        return preferences().getBoolean(celsius, true);
    }

    public void saveTempPref(boolean isCelsius) {
        preferences().edit().putBoolean(celsius, isCelsius).apply();
    }

    public boolean getTempTut() {
        return preferences().getBoolean(tempTut, false);
    }

    public void saveTempTut() {
        preferences().edit().putBoolean(tempTut, true).apply();
    }

    public int getMaxChargeAmps() {
        return preferences().getInt(maxChargeAmps, 0);
    }

    public void saveMaxChargeAmps(int amps) {
        preferences().edit().putInt(maxChargeAmps, amps).apply();
    }

    public int getMinChargeAmps() {
        return preferences().getInt(minChargeAmps, 0);
    }

    public void saveMinChargeAmps(int amps) {
        preferences().edit().putInt(minChargeAmps, amps).apply();
    }

    public int getMaxDischargeAmps() {
        return preferences().getInt(maxDischargeAmps, 0);
    }

    public void saveMaxDischargeAmps(int amps) {
        preferences().edit().putInt(maxDischargeAmps, amps).apply();
    }

    public int getMinDischargeAmps() {
        return preferences().getInt(minDischargeAmps, 0);
    }

    public void saveMinDischargeAmps(int amps) {
        preferences().edit().putInt(minDischargeAmps, amps).apply();
    }

    /**
     * Forgets the recorded highest and lowest currents.
     */
    public void resetData() {
        preferences().edit().remove(maxChargeAmps).remove(minChargeAmps)
                .remove(maxDischargeAmps).remove(minDischargeAmps).apply();
    }
}
