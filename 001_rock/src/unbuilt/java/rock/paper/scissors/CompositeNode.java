/*
 * Node that holds child nodes: dispatchEvent handles an event itself before forwarding it to each
 * child in list order, and reset empties the children before the base reset runs.
 */
package rock.paper.scissors;

import java.util.ArrayList;

public abstract class CompositeNode extends BaseNode {
    public ArrayList children;

    public abstract void onLoaded();

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public final void dispatchEvent(final ButtonHolder event) {
        super.dispatchEvent(event);

        final int childCount;
        if ((childCount = this.children.size()) > 0) {
            for (int i = 0; i < childCount; ++i) {
                ((BaseNode) this.children.get(i)).dispatchEvent(event);
            }
        }

    }
}
