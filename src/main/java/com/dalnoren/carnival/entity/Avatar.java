/*
 * Holds one avatar string, readable only through its getter.
 */
package com.dalnoren.carnival.entity;

public class Avatar {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
