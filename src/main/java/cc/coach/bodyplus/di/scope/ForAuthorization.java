/*
 * Declares a memberless javax.inject scope annotation, kept at runtime so injectors can read it
 * reflectively.
 */
package cc.coach.bodyplus.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ForAuthorization
{
}
