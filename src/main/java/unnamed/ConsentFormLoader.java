/*
 * Turns cached consent-form resources into a form and shows it on the main thread. showConsentForm
 * reads the resources from an atomic reference and builds the form's providers from the components
 * of the service created by the wrapped sdk object. It then resolves the form through a holder,
 * marks it shown and posts a ShowFormTask to the shared main handler. With no cached resources it
 * only logs an error.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
   public final AtomicReference cachedConsentForm = new AtomicReference();
   public final AtomicReference loadedForm = new AtomicReference();
   public final Executor executor;
   public final TypedWrapper sdk;

   public ConsentFormLoader(TypedWrapper sdk, Executor executor) {
      this.sdk = sdk;
      this.executor = executor;
   }

   public final void showConsentForm() {
      // The resources must already be stored in cachedConsentForm; a null value ends the call
      // after logging.
      ErrorCallback resources = (ErrorCallback)this.cachedConsentForm.get();
      if (resources == null) {
         Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
      } else {
         ConsentProvider provider = (ConsentProvider)this.sdk.createService();
         ConsentComponents components = (ConsentComponents)provider.components;
         ConsentHandle appHandle = (ConsentHandle)components.handle;
         // The factory, the module and the initializer share this one wrapped provider, so all of
         // them see the same wrapper around the app handle.
         Provider2 wrappedProvider = Provider2.of(new TypedWrapper(appHandle, (byte)25));
         ConsentHandle resourcesHandle = new ConsentHandle(resources);
         ConsentHolder holder = new ConsentHolder((byte)12);
         ConsentHandle handle = (ConsentHandle)components.handle;
         Provider2 infoProvider = (Provider2)components.infoProvider;
         AdServiceFactory adServiceFactory = (AdServiceFactory)components.adServiceFactory;
         Provider2 contextProvider = (Provider2)components.contextProvider;
         ConsentFactory factory = new ConsentFactory(handle, wrappedProvider, infoProvider, adServiceFactory, holder, contextProvider);
         Provider2 moduleProvider = Provider2.of(
            new ConsentModule(
               handle,
               (Provider2)components.activityProvider,
               wrappedProvider,
               contextProvider,
               resourcesHandle,
               new ConsentInitializer(wrappedProvider, factory, (byte)25),
               (Provider2)components.formProvider
            )
         );
         // The form is resolved from the holder only after the module provider is assigned to it;
         // if a provider is already set, the duplicate is logged and nothing is shown.
         if (holder.provider == null) {
            holder.provider = moduleProvider;
            ConsentForm form = (ConsentForm)holder.get();
            form.shown = true;
            MainHandler.handler.post(new ShowFormTask(this, form, (byte)26));
         } else {
            ConsentLogger.logDuplicate();
         }
      }
   }
}
