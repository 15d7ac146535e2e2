/*
 * Runtime-retained annotation carrying an encoding string that defaults to "binary".
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
    String encoding() default "binary";
}
