/*
 * Declares a javax.inject scope annotation with no members, retained at runtime and listed in
 * Javadoc.
 */
package cc.coach.bodyplus.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ForAssess
{
}
