/*
 * Concrete BaseItemHolder that only passes its ItemSource to its superclass.
 */
package rock.paper.scissors;

public final class SimpleItemHolder extends BaseItemHolder {

    public SimpleItemHolder(ItemSource source) {
        super(source);
    }
}
