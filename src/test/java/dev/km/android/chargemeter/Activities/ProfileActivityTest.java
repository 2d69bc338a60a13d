package dev.km.android.chargemeter.Activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.R;

import static dev.km.android.chargemeter.Start.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ProfileActivity signIn(int result) {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.profile_act_sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, result, request.intent);
        idle();
        return activity;
    }

    @Test
    public void signInStoresTheAccountAndSignOutForgetsIt() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("ada@example.com", "com.google"));
        ProfileActivity activity = signIn(Activity.RESULT_OK);
        assertFalse(new LoginPreferences(app).isUserLoggedOut());
        assertEquals("ada@example.com", ((TextView) activity.findViewById(R.id.profile_act_pro_mail)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.profile_act_sign_in_button).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.profile_act_menu_logout);
        assertTrue(new LoginPreferences(app).isUserLoggedOut());
        assertEquals(View.GONE, activity.findViewById(R.id.profile_act_user_layout).getVisibility());
    }

    @Test
    public void cancelledSignInSaysLoginFailed() {
        signIn(Activity.RESULT_CANCELED);
        assertTrue(new LoginPreferences(app).isUserLoggedOut());
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumIsNotGrantedWhenThePurchaseFails() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.profile_act_premium_btn).performClick();
        idle();
        assertFalse(new LoginPreferences(app).isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_act_purchase_card).getVisibility());
    }

    @Test
    public void premiumScreenShowsTheErrorWhenTheStoreListsNoProduct() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.premium_act_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premium_act_product).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_act_error).getVisibility());
    }
}
