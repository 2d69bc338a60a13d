// Stand-in for Glide's request manager (Glide is not served here): the Glide and the context
// that a request is built with.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
