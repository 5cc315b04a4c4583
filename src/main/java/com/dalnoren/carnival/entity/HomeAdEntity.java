/*
 * Holds one image string, readable only through its getter.
 */
package com.dalnoren.carnival.entity;

public class HomeAdEntity {

    private String img;

    public String getImg() {
        return img;
    }
}
