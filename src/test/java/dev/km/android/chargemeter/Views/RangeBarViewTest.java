package dev.km.android.chargemeter.Views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RangeBarViewTest {
    @Test
    public void extraColoursAreLeftOutOfTheNeedle() {
        RangeBarView bar = new RangeBarView(RuntimeEnvironment.getApplication());
        bar.setBands(new float[]{0, 50, 100}, new int[]{1, 2, 3, 4}, new String[]{"50"});
        bar.setValue(100);
        bar.layout(0, 0, 400, 100);
        bar.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void needleReachesItsValueAfterTheViewCameBack() {
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(screen);
        RangeBarView bar = new RangeBarView(RuntimeEnvironment.getApplication());
        screen.addView(bar);
        bar.setValue(10);
        bar.setValue(90);
        screen.removeView(bar);
        screen.addView(bar);
        bar.setValue(90);
        assertEquals(90f, bar.currentValue, 0f);
    }
}
