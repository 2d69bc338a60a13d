package dev.km.android.chargemeter;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static dev.km.android.chargemeter.Start.idle;
import static org.junit.Assert.assertEquals;

/** The other version's main screen, on its own layout. */
@RunWith(Start.Runner.class)
public class MainActivityTest {
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowTheDeliveredReading() {
        deliverBattery("66,4010,322,2,1,880000");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("66%", text(activity, R.id.main_act_level_txt));
        assertEquals("4.01V", text(activity, R.id.main_act_volt_txt));
        assertEquals("32.2 \u2103", text(activity, R.id.main_act_temp_txt));
        assertEquals("AC", text(activity, R.id.main_act_plug_txt));
    }
}
