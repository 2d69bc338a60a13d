package unnamed;

/**
 * A plain mutable holder of flags, offset, length and a byte count.
 */
public final class Sample2 {

   public int flags;
   public int offset;
   public int length;
   public byte count;
}
