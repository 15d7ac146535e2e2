/*
 * Cancellable, cloneable asynchronous call whose outcome goes to the callback given to enqueue.
 */
package rock.paper.scissors;

public interface Call<T> extends Cloneable {
    void cancel();

    void enqueue(CallCallback callback);

    boolean oOoOoo0ooOO0ooOoOO00o0O00OO000();

    Call clone();

    CallDetails ooo0oO0o0OooOoOO0OOOOoo000ooO0();
}
