/*
 * Counts submitted tasks that have not finished: execute raises the count and afterExecute lowers
 * it. The work queue holds a back-reference to this pool and takes tasks the pool rejects.
 */
package rock.paper.scissors;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackedThreadPool extends ThreadPoolExecutor {
    public final AtomicInteger activeCount = new AtomicInteger();
    public final TaskQueue queue;

    public TrackedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue workQueue, NamedThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // Links the queue to this pool before any task can be queued.
        workQueue.pool = this;
        this.queue = workQueue;
    }

    public static TrackedThreadPool createCachedPool() {
        // No core threads and at most 128, with idle threads ending after 60 seconds.
        return new TrackedThreadPool(0, 128, 60L, TimeUnit.SECONDS, new TaskQueue(0), new NamedThreadFactory("cached"));
    }

    @Override 
    public final void afterExecute(Runnable runnable, Throwable th) {
        this.activeCount.decrementAndGet();
        super.afterExecute(runnable, th);
    }

    @Override 
    public final void execute(Runnable runnable) {
        if (isShutdown()) {
            // Tasks arriving after shutdown are ignored, without rejection.
            return;
        }
        this.activeCount.incrementAndGet();
        try {
            super.execute(runnable);
        } catch (RejectedExecutionException e) {
            // rejected tasks are handed back to the queue
            this.queue.runRejected(runnable);
        } catch (Throwable th) {
            // Any other failure undoes the increment and is not rethrown.
            this.activeCount.decrementAndGet();
        }
    }
}
