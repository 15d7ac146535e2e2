/*
 * Two states a worker can be in: ready or busy.
 */
package rock.paper.scissors;

public enum WorkerState {
   READY,
   BUSY;
}
