/*
 * Holds the state of a suspended DiffCallback.handleResult; invokeSuspend records the resumed
 * data, sets the sign bit of label and re-enters handleResult with this frame.
 */
package rock.paper.scissors;

public final class SuspendCallback extends ContinuationImpl {
   public Object data;
   public int label;
   public Receiver receiver;
   public ResultHolder result;
   public Continuation2 callback;

   @Override
   public final Object invokeSuspend(Object data) {
      this.data = data;
      this.label |= Integer.MIN_VALUE;
      return DiffCallback.handleResult(null, null, this);
   }

   public SuspendCallback(Continuation continuation) {
      super(continuation);
   }
}
