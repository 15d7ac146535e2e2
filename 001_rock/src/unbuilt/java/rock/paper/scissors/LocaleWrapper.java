/*
 * Single-method contract that takes one BaseContext and returns a wrapped BaseContext.
 */
package rock.paper.scissors;

public interface LocaleWrapper {
    BaseContext wrap(BaseContext baseContext);
}
