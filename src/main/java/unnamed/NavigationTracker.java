/*
 * Forwards a navigation URL either to a RenderOptions reporter or, when there is none, to
 * configured URL templates that are each pinged. Tracking is on when the reporter's option allows
 * it or the config is enabled. The constructor installs a config with no URLs and enabled false.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NavigationTracker {

   public final Context context;
   public final RenderOptions tracker;
   public final TrackingConfig config;
   public boolean hasPendingReport;


   public NavigationTracker(Context context, RenderOptions tracker) {
      this.context = context;
      this.tracker = tracker;
      this.config = new TrackingConfig(Collections.EMPTY_LIST, false);
   }

   public final boolean isEnabled() {
      RenderOptions controller = this.tracker;
      // Returns true when neither the reporter option nor the config turns tracking on, or when
      // hasPendingReport is set.
      return (controller == null || !controller.options.navigationTracking) && !this.config.enabled || this.hasPendingReport;
   }

   public final void sendNavigationUrl(String str) {
      TrackingConfig req = this.config;
      RenderOptions ctrl = this.tracker;
      if(ctrl != null && ctrl.options.navigationTracking || req.enabled) {
         if(str == null) {
            str = "";
         }

         // A non-null reporter always takes the report, even when its own option is off and only
         // the config enabled tracking; the templates are then skipped.
         if(ctrl != null) {
            ctrl.report(str, null, 3);
         } else {
            if(req.enabled) {
               List urls = req.urls;
               if(urls != null) {
                  Iterator itr = urls.iterator();

                  while(itr.hasNext()) {
                     String url = (String)itr.next();
                     if(!TextUtils.isEmpty(url)) {
                        // For example, "a b" becomes "a%20b" in each template before its ping
                        // starts.
                        url = url.replace("{NAVIGATION_URL}", Uri.encode(str));
                        AppUtils utils = AppGlobals.INSTANCE.utils;
                        PingRequest call = new PingRequest(this.context, "", url, null);
                        call.start();
                     }
                  }
               }
            }

         }
      }
   }
}
