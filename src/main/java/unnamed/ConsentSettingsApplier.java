package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ConsentSettingsApplier implements SettingsApplier {
    public final Context context;
    public final SettingsStore settings = AppGlobals.INSTANCE.storage.getSettings();

    public ConsentSettingsApplier(Context context) {
        this.context = context;
    }

    @Override
    public final void applySettings(HashMap map) {
        if (!map.isEmpty()) {
            String str = (String) map.get("gad_idless");
            if (str != null) {
                boolean parseBoolean = Boolean.parseBoolean(str);
                this.settings.setIdless(parseBoolean);
                if (parseBoolean) {
                    IdlessHelper.apply(this.context);
                }
            }
        }
    }
}
