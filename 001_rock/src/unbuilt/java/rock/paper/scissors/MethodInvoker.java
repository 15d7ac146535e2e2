/*
 * Calls a static method through reflection, passing the owner class and argIndex as its two
 * arguments, and names itself after the owner class.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;

public final class MethodInvoker extends ValueSupplier {

   public final Method method;
   public final Class owner;
   public final int argIndex;

   public MethodInvoker(Method method, Class owner, int argIndex) {
      this.method = method;
      this.owner = owner;
      this.argIndex = argIndex;
   }

   @Override
   public final Object invoke() {
      try {
         Object[] args = {this.owner, this.argIndex};
         // The null receiver makes this a static call. A failure inside the method arrives wrapped
         // in InvocationTargetException and is rethrown as that wrapper.
         return this.method.invoke(null, args);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final String toString() {
      return this.owner.getName();
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
