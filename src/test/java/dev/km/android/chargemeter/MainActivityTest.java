package dev.km.android.chargemeter;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static dev.km.android.chargemeter.Start.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void pollingEndsWithTheScreen() {
        deliverBattery("66,4010,322,2,1,880000");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        deliverBattery("66,4010,322,2,1,2500000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, new SaveSharedPreferences(RuntimeEnvironment.getApplication()).getMaxChargeAmps());
    }

    @Test
    public void noDrainGivesNoBackupTime() {
        deliverBattery("100,4350,300,3,0,0,1600000");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("", text(activity, R.id.main_act_est_txt));
    }

    @Test
    public void shareWithoutTheCardImageSendsPlainText() {
        deliverBattery("66,4010,322,2,1,880000");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.main_act_menu_share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
    }
}
