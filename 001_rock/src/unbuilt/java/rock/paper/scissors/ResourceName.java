/*
 * A runtime-retained annotation that holds a resource name, empty by default.
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceName {
    String value() default "";
}
