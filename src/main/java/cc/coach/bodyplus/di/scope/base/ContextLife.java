/*
 * Qualifier annotation whose value, defaulting to Application, tells otherwise identical injected
 * context bindings apart; retained at runtime and documented.
 */
package cc.coach.bodyplus.di.scope.base;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 提供名字为 value 的 context
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ContextLife
{
    String value() default "Application";
}
