// Stand-in for Glide's request manager (Glide is not served here): starts a request for an image.
package com.bumptech.glide;

import android.net.Uri;

public class RequestManager {
    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(uri);
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(Uri.parse(url));
    }
}
