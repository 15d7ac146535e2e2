package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时保留的标注注解。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Tag2 {
    /**
     * 标注值。
     *
     * @return 标注值，默认为空字符串
     */
    String value() default "";
}
