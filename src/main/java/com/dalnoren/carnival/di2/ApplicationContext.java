/*
 * Runtime-retained qualifier that marks the application's Context binding, separating it from
 * other Context bindings.
 */
package com.dalnoren.carnival.di2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApplicationContext {
}
