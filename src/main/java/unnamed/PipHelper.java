package unnamed;

import android.app.PictureInPictureParams;

/** Picture-in-picture settings from API 31: the panel is text, so it is not resized seamlessly. */
public final class PipHelper {
    public static void applyToBuilder(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(false);
    }
}
