package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/** Holds the last signed-in account of the sign-in stand-in, one store per process. */
public final class ConsentInitializer {
    private static ConsentInitializer instance;
    public Object account;

    public static synchronized ConsentInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInitializer();
            instance.account = GoogleSignIn.getLastSignedInAccount(context);
        }
        return instance;
    }
}
