package rock.paper.scissors;

/**
 * Base of the small function objects that take arity arguments.
 */
public abstract class ViewMapper {
    public final int arity;

    public ViewMapper(int arity) {
        this.arity = arity;
    }
}
