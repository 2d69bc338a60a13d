/*
 * Acts as lifecycle, saved-state and view-model-store owner for a HostFragment, building its
 * lifecycle registry and saved-state controller lazily. Each owner getter calls ensureInitialized
 * first, so the first one of them creates both objects, attaches the controller and runs the
 * initializer. It also builds view-model creation extras from the host's application, the host
 * itself, this owner and the host's arguments.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateOwner implements ExtrasOwner, RegistryOwner, StoreOwner {

   public androidx.lifecycle.a lifecycleRegistry = null;
   public AdListenerHolder savedStateController = null;
   public final HostFragment host;
   public final ModelStore viewModelStore;
   public final InitTask initializer;

   public StateOwner(HostFragment host, ModelStore viewModelStore, InitTask initializer) {
      this.host = host;
      this.viewModelStore = viewModelStore;
      this.initializer = initializer;
   }

   public final void ensureInitialized() {
      // A non-null lifecycleRegistry marks setup as done, so the initializer runs at most once per
      // instance. The controller is attached before the initializer runs.
      if(this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new androidx.lifecycle.a(this);
         this.savedStateController = new AdListenerHolder(this);
         this.savedStateController.attach();
         this.initializer.run();
      }

   }

   @Override
   public final StateRegistry getSavedStateRegistry() {
      this.ensureInitialized();
      return (StateRegistry)this.savedStateController.registry;
   }

   @Override
   public final ModelStore getViewModelStore() {
      this.ensureInitialized();
      return this.viewModelStore;
   }

   @Override
   public final androidx.lifecycle.a getLifecycle() {
      this.ensureInitialized();
      return this.lifecycleRegistry;
   }

   public final void addLifecycleObserver(LifecycleListener observer) {
      // This does not call ensureInitialized, so an owner getter must have run first; otherwise
      // lifecycleRegistry is still null.
      this.lifecycleRegistry.d(observer);
   }

   @Override
   public final ExtrasMap getDefaultViewModelCreationExtras() {
      HostFragment host = this.host;
      Context context = host.requireContext().getApplicationContext();
      Application application;

      // Unwraps the context chain until an Application is found.
      while(true) {
         // Application is itself a ContextWrapper, so the wrapper test comes first and the loop
         // ends with null only on a non-wrapper. An application context that is already the
         // Application returns on the first pass.
         if(!(context instanceof ContextWrapper)) {
            application = null;
            break;
         }

         if(context instanceof Application) {
            application = (Application)context;
            break;
         }

         context = ((ContextWrapper)context).getBaseContext();
      }

      ExtrasMap extras = new ExtrasMap(0);
      Map entries = (LinkedHashMap)extras.entries;
      // The application and arguments entries are added only when present, while the host and
      // owner entries are always added, in insertion order.
      if(application != null) {
         entries.put(ExtraKeys.APPLICATION_KEY, application);
      }

      entries.put(BatteryLevelClassifier.HOST_KEY, host);
      entries.put(BatteryLevelClassifier.OWNER_KEY, this);
      Bundle arguments = host.arguments;
      if(arguments != null) {
         entries.put(BatteryLevelClassifier.ARGUMENTS_KEY, arguments);
      }

      return extras;
   }
}
