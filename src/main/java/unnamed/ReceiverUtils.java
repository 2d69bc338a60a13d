package unnamed;

import android.content.Context;

/** Permission and receiver helpers. */
public final class ReceiverUtils {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
