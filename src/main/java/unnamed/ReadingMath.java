package unnamed;

/**
 * The app's battery arithmetic, R8-merged with library helpers; those are in
 * unnamed/merged/ReadingMath.java, out of the build.
 */
public abstract class ReadingMath {
    /**
     * Picks a capacity estimate in three tiers and reports which one won (1, 2, 3, or 0 when none
     * applies) and whether the estimate is consistent.
     */
    public static CapacityInfo estimateCapacity(long chargeCounter, int percent, float designCapacity, float measuredCapacity) {
        float design = isPlausibleCapacity(designCapacity) ? designCapacity : 0.0F;
        boolean pctValid = percent >= 0 && percent <= 100;
        float counterMah = chargeMah(percent, chargeCounter);
        // Projects counterMah to a 100% value. percent is 1..100 here, because chargeMah returns
        // 0 outside that range. Example: counterMah 2000 at 50% gives 4000.
        float counterFull = counterMah > 0.0F ? counterMah * 100.0F / (float) percent : 0.0F;
        float nowMah;
        if (isPlausibleCapacity(measuredCapacity) && pctValid) {
            // Consistent when counterMah, taken as a share of measuredCapacity, is within 3 points
            // of percent. Example: measuredCapacity 4000, counterMah 1960, percent 50 gives 49,
            // which is consistent.
            boolean consistent = counterMah > 0.0F && Math.abs(counterMah * 100.0F / measuredCapacity - (float) percent) <= 3.0F;
            nowMah = consistent ? Math.min(counterMah, measuredCapacity) : measuredCapacity * (float) percent / 100.0F;
            return new CapacityInfo(nowMah, measuredCapacity, design, 1, consistent);
        } else if (counterMah > 0.0F && (!isPlausibleCapacity(design) || counterFull >= 0.7F * design && counterFull <= 1.15F * design) && (design <= 0.0F || !(Math.abs(counterFull - design) <= 0.005F * design))) {
            return new CapacityInfo(counterMah, counterFull, design, 2, true);
        } else {
            return isPlausibleCapacity(design) && pctValid ? new CapacityInfo(design * (float) percent / 100.0F, design, design, 3, false) : new CapacityInfo(0.0F, 0.0F, design, 0, false);
        }
    }

    public static int perCellVoltage(int millivolts) {
        // Halves voltages in the same 6000..9800 band that isTwoCellVoltage accepts. Example: 8000
        // becomes 4000.
        return millivolts >= 6000 && millivolts <= 9800 ? millivolts / 2 : millivolts;
    }

    public static float chargeMah(int percent, long chargeCounter) {
        // Reads chargeCounter first in thousandths, then as it stands, and keeps whichever projects
        // to a valid 100% value. Example: 2,000,000 at 50% gives 2000 (projection 4000). 2000 at
        // 50% fails as 2 (projection 4) and is kept as 2000.
        if (chargeCounter > 0L && percent > 0 && percent <= 100) {
            float s = (float) chargeCounter / 1000.0F;
            if (isPlausibleCapacity(s * 100.0F / (float) percent)) {
                return s;
            }

            float ms = (float) chargeCounter;
            if (isPlausibleCapacity(ms * 100.0F / (float) percent)) {
                return ms;
            }
        }

        return 0.0F;
    }

    public static boolean isPlausibleCapacity(float v) {
        return v >= 500.0F && v <= 30000.0F;
    }

    public static boolean isTwoCellVoltage(int millivolts) {
        return millivolts >= 6000 && millivolts <= 9800;
    }

    public static boolean isRatioInRange(float nowMah, float capacity) {
        if (!isPlausibleCapacity(capacity) || nowMah <= 0.0F) return false;
        float v = nowMah / capacity;
        return (v >= 0.4f) && (v <= 0.6f);
    }

    /**
     * Returns 0 for values within the outlier limit (50000 in raw mode, else 12000) or too large
     * for either scale. Example: 3,500,000 in normal mode gives 1000, since 3500 is at most 50000.
     * Math.abs(Long.MIN_VALUE) stays negative, so that input returns 0.
     */
    public static int magnitudeDivisor(long raw, boolean rawMaErcMode) {
        long aMa = Math.abs(raw);
        long outlierMax = rawMaErcMode ? 50000L : 12000L;
        if (aMa <= outlierMax) return 0;
        if (aMa / 1000L <= 50000L) return 1000;
        if (aMa / 1000000L <= 50000L) return 1000000;
        return 0;
    }

    public static boolean isNearRatio(float value, float ratio) {
        if (ratio <= 0.0f) return false;
        // Accepts values within a factor of 3 either way. Example: ratio 1.5 accepts 0.5..4.5.
        return value >= ratio / 3.0f && value <= ratio * 3.0f;
    }
}
