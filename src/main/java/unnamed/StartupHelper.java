package unnamed;

import android.content.Context;

/** Start-up values that App reads before any screen opens. */
public final class StartupHelper {
    public static Context appContext;

    /** The theme mode that Settings stores: 1 light, 2 dark, anything else follows the system. */
    public static int readThemeMode(Context context) {
        return context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getInt("theme_mode", -1);
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
