/*
 * Hands out the shared Moshi held by a static ResponseBody, and fails the null check if it yields
 * null.
 */
package rock.paper.scissors;

public abstract class MoshiHolder {
   public static final ResponseBody instance = new ResponseBody(MoshiFactory.INSTANCE);

   public static Moshi getMoshi() {
      Object value = instance.getInstance();
      Checks.checkNotNullExpressionValue(value, "<get-moshi>(...)");
      return (Moshi)value;
   }
}
