/*
 * Lets a set subclass give its size through count(). The final size() forwards to it.
 */
package rock.paper.scissors;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet extends AbstractSet implements Set
{
   @Override
   public final int size()
   {
      return count();
   }

   public abstract int count();
}
