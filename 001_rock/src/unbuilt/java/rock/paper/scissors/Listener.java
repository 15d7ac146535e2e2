/*
 * Callback interface whose single method takes another Listener as argument.
 */
package rock.paper.scissors;

public interface Listener {
    void onChanged(Listener listener);
}
