/*
 * Unlinks this link from a chain of LinkedNode objects by atomically moving a node's next
 * reference from this link to a replacement. The replacement is the owner when the second argument
 * is null and this link's next otherwise; a null replacement does nothing. On the null path, after
 * a successful swap, the owner's finishAddAfter receives this link's next.
 */
package rock.paper.scissors;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class SwappableLink extends ChainableBase {
  public LinkedNode next;

  public final LinkedNode owner;

   public SwappableLink(LinkedNode owner) {
      this.owner = owner;
   }

   // Replaces this link in the node's next reference while it still holds this link.
   @Override
   public final void swap(Object o, Object o1) {
      LinkedNode node = (LinkedNode)o;
     boolean success = o1 == null;
     LinkedNode owner = this.owner;
     LinkedNode update;
       if (success) {
           update = owner;
       } else {
           update = this.next;
       }

      if (update != null) {
         AtomicReferenceFieldUpdater updater = LinkedNode.NEXT_UPDATER;
         do {
            // The method returns on the first success; a failed set is retried only while the node
            // still points here, so a change by another thread ends the loop.
            if (updater.compareAndSet(node, this, update)) {
               if (success) {
                  LinkedNode next = this.next;
                  Checks.checkNotNull(next);
                  owner.finishAddAfter(next);
               }

               return;
            }
         } while (updater.get(node) == this);

      }
   }
}
