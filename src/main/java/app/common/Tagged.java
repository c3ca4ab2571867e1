/*
 * Annotation kept at runtime that carries a string tag, "general" when none is given.
 */
package app.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tagged {
    String tag() default "general";
}
