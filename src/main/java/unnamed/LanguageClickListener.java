package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dev.km.android.chargemeter.Activities.LanguageActivity;
import dev.km.android.chargemeter.Models.LanguageModel;

/**
 * Clicks on the language screen: 0 leaves it, 1 saves the selected language and restarts the app
 * from its main screen so that every screen picks it up.
 */
public final class LanguageClickListener implements View.OnClickListener {
    private final LanguageActivity activity;
    private final byte action;

    public LanguageClickListener(LanguageActivity activity, byte action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.finish();
            return;
        }
        String code = "";
        for (LanguageModel language : activity.languages) {
            if (language.selected) {
                code = language.code;
                break;
            }
        }
        activity.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putString("selected_language", code).apply();
        activity.finishAffinity();
        Intent main = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (main != null) activity.startActivity(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
