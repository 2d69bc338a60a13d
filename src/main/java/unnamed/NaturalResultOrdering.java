/*
 * Orders ResultEntry objects by the natural order of their Comparable result fields. Instances
 * hold no state, so all of them are equal, and the hash and the text come only from fixed
 * singletons.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalResultOrdering extends BaseOrdering implements Serializable {

   @Override
   public final int compare(Object first, Object second) {
      NaturalResultOrdering ordering = ResultOrderings.BY_RESULT;
      // Both arguments must be ResultEntry instances or the casts throw; a null result in the
      // first throws on compareTo.
      Comparable result = ((ResultEntry)first).result;
      ordering = ResultOrderings.BY_RESULT;
      return result.compareTo(((ResultEntry)second).result);
   }

   @Override
   public final boolean equals(Object object) {
      return object == this || object instanceof NaturalResultOrdering;
   }

   @Override
   public final int hashCode() {
      ResultMapper mapper = ResultMapper.INSTANCE;
      BaseOrdering natural = NaturalOrder.INSTANCE;
      return Objects.hash(new Object[]{mapper, natural});
   }

   @Override
   public final String toString() {
      String mapperText = ResultMapper.INSTANCE.toString();
      int length = mapperText.length();
      // The capacity is the mapper text plus 31: the 30-character prefix and the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(length + 31);
      builder.append("Ordering.natural().onResultOf(");
      builder.append(mapperText);
      builder.append(")");
      return builder.toString();
   }

   public NaturalResultOrdering() {
      super(0);
   }
}
