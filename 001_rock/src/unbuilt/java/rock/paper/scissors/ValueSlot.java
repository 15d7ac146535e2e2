/*
 * Stores a result, sets bit 31 of flags, then hands this slot to Dispatcher.dispatch with a null
 * first argument.
 */
package rock.paper.scissors;

public final class ValueSlot extends DeferredBase {
  public Object value;
  public ValueHandler handler;
  public ValueListener listener;
  public int flags;

  public ValueSlot(Resumable p) {
    super(p);
  }

  @Override
  public final Object setValue(Object result) {
    this.value = result;
    this.flags |= -2147483648;
    return Dispatcher.dispatch(null, this);
  }
}
