package unnamed;

import java.util.concurrent.Executor;

/**
 * Pairs a target object with the executor used to reach it.
 */
public final class ExecutorTarget {
   public final Executor executor;
   public final Object target;
   public ExecutorTarget(Object target, Executor executor) {
      this.target = target;
      this.executor = executor;
   }
}
