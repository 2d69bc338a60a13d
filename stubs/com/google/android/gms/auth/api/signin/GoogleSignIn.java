// Stand-in for Google Sign-In (play-services-auth is not served here). There is no account until
// the user signs in: the sign-in intent offers the first Google account on the device
// (AccountManager type "com.google"), and the result keeps it as the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static Context context;

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in_standin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        if (!store.contains("email")) return null;
        return account(store.getString("email", ""));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The result carries the chosen email; with none, sign-in was cancelled (status 12501). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) return new Task<>(null, new ApiException(12501));
        GoogleSignInAccount account = account(email);
        store(context).edit().putString("email", email).apply();
        return new Task<>(account, null);
    }

    static GoogleSignInAccount account(String email) {
        GoogleSignInAccount account = new GoogleSignInAccount();
        account.id = Integer.toHexString(email.hashCode());
        account.email = email;
        account.displayName = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        return account;
    }
}
