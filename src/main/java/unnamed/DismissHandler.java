package unnamed;

import android.content.DialogInterface;

import dev.km.android.chargemeter.Activities.MainActivity;

/** Tag 1: a closed detail sheet is no longer the host's open sheet. */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final ReadingDetailSheet sheet;
    public final byte tag;

    public DismissHandler(ReadingDetailSheet sheet, byte tag) {
        this.sheet = sheet;
        this.tag = tag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity host = (MainActivity) sheet.host;
        if (host.activeDialog == sheet) host.activeDialog = null;
    }
}
