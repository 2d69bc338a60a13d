package unnamed;

import android.app.Activity;
import android.view.View;

/** Opens the consent privacy options from the settings screen. */
public final class PrivacyClickListener implements View.OnClickListener {
    private final Activity activity;
    private final PrivacyManager manager;

    public PrivacyClickListener(Activity activity, PrivacyManager manager, byte code) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.consentInformation.showPrivacyOptionsForm(activity);
    }
}
