package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/** Loads a font resource. */
public final class FontLoader {
    public static Typeface load(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}
