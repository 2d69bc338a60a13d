/*
 * Stores caller-supplied tag and value arrays by reference, plus a flag that can be reassigned
 * after construction.
 */
package unnamed;

/**
 * Holds tag and value arrays together with a mutable flag.
 *
 * <p>All instances compare equal and share one hash code.
 */
public final class UnknownFieldSetLite {
  /**
   * Shared empty instance: zero-length arrays, with mutable set to false.
   */
  public static final UnknownFieldSetLite DEFAULT_INSTANCE =
      new UnknownFieldSetLite(new int[0], new Object[0], false);

  public final int[] tags;
  public final Object[] values;
  /**
   * This is the only field that can change after construction; the array references stay fixed,
   * though their elements can still be written.
   */
  public boolean mutable;
    
  /** Construct a UnknownFieldSetLite around the given data. */
  public UnknownFieldSetLite(
      int[] tags, Object[] values, boolean mutable) {
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  public int memoizedHashCode = -1;

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UnknownFieldSetLite)) {
      return false;
    }
    final UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
    
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 506991;
    
    return hash;
  }
}
