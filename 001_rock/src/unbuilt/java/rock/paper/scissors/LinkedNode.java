package rock.paper.scissors;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Doubly-linked concurrent list node with remove support.
 *
 * The instances of this class serve both as list head sentinel nodes and as the nodes
 * in the list that contain the element. The list is cyclic, so the head's `next` points to the
 * first element of the list or to the head itself if it is empty.
 *
 * The head sentinel node's `prev` pointer points to the tail of the list.
 */
public class LinkedNode {
    volatile Object _next = this; // Next node
    volatile Object _prev = this; // Previous node (cyclic)
    private volatile Object _removedRef = null; // lazily initialized reference to removed node

    public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev");
    public static final AtomicReferenceFieldUpdater REMOVED_REF_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_removedRef");

    /**
     * Helps finish any pending OpDescriptor first, so callers only ever see a node or a Removed
     * marker.
     */
    public final Object getNext() {
        while (true) {
            final Object next = _next;
            if (!(next instanceof OpDescriptor))
                return next;
            ((OpDescriptor) next).perform(this);
        }
    }

    /**
     * A removed node's next is a Removed marker; this returns the successor it wraps instead.
     */
    public final LinkedNode getNextNode() {
        Object next = getNext();
        if (next instanceof Removed) {
            LinkedNode ref = ((Removed) next).ref;
            if (ref != null) {
                return ref;
            }
        }
        return (LinkedNode) next;
    }

    public final LinkedNode getPrev() {
        LinkedNode prev;
        // correctPrev gives null when this node is removed; then walk raw prev pointers back past
        // removed nodes.
        if ((prev = correctPrev()) == null) {
            prev = (LinkedNode) _prev;
            while (prev.isRemoved()) {
                prev = (LinkedNode) prev._prev;
            }
        }
        return prev;
    }

    /**
     * Returns `true` when this node is marked as removed.
     */
    public boolean isRemoved() {
        return getNext() instanceof Removed;
    }

    /**
     * Removes this node through findHead; the boolean result is dropped.
     */
    public void complete() {
        isEmpty();
    }

    /**
     * Follows the chain of removed nodes and corrects the `prev` pointer of the first live one.
     */
    public final void removeFromList() {
        LinkedNode current = this;
        while (true) {
            Object next = current.getNext();
            if (!(next instanceof Removed)) {
                break;
            }
            current = ((Removed) next).ref;
        }
        current.correctPrev();
    }

    public final boolean addLastIf(LinkedNode node, ListHead next) {
        // Plain lazy writes are enough because the CAS below publishes the node.
        PREV_UPDATER.lazySet(node, this);
        NEXT_UPDATER.lazySet(node, next);
        do {
            if (NEXT_UPDATER.compareAndSet(this, next, node)) {
                node.finishAddAfter(next);
                return true;
            }
        } while (NEXT_UPDATER.get(this) == next);
        return false;
    }

    public final void finishAddAfter(LinkedNode next) {
        LinkedNode node = this;
        while (true) { // lock-free loop on next.prev
            final LinkedNode unit = (LinkedNode) next._prev;
            // Stops once this node's next has moved on, because a later insertion or removal now
            // owns next.prev.
            if (getNext() != next) {
                break;
            }
            if (PREV_UPDATER.compareAndSet(next, unit, node)) {
                // If this node was removed while being linked, fix next.prev so it skips it.
                if (node.isRemoved()) {
                    next.correctPrev();
                }
                return;
            }
        }
    }

    /*
     * Returns 0 when this.next changed, otherwise 1 if the operation completed with a null result, else 2.
     */
    public final int addOpAndComplete(LinkedNode node, LinkedNode next, SwappableLink operation) {
        PREV_UPDATER.lazySet(node, this);
        NEXT_UPDATER.lazySet(node, next);
        // The successor must be set before publishing, because other threads may perform the
        // operation once they see it in next.
        operation.next = next;
        do {
            if (NEXT_UPDATER.compareAndSet(this, next, operation)) {
                return operation.perform(this) == null ? 1 : 2;
            }
        } while (NEXT_UPDATER.get(this) == next);
        return 0;
    }

    public boolean isEmpty(){
        return findHead() == null;
    }

    /**
     * Removes this node by swapping its next for a Removed marker wrapping the successor. Returns
     * null when this call removed it, the wrapped successor if it was already removed, or this
     * node when next points to itself.
     */
    public final LinkedNode findHead() {
        Object next;
        while(true) {
            next = this.getNext();
            final Removed removed;
            if(next instanceof Removed) {
                removed = (Removed)next;
                return removed.ref;
            } else if(next == this) {
                return (LinkedNode)next;
            } else {
                LinkedNode unit = (LinkedNode)next;
                Removed deletedNode = (Removed)REMOVED_REF_UPDATER.get(unit);
                if(deletedNode == null) {
                    // The marker is cached on the successor; racing threads may build duplicates,
                    // but only the CAS below decides.
                    REMOVED_REF_UPDATER.lazySet(unit, deletedNode = new Removed(unit));
                }
                if (NEXT_UPDATER.compareAndSet(this, next, deletedNode)) {
                    // After marking, fix the successor's prev so it no longer points here.
                    unit.correctPrev();
                    break;
                }

            }
        }
        return null;
    }

    /*
     * Returns `null` if this node is removed.
     *
     * Contract: returns predecessor that is NOT removed
     */
    public final LinkedNode correctPrev(){
        next:while (true) {
            LinkedNode prev0 = (LinkedNode) _prev;
            LinkedNode prev = prev0;
            current:while(true) {
                LinkedNode predecessor = null;
                while (true) {
                    final Object next = prev._next;
                    if(next == this) {
                        // found the actual predecessor
                        if(prev0 != prev) {
                            // Stores the found predecessor; if prev changed meanwhile, restart
                            // from the fresh value.
                            if (!PREV_UPDATER.compareAndSet(this, prev0, prev)) {
                                continue next;
                            }
                        }
                        return prev;
                    } else if(this.isRemoved()) {
                        return null; // this node is removed, nothing to do here, will be unlinked by remover
                    } else if(next == null) {
                        return prev;
                    } else if(next  instanceof OpDescriptor) {
                        ((OpDescriptor) next).perform(prev);
                        continue next;
                    } else if(next instanceof Removed) {
                        if(predecessor != null) {
                            // Unlinks the removed prev by pointing its predecessor at the removed
                            // node's successor, then rescans from that predecessor.
                            if (!NEXT_UPDATER.compareAndSet(predecessor, prev, ((Removed) next).ref)) {
                                continue next;
                            }
                            prev = predecessor;
                            continue current;
                        } else {
                            // No live predecessor seen yet, so step back through prev pointers.
                            prev = (LinkedNode)prev._prev; // retry, predecessor might also be removed
                        }
                    } else {
                        predecessor = prev;
                        prev = (LinkedNode) next;
                    }
                }
            }
        }
    }

    @Override
    public String toString(){
        return new ClassName(this) + "@" + Task.hexHash(this);
    }
}
