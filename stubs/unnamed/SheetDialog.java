// Stand-in for Material Components' bottom sheet dialog (Google's repository is not reachable):
// a plain Dialog that holds its content full width at the bottom of the window.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog extends Dialog {
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();

    public SheetDialog(Context context) {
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
