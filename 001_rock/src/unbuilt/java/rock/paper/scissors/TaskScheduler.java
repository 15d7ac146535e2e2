/*
 * Abstract base for schedulers that dispatch or post work items and expose a looper; the
 * no-argument constructor supplies a new TaskLooper.
 */
package rock.paper.scissors;

public abstract class TaskScheduler {
    public TaskScheduler() {
        this(new TaskLooper());
    }

    public final void onStart() {
    }

    public TaskScheduler(TaskLooper looper) {
    }

    public abstract void dispatch(ScreenInsets runnable);

    public abstract TaskLooper getLooper();

    public abstract void post(ScreenInsets runnable);
}
