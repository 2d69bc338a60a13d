package dev.km.android.chargemeter.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dev.km.android.chargemeter.R;

import unnamed.BaseActivity;

/**
 * The premium offer. Its purchase goes through Google Play billing, which has only a stand-in
 * here that answers unpaid, so the screen says that purchases are not available.
 */
public class PremiumActivity extends BaseActivity {

    public static void startPremiumActivity(Context context) {
        context.startActivity(new Intent(context, PremiumActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
    }
}
