package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.Activities.PremiumActivity;
import dev.km.android.chargemeter.Activities.ProfileActivity;
import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;
import dev.km.android.chargemeter.R;

/**
 * The main screen's buttons, by tag: 0 reset the recorded current range, 1 the temperature card's
 * detail sheet, 2 open or close the capacity card, 3 the network meter app, 4 the premium pill,
 * 5 the profile, 6 the cells prompt, 7 picture-in-picture, 8 share the current reading.
 */
public final class ActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte tag;

    public ActionListener(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        MainActivity a = activity;
        switch (tag) {
            case 0:
                new SaveSharedPreferences(a).resetData();
                a.lifetimeRange.minRange = 0;
                a.lifetimeRange.maxRange = 0;
                a.lifetimeRange.updatedAt = 0L;
                a.maxAmpsText.setText(R.string.em_dash);
                a.minAmpsText.setText(R.string.em_dash);
                break;
            case 1:
                a.showBatteryDialog(2);
                break;
            case 2: {
                boolean expanded = a.capDetails.getVisibility() != View.VISIBLE;
                a.getSharedPreferences("MainScreen", Context.MODE_PRIVATE).edit().putBoolean("capacity_expanded", expanded).apply();
                a.setCapacityExpanded(expanded);
                break;
            }
            case 3: {
                String app = "com.heartinz.networkmeter";
                Intent launch = a.getPackageManager().getLaunchIntentForPackage(app);
                a.markLeavingApp();
                a.startActivity(launch != null ? launch
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                break;
            }
            case 4:
                a.markLeavingApp();
                PremiumActivity.startPremiumActivity(a);
                break;
            case 5:
                a.markLeavingApp();
                a.startActivity(new Intent(a, ProfileActivity.class));
                break;
            case 6:
                a.showCellsPrompt();
                break;
            case 7:
                a.enterPip();
                break;
            default: {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, a.toolbar.getSubtitle() + "\n" + a.ampText.getText()
                                + "\n" + a.voltText.getText() + " · " + a.tempText.getText());
                a.markLeavingApp();
                a.startActivity(Intent.createChooser(send, a.getString(R.string.app_name)));
                break;
            }
        }
    }
}
