/*
 * Passes the binder, caller name and event byte unchanged to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderBase {

  public BinderConnection(IBinder binder, String callerName, byte wrappedEvent) {
    super(binder, callerName, wrappedEvent);
  }
}
