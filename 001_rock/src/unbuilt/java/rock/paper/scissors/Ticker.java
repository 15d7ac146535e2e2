/*
 * Abstract type exposing a time value, a millisecond time and observer registration.
 */
package rock.paper.scissors;

public abstract class Ticker {
  public abstract TimeValue getValue();

  public abstract void addObserver(Observer observer);

  public abstract long getTimeMillis();
}
