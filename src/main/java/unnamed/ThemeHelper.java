package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

import dev.km.android.chargemeter.R;

/** Applies the app's night mode (ThemeMode) to a screen's background and status bar. */
public final class ThemeHelper {
    public static boolean isDark(Activity activity) {
        if (ThemeMode.mode == 1 || ThemeMode.mode == 2) return ThemeMode.mode == 2;
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void apply(Activity activity) {
        boolean dark = isDark(activity);
        activity.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, dark ? R.color.spaceBlack : R.color.liteWhite));
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, dark ? R.color.spaceBlack : R.color.colorPrimary));
    }
}
