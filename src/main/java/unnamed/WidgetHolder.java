/*
 * Keeps a context and a listener field that stays null until other code sets it.
 */
package unnamed;

import android.content.Context;

public final class WidgetHolder {
   public final Context context;
   public OverlayListener listener;

   public WidgetHolder(Context context) {
      this.context = context;
   }
}
