package unnamed;

import android.app.Application;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private BatteryReading readAt(int level, int status, long counterUah) {
        deliverBattery(level + ",4000,300," + status + ",1,1000000");
        shadowOf(app.getSystemService(BatteryManager.class)).setLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, counterUah);
        return BatteryRepository.read(app);
    }

    @Test
    public void fiveChargedLevelStepsMeasureTheFullCapacity() {
        BatteryReading reading = readAt(50, BatteryManager.BATTERY_STATUS_CHARGING, 2_000_000L);
        assertTrue(reading.measuring);
        assertEquals(1, reading.measuringProgress);
        // a step that the charger was pulled during does not count
        readAt(51, BatteryManager.BATTERY_STATUS_DISCHARGING, 2_040_000L);
        reading = readAt(52, BatteryManager.BATTERY_STATUS_CHARGING, 2_080_000L);
        assertEquals(0, reading.measuredSamples);
        for (int step = 1; step <= 5; step++) reading = readAt(52 + step, BatteryManager.BATTERY_STATUS_CHARGING, 2_080_000L + step * 40_000L);

        assertFalse(reading.measuring);
        assertEquals(5, reading.measuredSamples);
        assertEquals(1, reading.capacity.source);
        assertEquals(4000f, reading.capacity.fullMah, 0.5f);
    }
}
