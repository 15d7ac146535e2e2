/*
 * Shared ResultProvider whose getResult always returns null, built with arity 0.
 */
package rock.paper.scissors;

public final class EmptyResult extends ViewMapper implements ResultProvider {
   public static final rock.paper.scissors.EmptyResult INSTANCE = new rock.paper.scissors.EmptyResult(0);

   @Override
   public final Object getResult() {
      return null;
   }

   public EmptyResult(int arity) {
      super(arity);
   }
}
