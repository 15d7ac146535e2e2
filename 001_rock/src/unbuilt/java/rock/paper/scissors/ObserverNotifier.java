/*
 * Sends item-change events to every registered ItemDataObserver held by the Observable base class.
 * Each notify method loops over mObservers from last to first and passes its arguments to the
 * matching callback unchanged; with no observers the loop exits at once.
 */
package rock.paper.scissors;

import android.database.Observable;

public final class ObserverNotifier extends Observable<ItemDataObserver> {
   public final void notifyItemRangeInserted(int positionStart, int itemCount) {
      // Counting down from size means an observer that unregisters itself during its callback does
      // not cause the next observer to be skipped. With 3 observers, the indexes visited are 2, 1
      // and 0.
      int index = this.mObservers.size();

      while(true) {
         --index;
         if (index < 0) {
            return;
         }

         ((ItemDataObserver)this.mObservers.get(index)).onItemRangeInserted(positionStart, itemCount);
      }
   }

   public final void notifyChanged() {
      int index = this.mObservers.size();

      while(true) {
         --index;
         if (index < 0) {
            return;
         }

         ((ItemDataObserver)this.mObservers.get(index)).onChanged();
      }
   }

   public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
      int index = this.mObservers.size();

      while(true) {
         --index;
         if (index < 0) {
            return;
         }

         ((ItemDataObserver)this.mObservers.get(index)).onItemRangeRemoved(positionStart, itemCount);
      }
   }

   /**
    * The payload may be any object, including null, and each observer gets the same reference.
    */
   public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
      int index = this.mObservers.size();

      while(true) {
         --index;
         if (index < 0) {
            return;
         }

         ((ItemDataObserver)this.mObservers.get(index)).onItemRangeChanged(positionStart, itemCount, payload);
      }
   }

   public final void notifyItemRangeMoved(int fromPosition, int toPosition) {
      int index = this.mObservers.size();

      while(true) {
         --index;
         if (index < 0) {
            return;
         }

         ((ItemDataObserver)this.mObservers.get(index)).onItemRangeMoved(fromPosition, toPosition);
      }
   }

   /**
    * True when at least one observer is registered.
    */
   public final boolean hasObservers() {
      return !this.mObservers.isEmpty();
   }
}
