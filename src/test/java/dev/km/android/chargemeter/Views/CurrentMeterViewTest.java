package dev.km.android.chargemeter.Views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrentMeterViewTest {
    @Test
    public void needleAndScaleAnimateToTheReadingAndDraw() {
        CurrentMeterView meter = new CurrentMeterView(RuntimeEnvironment.getApplication());
        meter.setValue(-800f);
        meter.setRange(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(-800f, meter.currentValue, 0.01f);
        assertEquals(1500f, meter.displayRange, 0.01f);
        meter.layout(0, 0, 600, 400);
        meter.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void scaleReachesItsRangeAfterTheViewCameBack() {
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(screen);
        CurrentMeterView meter = new CurrentMeterView(RuntimeEnvironment.getApplication());
        screen.addView(meter);
        meter.setRange(5000);
        screen.removeView(meter);
        screen.addView(meter);
        meter.setRange(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5000f, meter.displayRange, 0.01f);
    }
}
