/*
 * Runtime-retained field tag that MarkerReader matches by name, defaulting to "general".
 */
package ir.lorvilor.www.meb_bank.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IMarker {
    String tag() default MarkerReader.DEFAULT;
}
