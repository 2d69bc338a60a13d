// Stand-in for Material Components' BottomSheetDialog (Google's repository is not reachable):
// a plain Dialog that holds its content full width at the bottom of the window.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetDialog extends Dialog {
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();

    public BottomSheetDialog(Context context) {
        super(context);
    }

    public BottomSheetBehavior getBehavior() {
        return behavior;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
