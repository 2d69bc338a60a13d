// Stand-in for appcompat's AlertDialog.Builder (Google's repository is not reachable): builds an
// AppDialog from its parameters; a button without a listener just closes the dialog.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {
    public final Object params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AppDialog create() {
        DialogParams p = (DialogParams) params;
        AppDialog dialog = new AppDialog(p.context);
        dialog.setTitle(p.title);
        dialog.setMessage(p.message);
        if (p.positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
        if (p.negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeText, p.negativeListener);
        if (p.neutralText != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, p.neutralText, p.neutralListener);
        return dialog;
    }
}
