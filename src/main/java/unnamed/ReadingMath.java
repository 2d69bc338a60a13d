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
    public static CapacityInfo computeScale(long temaInferred, int percent, float voltage, float capacity) {
        float v = isValidRate(voltage) ? voltage : 0.0F;
        boolean pctValid = percent >= 0 && percent <= 100;
        float baseC = estimateRate(percent, temaInferred);
        // Projects baseC to a 100% value. percent is 1..100 here, because estimateRate returns 0
        // outside that range. Example: baseC 2000 at 50% gives 4000.
        float baseInferred = baseC > 0.0F ? baseC * 100.0F / (float) percent : 0.0F;
        float calC;
        if (isValidRate(capacity) && pctValid) {
            // Consistent when baseC, taken as a share of capacity, is within 3 points of percent.
            // Example: capacity 4000, baseC 1960, percent 50 gives 49, which is consistent.
            boolean consistent = baseC > 0.0F && Math.abs(baseC * 100.0F / capacity - (float) percent) <= 3.0F;
            calC = consistent ? Math.min(baseC, capacity) : capacity * (float) percent / 100.0F;
            return new CapacityInfo(calC, capacity, v, 1, consistent);
        } else if (baseC > 0.0F && (!isValidRate(v) || baseInferred >= 0.7F * v && baseInferred <= 1.15F * v) && (v <= 0.0F || !(Math.abs(baseInferred - v) <= 0.005F * v))) {
            return new CapacityInfo(baseC, baseInferred, v, 2, true);
        } else {
            return isValidRate(v) && pctValid ? new CapacityInfo(v * (float) percent / 100.0F, v, v, 3, false) : new CapacityInfo(0.0F, 0.0F, v, 0, false);
        }
    }

    public static int normalizeCode(int code) {
        // Halves codes in the same 6000..9800 band that isValidCode accepts. Example: 8000 becomes
        // 4000.
        return code >= 6000 && code <= 9800 ? code / 2 : code;
    }

    public static float estimateRate(int percent, long temaInferred) {
        // Reads temaInferred first in thousandths, then as it stands, and keeps whichever projects
        // to a valid 100% value. Example: 2,000,000 at 50% gives 2000 (projection 4000). 2000 at
        // 50% fails as 2 (projection 4) and is kept as 2000.
        if (temaInferred > 0L && percent > 0 && percent <= 100) {
            float s = (float) temaInferred / 1000.0F;
            if (isValidRate(s * 100.0F / (float) percent)) {
                return s;
            }

            float ms = (float) temaInferred;
            if (isValidRate(ms * 100.0F / (float) percent)) {
                return ms;
            }
        }

        return 0.0F;
    }

    public static boolean isValidRate(float v) {
        return v >= 500.0F && v <= 30000.0F;
    }

    public static boolean isValidCode(int code) {
        return code >= 6000 && code <= 9800;
    }

    public static boolean isRatioInRange(float calC, float temaInferred) {
        if (!isValidRate(temaInferred) || calC <= 0.0F) return false;
        float v = calC / temaInferred;
        return (v >= 0.4f) && (v <= 0.6f);
    }

    /**
     * Returns 0 for values within the outlier limit (50000 in raw mode, else 12000) or too large
     * for either scale. Example: 3,500,000 in normal mode gives 1000, since 3500 is at most 50000.
     * Math.abs(Long.MIN_VALUE) stays negative, so that input returns 0.
     */
    public static int magnitudeDivisor(long temaInferred, boolean rawMaErcMode) {
        long aMa = Math.abs(temaInferred);
        long outlierMax = rawMaErcMode ? 50000L : 12000L;
        if (aMa <= outlierMax) return 0;
        if (aMa / 1000L <= 50000L) return 1000;
        if (aMa / 1000000L <= 50000L) return 1000000;
        return 0;
    }

    public static boolean isNearRatio(float scaleErc, float ratio) {
        if (ratio <= 0.0f) return false;
        // Accepts values within a factor of 3 either way. Example: ratio 1.5 accepts 0.5..4.5.
        return scaleErc >= ratio / 3.0f && scaleErc <= ratio * 3.0f;
    }
}
