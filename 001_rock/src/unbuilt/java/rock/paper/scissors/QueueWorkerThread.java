/*
 * Worker thread that repeatedly takes the next WorkQueue from QueueHolder while holding the
 * WorkQueue class lock, then executes it outside the lock and skips nulls. When next returns the
 * current head, the thread clears head and ends. An InterruptedException is swallowed and the loop
 * starts again.
 */
package rock.paper.scissors;

public final class QueueWorkerThread extends Thread {
    @Override
    public final void run() {
        for (;;) try {
            for (;;) {
                WorkQueue it;
                synchronized (WorkQueue.class) {
                    final WorkQueue curr = WorkQueue.head;
                    it = QueueHolder.next();
                    // getting the head back ends this worker
                    if (it == WorkQueue.head) {
                        WorkQueue.head = null;
                        return;
                    }
                }
                if (it == null) continue;
                // The lock is released before this runs, so other workers can take work at the
                // same time.
                it.execute();
            }
        } catch (InterruptedException ignored) {}
    }

    public QueueWorkerThread(String name) {
        super(name);
    }
}
