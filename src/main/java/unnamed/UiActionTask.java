package unnamed;

import android.app.PendingIntent;
import android.util.Log;

/**
 * Runnable whose action is chosen by variant; payload must be of the type each case casts it to,
 * or a ClassCastException follows. The app's share of an R8-merged class; the library cases are in
 * unnamed/merged/UiActionTask.java, out of the build. Case 13 there is the ads library's own
 * start-up, which the ad stand-in does not need, so here it does nothing.
 */
public final class UiActionTask implements Runnable {
   public final Object payload;
   public final byte variant;
   public UiActionTask(Object payload, byte variant) {
      this.variant = variant;
      this.payload = payload;
   }
   @Override
   public final void run() {
      switch (this.variant) {
         case 8:
            Log.i("FullScreenAds", "App open ad not ready in time; owed for this open");
            ((PendingAdAction) this.payload).run();
            return;
         case 24:
            try {
               ((PendingIntent) this.payload).send();
            } catch (PendingIntent.CanceledException e) {
               e.printStackTrace();
            }
            return;
         case 13:
            return;
      }
   }
}
