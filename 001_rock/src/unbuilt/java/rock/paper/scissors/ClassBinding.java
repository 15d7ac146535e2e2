/*
 * Pairs a class with the shared default binder, both fixed at construction.
 */
package rock.paper.scissors;

public final class ClassBinding {
  public final Class boundClass;

  public final ItemHolder binder;

  public ClassBinding(Class cls) {
    BinderDefaults itemHolder = BinderDefaults.DEFAULT_BINDER;
    this.boundClass = cls;
    this.binder = itemHolder;
  }
}
