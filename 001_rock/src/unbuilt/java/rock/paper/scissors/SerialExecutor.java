/*
 * Queues each submitted command wrapped in a SerialTask and passes queued tasks to the delegate
 * executor one at a time, with the lock guarding both the queue and the active slot. A command
 * goes to the delegate at once only when nothing is active. Otherwise it waits until scheduleNext
 * polls it. The kind field picks the path: 0 goes through the private enqueue and executeNext
 * helpers, and any other value runs the same steps inline after a null check on the command.
 */
package rock.paper.scissors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs submitted tasks one at a time on the delegate executor.
public final class SerialExecutor implements Executor {

    /**
     * Only 1 makes the constructor reject a null delegate, and only 0 selects the helper path in
     * execute and scheduleNext.
     */
    public final int kind;

    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    /**
     * Stays set until scheduleNext runs again, so each later command waits in the queue until
     * then.
     */
    public Runnable active;

    public SerialExecutor(Executor delegate, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Checks.checkNotNull(delegate, "executor");
                this.delegate = delegate;
                this.tasks = new ArrayDeque<>();
                this.lock = new Object();
                break;
            default:
                this.lock = new Object();
                this.tasks = new ArrayDeque<>();
                this.delegate = delegate;
                break;
        }
    }

    private void enqueue(Runnable r) {
        synchronized (this.lock) {
            this.tasks.add(new SerialTask(this, 0, r));
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }

    private void executeNext() {
        synchronized (this.lock) {
            // An empty queue yields null, which marks the executor idle so the next execute
            // forwards its task at once.
            this.active = (Runnable) this.tasks.poll();
            if (this.active != null) {
                this.delegate.execute(this.active);
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                enqueue(command);
                break;
            default:
                Checks.checkNotNull(command, "command");
                synchronized (this.lock) {
                    this.tasks.offer(new SerialTask(this, command));
                    if (this.active == null) {
                        this.scheduleNext();
                    }
                }
                break;
        }
    }

    public final void scheduleNext() {
        switch (this.kind) {
            case 0:
                executeNext();
                break;
            default:
                synchronized (this.lock) {
                    Object poll = this.tasks.poll();
                    this.active = (Runnable) poll;
                    if (poll != null) {
                        this.delegate.execute(this.active);
                    }
                }
                break;
        }
    }
}
