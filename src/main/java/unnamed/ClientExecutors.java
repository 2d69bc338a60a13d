package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executors for client work.
 */
public abstract class ClientExecutors {
  /**
   * Keeps two core threads and adds threads without limit as tasks arrive; extra threads
   * end after ten idle seconds.
   */
  public static final ThreadPoolExecutor defaultExecutor =
      new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10, TimeUnit.SECONDS,
          new SynchronousQueue<>(),
          new NamedThreadFactory("ClientDefault", (byte) 0));

  /**
   * Runs tasks one at a time on a single thread.
   */
  public static final ExecutorService singleExecutor =
      Executors.newSingleThreadExecutor(
          new NamedThreadFactory("ClientSingle", (byte) 0));
}
