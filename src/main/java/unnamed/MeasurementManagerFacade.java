package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

public final class MeasurementManagerFacade
{
    public final MeasurementManagerImpl manager;
    
    public MeasurementManagerFacade(final MeasurementManagerImpl manager) {
        this.manager = manager;
    }
    
    public static final MeasurementManagerFacade create(final Context context) {
        final StringBuilder sb = new StringBuilder();
        sb.append("AdServicesInfo.version=");
        sb.append((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? AdServicesVersionInfo.INSTANCE.version() : 0);
        Log.d("MeasurementManager", sb.toString());
        final int sdkInt = Build.VERSION.SDK_INT;
        // The measurement API needs AdServices version 5 or later.
        MeasurementManagerImpl measurementApi;
        if (((sdkInt >= 30) ? AdServicesVersionInfo.INSTANCE.version() : 0) >= 5) {
            measurementApi = new MeasurementManagerImpl(context);
        }
        else {
            measurementApi = null;
        }
        if (measurementApi != null) {
            return new MeasurementManagerFacade(measurementApi);
        }
        return null;
    }
    
    public AsyncResult requestRegistration(final RegistrationRequest request) {
        throw null;
    }
    
    public AsyncResult getStatus() {
        return ImmutableCopy.toFuture(CoroutineBuilders.async(Scopes.scopeOf(DispatcherSet.DEFAULT), new FacadeTask(this, null, (byte)3), 3));
    }
    
    public AsyncResult registerInputEvent(final Uri uri, final InputEvent inputEvent) {
        uri.getClass();
        return ImmutableCopy.toFuture(CoroutineBuilders.async(Scopes.scopeOf(DispatcherSet.DEFAULT), new UriEventTask(this, uri, inputEvent, null, (byte)3), 3));
    }
    
    public AsyncResult registerSource(final Uri uri) {
        uri.getClass();
        return ImmutableCopy.toFuture(CoroutineBuilders.async(Scopes.scopeOf(DispatcherSet.DEFAULT), new UriTask(this, uri, null, (byte)6), 3));
    }
    
    public AsyncResult deleteRegistrations(final RegistrationDeletion deletion) {
        throw null;
    }
    
    public AsyncResult registerWebSource(final WebSourceRequest request) {
        throw null;
    }
}
