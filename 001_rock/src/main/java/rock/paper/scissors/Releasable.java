package rock.paper.scissors;

/**
 * Work that can be let go of before it ends, such as a pending request.
 */
public interface Releasable {
    void release();
}
