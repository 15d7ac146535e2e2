/*
 * Runtime-retained annotation naming a Class, with nullSafe defaulting to true.
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeHint {

    Class value();

    boolean nullSafe() default true;
}
