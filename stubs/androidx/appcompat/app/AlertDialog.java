// Stand-in for appcompat's AlertDialog (Google's repository is not reachable): the platform
// AlertDialog. A button without a listener just closes the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private CharSequence title;
        private CharSequence message;
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            message = context.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(0, textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(1, textId, listener);
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(2, textId, listener);
        }

        private Builder setButton(int index, int textId, DialogInterface.OnClickListener listener) {
            buttonTexts[index] = context.getText(textId);
            buttonListeners[index] = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setView(view);
            if (title != null) dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            int[] whiches = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < whiches.length; i++) {
                if (buttonTexts[i] != null) dialog.setButton(whiches[i], buttonTexts[i], buttonListeners[i]);
            }
            return dialog;
        }
    }
}
