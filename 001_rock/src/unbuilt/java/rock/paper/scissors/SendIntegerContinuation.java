/*
 * Coroutine body that boxes holder.value as an Integer, sends it to holder.sink and completes with
 * Unit. invoke uses create to build a fresh instance bound to the given completion and runs it at
 * once.
 */
package rock.paper.scissors;

public final class SendIntegerContinuation extends SuspendLambda implements Function2 {
   public final SendHolder holder;
   
   public SendIntegerContinuation(SendHolder holder, Continuation $completion) {
      // The 2 is the lambda's arity, matching the two-argument invoke.
      super(2, $completion);
      this.holder = holder;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Checks.checkNotNull($result);
      this.holder.sink.send(new Integer(this.holder.value));
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Continuation continuation = new SendIntegerContinuation(this.holder, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((SendIntegerContinuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }
}
