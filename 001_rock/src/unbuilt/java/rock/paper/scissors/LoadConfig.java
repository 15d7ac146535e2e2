/*
 * Fixed settings: page size 5, 5 retries, no prefetch, priority Integer.MAX_VALUE, timeout
 * Integer.MIN_VALUE.
 */
package rock.paper.scissors;

public final class LoadConfig {
   public final boolean prefetch;
   public final int pageSize;
   public final int priority;
   public final int maxRetries;
   public final int timeout;

   public LoadConfig() {
      pageSize = 5;
      prefetch = false;
      maxRetries = 5;
      priority = Integer.MAX_VALUE;
      timeout = Integer.MIN_VALUE;
   }
}
