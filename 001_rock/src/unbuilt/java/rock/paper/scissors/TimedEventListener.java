/*
 * Declares a callback interface that receives a time value and its event data.
 */
package rock.paper.scissors;

public interface TimedEventListener {
    void onTimedEvent(long time, TimedEventData data);
}
