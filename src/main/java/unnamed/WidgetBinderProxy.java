/*
 * Binder proxy with no behaviour of its own; the binder, descriptor and variant go straight to
 * BinderBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class WidgetBinderProxy extends BinderBase implements IInterface {
   public WidgetBinderProxy(IBinder binder, String descriptor, byte variant) {
      super(binder, descriptor, variant);
   }
}
