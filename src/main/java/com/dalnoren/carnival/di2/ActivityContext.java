package com.dalnoren.carnival.di2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Tells the Activity Context apart from the application Context of the same type.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ActivityContext {
    // To provide different copies of the same type for different bindings.
}
