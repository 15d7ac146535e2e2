/*
 * Holds a throwable and rethrows it unchanged from every invoke call, ignoring both arguments, so
 * checked exceptions escape without a throws clause; a null throwable makes the throw raise
 * NullPointerException.
 */
package rock.paper.scissors;

public final class ThrowingHandler implements ValueHandler {
   public final Throwable throwable;

    public ThrowingHandler(Throwable throwable) {
      this.throwable = throwable;
   }

   @Override
   public final Object invoke(Object o, Callback callback) {
      try {
         throw this.throwable;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows the stored throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
