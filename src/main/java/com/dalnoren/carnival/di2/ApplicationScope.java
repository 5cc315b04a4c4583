/*
 * Runtime-retained scope annotation; bindings that carry it share one instance within a component
 * of the same scope.
 */
package com.dalnoren.carnival.di2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApplicationScope {
}
