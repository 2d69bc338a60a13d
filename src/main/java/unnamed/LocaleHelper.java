package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Gives a screen the language chosen on the language screen; the empty code follows the system. */
public final class LocaleHelper {
    public static Context wrap(Context base) {
        String code = base.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getString("selected_language", "");
        if (code.isEmpty()) return base;
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    public static Context wrapContext(Context base) {
        return wrap(base);
    }
}
