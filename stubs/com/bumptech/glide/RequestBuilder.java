// Stand-in for Glide's request builder (Glide is not served here): loads a local image URI
// straight into the ImageView.
package com.bumptech.glide;

import android.net.Uri;
import android.widget.ImageView;

public class RequestBuilder {
    private final Uri uri;

    RequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public void into(ImageView view) {
        if (uri != null) view.setImageURI(uri);
    }
}
