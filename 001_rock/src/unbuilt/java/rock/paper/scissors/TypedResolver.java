/*
 * Resolves a value from a RequestArg and reports a reflective Type alongside it.
 */
package rock.paper.scissors;

import java.lang.reflect.Type;

public interface TypedResolver {
    Object resolve(RequestArg args);

    Type getType();
}
