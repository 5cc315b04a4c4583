/*
 * Holds an image URL string and an int brand id, both read-only.
 */
package com.dalnoren.carnival.entity;

public class ClassEntity {

    private String imgUrl;
    private int brandId;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getBrandId() {
        return brandId;
    }
}
