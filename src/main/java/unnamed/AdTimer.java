/*
 * Wraps a Set through SetWrapper and adds a public, mutable modified flag.
 */
package unnamed;

import java.util.Set;

public final class AdTimer extends SetWrapper {

   public boolean modified;

   public AdTimer(Set set) {
      super(set);
   }
}
