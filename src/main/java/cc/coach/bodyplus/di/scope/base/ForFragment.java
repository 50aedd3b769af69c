/*
 * Declares a documented javax.inject scope annotation without members, kept at runtime for
 * reflective lookup.
 */
package cc.coach.bodyplus.di.scope.base;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ForFragment {
}
