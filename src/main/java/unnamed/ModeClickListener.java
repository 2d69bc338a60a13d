package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import dev.km.android.chargemeter.Activities.SettingsActivity;

/** Lets the user pick the theme mode; the choice is stored, applied and the screen rebuilt. */
public final class ModeClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final String[] names;
    private final int selected;
    private final int[] modes;

    public ModeClickListener(SettingsActivity activity, String[] names, int selected, int[] modes) {
        this.activity = activity;
        this.names = names;
        this.selected = selected;
        this.modes = modes;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity).setSingleChoiceItems(names, selected, (dialog, which) -> {
            dialog.dismiss();
            activity.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putInt("theme_mode", modes[which]).apply();
            ThemeMode.apply(modes[which] == 0 ? -1 : modes[which]);
            activity.recreate();
        }).show();
    }
}
