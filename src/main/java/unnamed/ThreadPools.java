package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
   /**
    * One shared worker thread, so tasks submitted here run one at a time in order.
    */
   public static final ExecutorService clientSingle = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", (byte) 0));
   /**
    * Keeps 2 core threads and adds threads without limit; SynchronousQueue holds nothing, so each
    * submit beyond idle threads starts a new one, idle extras ending after 10 seconds.
    */
   public static final ThreadPoolExecutor clientPool = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<>(), new NamedThreadFactory("ClientDefault", (byte) 0));
}
