package rock.paper.scissors;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface Tagged {
}
