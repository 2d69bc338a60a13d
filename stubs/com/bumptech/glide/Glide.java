// Stand-in for Glide (not served here): loads a local image URI straight into the ImageView.
package com.bumptech.glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

public class Glide {
    private Uri uri;

    public static Glide with(Activity activity) {
        return new Glide();
    }

    public Glide load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void into(ImageView view) {
        if (uri != null) view.setImageURI(uri);
    }
}
