package dev.km.android.chargemeter.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.km.android.chargemeter.R;
import unnamed.LocaleHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndProtectionTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void savingALanguageStoresItRestartsTheAppAndLocalisesScreens() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.language_act_recycler);
        assertEquals(25, list.getChildCount());
        list.getChildAt(7).performClick();
        activity.findViewById(R.id.language_act_save_button).performClick();

        assertEquals("de", app.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getString("selected_language", null));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("dev.km.android.chargemeter.Activities.MainActivity", restart.getComponent().getClassName());
        assertEquals("de", LocaleHelper.wrap(app).getResources().getConfiguration().getLocales().get(0).getLanguage());

        LanguageActivity reopened = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((unnamed.LanguageItem) reopened.languages.get(7)).selected);
    }

    @Test
    public void savingTheSystemDefaultOnTheOtherLanguageScreenTakesTheDeviceLocale() {
        dev.km.android.chargemeter.LanguageActivity activity = Robolectric.buildActivity(dev.km.android.chargemeter.LanguageActivity.class).setup().get();
        activity.findViewById(R.id.language_act_save_button).performClick();
        assertEquals(Resources.getSystem().getConfiguration().getLocales().get(0), activity.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void protectionScreenNamesTheMakerAndOpensAppSettings() {
        AppProtectionActivity activity = Robolectric.buildActivity(AppProtectionActivity.class).setup().get();
        activity.showManufacturerInfo("SAMSUNG");
        assertEquals("Samsung", activity.manufacturerText.getText().toString());
        assertEquals(app.getString(R.string.allow_background_activity_description_samsung), activity.backgroundDescriptionText.getText().toString());
        activity.showManufacturerInfo("Google");
        assertEquals("Other", activity.manufacturerText.getText().toString());

        activity.manufacturerText.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
