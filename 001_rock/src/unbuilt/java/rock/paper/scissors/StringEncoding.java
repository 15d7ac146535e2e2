/*
 * An annotation kept at runtime for reflection, holding a value and an encoding that defaults to
 * "binary".
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringEncoding {
    String value() default "";

    String encoding() default "binary";

}
