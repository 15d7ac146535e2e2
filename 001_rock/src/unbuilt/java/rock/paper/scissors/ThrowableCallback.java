/*
 * Single-method callback that is handed a Throwable through onError and can be a lambda target.
 */
package rock.paper.scissors;

public interface ThrowableCallback {
    void onError(Throwable error);
}
