package unnamed;

/** Sorts a reading into its Verdict by the same breakpoints that the detail sheet's range bars show. */
public final class VerdictClassifier {
    /** Millivolts of one cell: under 3.4 V low, up to 4.25 V normal, 4.5 V high, above that too high. */
    public static Verdict forVoltage(int millivolts, boolean charging) {
        if (millivolts < 3400) return Verdict.VOLT_LOW;
        if (millivolts < 4250) return charging && millivolts >= 4150 ? Verdict.VOLT_NEARLY_FULL : Verdict.VOLT_NORMAL;
        if (millivolts < 4500) return Verdict.VOLT_HIGH;
        return Verdict.VOLT_TOO_HIGH;
    }

    /** °C: bands split at 0, 15, 35, 40 and 45. */
    public static Verdict forTemperature(float celsius) {
        if (celsius < 0f) return Verdict.TEMP_TOO_COLD;
        if (celsius < 15f) return Verdict.TEMP_COOL;
        if (celsius < 35f) return Verdict.TEMP_NORMAL;
        if (celsius < 40f) return Verdict.TEMP_WARM;
        if (celsius < 45f) return Verdict.TEMP_HOT;
        return Verdict.TEMP_TOO_HOT;
    }

    /** Percent: bands split at 5, 20 and 80; a full battery or 100 % is full. */
    public static Verdict forLevel(int level, boolean charging, boolean full) {
        if (full || level >= 100) return Verdict.LEVEL_FULL;
        if (level >= 80) return Verdict.LEVEL_ALMOST_FULL;
        if (level >= 20) return Verdict.LEVEL_GOOD;
        if (level >= 5) return Verdict.LEVEL_LOW;
        return Verdict.LEVEL_VERY_LOW;
    }

    /**
     * Signed watts, positive while charging: charging splits at 5, 10, 25, 65 and 120 W, where a
     * slow charge from 80 % on is topping off; use splits at 1, 3 and 6 W.
     */
    public static Verdict forPower(int level, float watts) {
        if (watts > 0f) {
            if (watts < 5f) return level >= 80 ? Verdict.CHARGE_TOPPING_OFF : Verdict.CHARGE_SLOW;
            if (watts < 10f) return Verdict.CHARGE_NORMAL;
            if (watts < 25f) return Verdict.CHARGE_FAST;
            if (watts < 65f) return Verdict.CHARGE_VERY_FAST;
            if (watts < 120f) return Verdict.CHARGE_SUPER_FAST;
            return Verdict.CHARGE_ULTRA_FAST;
        }
        float used = -watts;
        if (used < 1f) return Verdict.USE_LIGHT;
        if (used < 3f) return Verdict.USE_NORMAL;
        if (used < 6f) return Verdict.USE_HEAVY;
        return Verdict.USE_VERY_HEAVY;
    }
}
