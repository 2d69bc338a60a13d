package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

/** Stores the battery's cell count from the two-cells switch: 2 when on, 1 when off. */
public final class TwoCellsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Context context;

    public TwoCellsCheckListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putInt("battery_cells", checked ? 2 : 1).apply();
    }
}
