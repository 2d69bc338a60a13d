package unnamed;

/**
 * What a reading means. The order is the one that the detail sheet, the pill labels and the main
 * meter's scale go by: temperature (0-5), temperature trend (6-12), voltage (13-17), level
 * (18-22), charging speed (23-29) and use (30-33). level is the accent: 1 good, 2 neutral,
 * 3 warning, 4 bad.
 */
public enum Verdict {
    TEMP_TOO_COLD(4), TEMP_COOL(2), TEMP_NORMAL(1), TEMP_WARM(2), TEMP_HOT(3), TEMP_TOO_HOT(4),
    TREND_WAITING(2), TREND_COOLING(1), TREND_STEADY(1), TREND_STAYING_HOT(3), TREND_WARMING_CHARGING(2),
    TREND_WARMING(2), TREND_WARMING_HOT(4),
    VOLT_LOW(3), VOLT_NORMAL(1), VOLT_NEARLY_FULL(2), VOLT_HIGH(2), VOLT_TOO_HIGH(4),
    LEVEL_VERY_LOW(4), LEVEL_LOW(3), LEVEL_GOOD(1), LEVEL_ALMOST_FULL(2), LEVEL_FULL(1),
    CHARGE_SLOW(3), CHARGE_TOPPING_OFF(2), CHARGE_NORMAL(1), CHARGE_FAST(1), CHARGE_VERY_FAST(1),
    CHARGE_SUPER_FAST(1), CHARGE_ULTRA_FAST(1),
    USE_LIGHT(1), USE_NORMAL(1), USE_HEAVY(2), USE_VERY_HEAVY(3);

    public final int level;

    Verdict(int level) {
        this.level = level;
    }
}
