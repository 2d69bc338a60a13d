// Stand-in for Google Sign-In's account (play-services-auth is not served here): the signed-in
// user's id, name, email and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public String id;
    public String o;
    public String n;
    public Uri p;

    public String getId() { return id; }
    public String getDisplayName() { return o; }
    public String getEmail() { return n; }
    public Uri getPhotoUrl() { return p; }
}
