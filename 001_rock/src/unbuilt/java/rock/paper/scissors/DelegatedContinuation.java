/*
 * Holds the state of a suspended call to owner.invoke; invokeSuspend records the resumed value and
 * calls owner.invoke again with this frame.
 */
package rock.paper.scissors;

public final class DelegatedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Controller controller;
   public final Controller owner;
   public CategoryState state;

   public DelegatedContinuation(Controller owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering owner.invoke.
      this.label |= Integer.MIN_VALUE;
      return this.owner.invoke(null, this);
   }
}
