/*
 * Cancel listener whose kind byte selects how target is cast and which cancel action runs on it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * 0 is DialogHost, 1 is ResponseCallback, 2 is JsResult, 3 is JsPromptResult, and any other
     * value, including a negative one, is TaskHandler.
     */
    public final byte kind;
    public final Object target;

    public DialogCancelListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogHost dialogHost = (DialogHost) this.target;
                Dialog dialog = dialogHost.dialog;
                // The host's dialog is cancelled only when one is set; the DialogInterface passed
                // in is not used by any branch.
                if (dialog != null) {
                    dialogHost.onCancel(dialog);
                }
                break;
            case 1:
                ((ResponseCallback) this.target).onCancelled();
                break;
            case 2:
                ((JsResult) this.target).cancel();
                break;
            case 3:
                ((JsPromptResult) this.target).cancel();
                break;
            default:
                // Only this branch checks target for null; the others assume a non-null target of
                // the matching type.
                TaskHandler taskHandler = (TaskHandler) this.target;
                if (taskHandler != null) {
                    taskHandler.cancelTask();
                }
                break;
        }
    }
}
