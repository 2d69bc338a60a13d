// Stand-in for Glide (not served here): loads a local image URI straight into the ImageView.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import unnamed.RequestManager;

public class Glide {
    private Uri uri;

    public static Glide with(Activity activity) {
        return new Glide();
    }

    public static Retriever b(Context context) {
        return new Retriever();
    }

    public static class Retriever {
        public RequestManager b(Activity activity) {
            return new RequestManager(new Glide(), activity);
        }
    }

    public Glide load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void into(ImageView view) {
        if (uri != null) view.setImageURI(uri);
    }
}
