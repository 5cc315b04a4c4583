/*
 * Unchecked error raised by TokenStream.expect. It records the unmatched element (null at the end
 * of input), its position and the matchers that were tried.
 */
package com.norbevik.core.token.stream;

import java.util.Arrays;

public class UnexpectedTokenException extends RuntimeException {
    private final Object element;
    private final int position;
    private final TokenStream.Matcher<?>[] matchers;

    UnexpectedTokenException(Object element, int position, TokenStream.Matcher<?>... matchers) {
        this.element = element;
        this.position = position;
        this.matchers = matchers;
    }

    public Object getElement() {
        return element;
    }

    public int getPosition() {
        return position;
    }

    public TokenStream.Matcher<?>[] getMatchers() {
        return matchers;
    }

    @Override
    public String toString() {
        // Example: element x at position 3 with no matchers gives only this first part. When
        // matchers are present, each one is printed by its own toString.
        String s = String.format("Unexpected element '%s' at position '%d'", element, position);
        if (matchers.length > 0) {
            s += String.format(", expecting '%s'", Arrays.toString(matchers));
        }
        return s;
    }

}
