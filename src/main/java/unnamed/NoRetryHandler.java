package unnamed;

/**
 * A retry policy whose shouldRetry answers false for any error, including null.
 */
public final class NoRetryHandler extends RetryPolicy {

   public NoRetryHandler(RetryOwner owner) {
      super(owner);
   }

   @Override
   public final boolean shouldRetry(Throwable error) {
      return false;
   }
}
