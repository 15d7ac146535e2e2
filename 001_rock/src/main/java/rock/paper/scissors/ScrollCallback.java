package rock.paper.scissors;

/**
 * Brings a row of the list into view.
 */
public interface ScrollCallback {
    void scrollToItem(int index);
}
