/*
 * Lets subclasses supply removeAt and getCount, while the final remove and size forward to them;
 * get stays abstract from AbstractList.
 */
package rock.paper.scissors;

import java.util.AbstractList;
import java.util.List;

public abstract class ProxyList extends AbstractList implements List {
  public abstract Object removeAt(int i);
  public abstract int getCount();

  @Override
  public final Object remove(int index) {
    return removeAt(index);
  }

  @Override
  public final int size() {
    return getCount();
  }
}
