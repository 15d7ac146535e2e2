/*
 * One callback class with two behaviors chosen by variant, and each returns Unit.
 */
package rock.paper.scissors;

public final class PromptContinuation extends ViewMapper implements ItemHolder {
   public final int variant;
   public final CallbackHandle callback;

   public PromptContinuation(ScheduleCallback callback, int variant) {
      super(1);
      this.variant = variant;
      this.callback = callback;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      Unit unit = Unit.INSTANCE;
      // Variant 0 ignores the Throwable it gets and only runs the callback. Any other variant
      // requires a non-null PromptDialog, dismisses it, then runs the callback.
      switch(this.variant) {
      case 0:
         Throwable error = (Throwable)o;
         ((ScheduleCallback)this.callback).invoke(unit);
         return unit;
      default:
         // A ClassCastException occurs here if the argument is not a PromptDialog.
         Dismissible prompting = (PromptDialog)o;
         Checks.checkNotNullParameter(prompting, "prompting");
         prompting.dismiss();
         ((ScheduleCallback)this.callback).invoke(unit);
         return unit;
      }
   }
}
