/*
 * Classifies orientation from the lock flag and the signs of two stored acceleration readings.
 */
package unnamed;

public final class OrientationDetector {
    public boolean flipped;
    public int unstableCount;
    public int lastY;
    public int lastX;
    public boolean isLocked;
    public int accelY;
    public int accelX;
    public int pendingCount;
    public int stableCount;
    public int sensorState;
    public float smoothedValue;

    public DeviceOrientation classifyOrientation() {
        if (isLocked) {
            return DeviceOrientation.MAGNITUDE_ONLY;
        }

        // Readings from -9 to 9 map to 0, which gives UNKNOWN. For example, accelX 12 with accelY
        // -15 gives +1 and -1, hence STANDARD, while both positive falls through to
        // MAGNITUDE_ONLY.
        byte xSign = accelX >= 10 ? (byte) +1 : accelX <= -10 ? (byte) -1 : 0;
        byte ySign = accelY >= 10 ? (byte) +1 : accelY <= -10 ? (byte) -1 : 0;

        if (xSign == 0 || ySign == 0) {
            return DeviceOrientation.UNKNOWN;
        } else if (xSign > 0 && ySign < 0) {
            return DeviceOrientation.STANDARD;
        } else if (xSign < 0 && ySign > 0) {
            return DeviceOrientation.INVERTED;
        }
        return DeviceOrientation.MAGNITUDE_ONLY;
    }
}
