// Stand-in for Glide's request builder (Glide is not served here): loads a local image URI
// straight into the ImageView.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class RequestBuilder {
    private final Glide glide;
    private String url;

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> type, Context context) {
        this.glide = glide;
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        glide.load(Uri.parse(url)).into(view);
    }
}
