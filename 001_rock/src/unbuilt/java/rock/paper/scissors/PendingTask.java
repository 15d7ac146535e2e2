/*
 * Wraps a DownloadTask as a Task shown as Pending. Equality compares the wrapped tasks through
 * Checks.matches, and hashing uses the task's own hash.
 */
package rock.paper.scissors;

public final class PendingTask extends Task {
    public final DownloadTask task;

    public PendingTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final DownloadTask getTask() {
        return this.task;
    }

    @Override
    public final String toString() {
        return "Pending(task=" + this.task + ")";
    }

    @Override
    public final int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof PendingTask)) {
            return false;
        } else {
            PendingTask o = (PendingTask)other;
            return Checks.matches(this.task, o.task);
        }
    }
}
