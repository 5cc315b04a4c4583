/*
 * Holds an image string and a jump URL string, both read-only.
 */
package com.dalnoren.carnival.entity;

public class Office {

    private String img;
    private String jumpUrl;

    public String getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
