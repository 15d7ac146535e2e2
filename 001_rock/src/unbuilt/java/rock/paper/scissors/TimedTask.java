/*
 * Abstract Runnable base holding an interval in milliseconds and a QueueHolder, both set at
 * construction and left mutable.
 */
package rock.paper.scissors;

public abstract class TimedTask implements Runnable {
    public QueueHolder handler;
    public long intervalMillis;

    public TimedTask(long j, QueueHolder queueHolder) {
        this.intervalMillis = j;
        this.handler = queueHolder;
    }
}
