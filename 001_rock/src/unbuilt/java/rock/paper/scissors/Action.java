package rock.paper.scissors;

/**
 * An action which can execute some operation.
 */
public interface Action {

    /**
     * Executes the requested operation.
     */
    void perform();

}
