/*
 * One banner: image, title and url strings, all read-only.
 */
package com.dalnoren.carnival.entity;

public class Banner {

    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
