// Stand-in for Google Sign-In's client (play-services-auth is not served here): the sign-in
// intent picks the device's Google account; sign-out forgets it.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.context = activity.getApplicationContext();
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length > 0) {
            intent.putExtra("email", accounts[0].name);
        }
        return intent;
    }

    public void signOut() {
        GoogleSignIn.store(activity).edit().clear().apply();
    }
}
