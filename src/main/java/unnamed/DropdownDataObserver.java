package unnamed;

import android.database.DataSetObserver;

public final class DropdownDataObserver extends DataSetObserver {
    public final DropdownPopup popup;

    public DropdownDataObserver(DropdownPopup popup){
        super();
        this.popup = popup;
    }

    @Override
    public final void onChanged(){
        DropdownPopup popup = this.popup;
        if (popup.popupWindow.isShowing()) popup.show();
    }

    @Override
    public final void onInvalidated(){
        popup.dismiss();
    }
}
