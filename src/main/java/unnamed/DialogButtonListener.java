package unnamed;

import android.content.DialogInterface;

import dev.km.android.chargemeter.Activities.MainActivity;

/** The cells prompt: yes (tag 1) stores two cells, no (tag 0) one cell. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final byte tag;

    public DialogButtonListener(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setBatteryCells(tag == 1 ? 2 : 1);
    }
}
