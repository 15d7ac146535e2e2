package rock.paper.scissors;

/**
 * Has no members of its own and adds nothing beyond BaseMarker.
 */
public interface SecureMarker extends BaseMarker {
}
