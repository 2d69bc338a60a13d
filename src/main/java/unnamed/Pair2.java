package unnamed;

/**
 * Holds a FirstValue and a SchemaUtils in final fields set by the constructor.
 */
public final class Pair2 {

   public final FirstValue first;
   public final SchemaUtils second;


   public Pair2(FirstValue first, SchemaUtils second) {
      this.first = first;
      this.second = second;
   }
}
