/*
 * Node in a linked chain of waiters: the no-argument constructor stores the calling thread through
 * FutureCore.atomicHelper, while SHARED holds none.
 */
package rock.paper.scissors;

public final class WaitNode {
   public static final WaitNode SHARED = new WaitNode(0);
   public volatile WaitNode next;
   public volatile Thread thread;

   public WaitNode() {
      FutureCore.atomicHelper.putThread(this, Thread.currentThread());
   }

   // Creates a node without registering the current thread.
   public WaitNode(int ignored) {
   }
}
