/*
 * Callbacks reporting inserted, changed, removed or moved index ranges; only insertions also pass
 * an adapter object.
 */
package rock.paper.scissors;

public interface DataChangeListener {
  void onRangeInserted(int index, int count, Object adapter);

  void onRangeChanged(int i, int itemCount);

  void onRangeRemoved(int toCurrentIndex, int i);

  void onRangeMoved(int adapterPosition, int toMapIndex);
}
