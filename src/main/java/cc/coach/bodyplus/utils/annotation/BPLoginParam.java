/*
 * Marks a method parameter with a string name that is kept at runtime; the login router tags its
 * arguments with it.
 */
package cc.coach.bodyplus.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BPLoginParam {
    String value() default "";
}
