/*
 * Opens an ad overlay with settings gathered from its stored components. show marks the view
 * active and builds OverlayFlags from the config, a stored preference flag, the caller's flag and
 * the adapter's full-screen setting. It then tells the listener the overlay opened and packs
 * presenter, view, orientation, URLs, adapter identity, optional extras and the view title into an
 * AdOverlayInfoParcel for OverlayLauncher. Because show casts each field to a component type, it
 * needs an instance built by the ten-argument constructor.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class OverlayController implements OverlayComponent {
   public final Object context;
   public final Object dataSource;
   public final Object settings;
   public final Object adOverlayRef;
   public final Object pageHandler;
   public final Object tracker;
   public final Object formOptions;
   public final Object stateStore;
   public final Object reportStore;
   /**
    * When false, show skips the config entirely: the evaluated flag and the config flag are false
    * and scale is 0.
    */
   public boolean enabled;

   public OverlayController() {
      this.context = new HashMap();
      this.dataSource = new HashMap();
      this.settings = new HashMap();
      this.adOverlayRef = new HashSet();
      this.pageHandler = new HashSet();
      this.tracker = new HashSet();
      this.formOptions = new HashMap();
      this.stateStore = new HashSet();
      this.reportStore = new WeakHashMap();
   }

   public OverlayController(Context context, AdContext dataSource, AdHandler settings, AdapterSettings adOverlayRef, OverlayView pageHandler, OverlayParams tracker, boolean enabled, OverlayConfig formOptions, OverlayExtras stateStore, OverlayCallback reportStore) {
      this.context = context;
      this.dataSource = dataSource;
      this.settings = settings;
      this.adOverlayRef = adOverlayRef;
      this.pageHandler = pageHandler;
      this.tracker = tracker;
      this.formOptions = formOptions;
      this.enabled = enabled;
      this.stateStore = stateStore;
      this.reportStore = reportStore;
   }

   @Override
   public AdapterSettings getSettings() {
      return (AdapterSettings)this.adOverlayRef;
   }

   @Override
   public void show(boolean overlayFlag, Context context, AdListenerProxy listener) {
      OverlayConfig config = (OverlayConfig)this.formOptions;
      OverlayState state = (OverlayState)FutureUtils.resolve((AdHandler)this.settings);
      OverlayView view = (OverlayView)this.pageHandler;
      view.setActive(true);
      boolean configRead = false;
      boolean evaluated;
      if (this.enabled) {
         evaluated = config.evaluate(false);
      } else {
         evaluated = false;
      }

      SharedPrefs prefs = AppGlobals.instance.prefs;
      boolean prefFlag = SharedPrefs.readFlag((Context)this.context);
      boolean configFlag;
      if (this.enabled) {
         boolean flag;
         // flag and scale are each read while holding the config's monitor, in separate blocks.
         synchronized (config) {
            flag = config.flag;
         }

         configRead = true;
         configFlag = flag;
      } else {
         configFlag = false;
      }

      float scale;
      // configRead is true exactly when enabled is true, so scale comes from the config only in
      // that case.
      if (configRead) {
         synchronized (config) {
            scale = config.scale;
         }
      } else {
         scale = 0.0F;
      }

      AdapterSettings adapterSettings = (AdapterSettings)this.adOverlayRef;
      boolean fullScreen = adapterSettings.fullScreen;
      OverlayFlags flags = new OverlayFlags(evaluated, prefFlag, configFlag, scale, overlayFlag, fullScreen, false);
      // A null listener is allowed: it is notified only when present, and it is passed on
      // unchanged into the parcel.
      if (listener != null) {
         listener.notifyOpened();
      }

      Object creator = AdOverlayInfoParcel.CREATOR;
      OverlayPresenter presenter = (OverlayPresenter)state.presenterProvider.get();
      int orientation = adapterSettings.orientation;
      AdContext adContext = (AdContext)this.dataSource;
      String contentUrl = adapterSettings.contentUrl;
      AdapterIdentity identity = adapterSettings.identity;
      String packageName = identity.packageName;
      String className = identity.className;
      OverlayParams params = (OverlayParams)this.tracker;
      OverlayExtras extras;
      // Extras are attached only when the adapter settings report having them; otherwise the
      // parcel gets null.
      if (adapterSettings.hasExtras()) {
         extras = (OverlayExtras)this.stateStore;
      } else {
         extras = null;
      }

      String url = params.url;
      String title = view.getTitle();
      // The launch uses the caller's context rather than the stored one, and passes the report
      // callback along with the parcel.
      OverlayLauncher.launch(context, new AdOverlayInfoParcel(presenter, view, orientation, adContext, contentUrl, flags, packageName, className, url, listener, extras, title), true, (OverlayCallback)this.reportStore);
   }
}
