/*
 * Defines a runtime-retained, documented javax.inject scope annotation with no members for
 * grouping shared bindings.
 */
package cc.coach.bodyplus.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ForBaseApi {
}
