// Stand-in for Google Sign-In's account (play-services-auth is not served here): the signed-in
// user's id, name, email and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public String id;
    public String displayName;
    public String email;
    public Uri photoUrl;

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getEmail() { return email; }
    public Uri getPhotoUrl() { return photoUrl; }
}
