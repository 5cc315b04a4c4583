/*
 * Seven read-only values for one item: type, image, title and content strings, a jump URL, a
 * blockClick flag and blockContent text. The class only stores them; whatever reads blockClick
 * decides what a blocked click does.
 */
package com.dalnoren.carnival.entity;

public class HomeItem {

    private String type;
    private String img;
    private String title;
    private String content;
    private String jumpUrl;
    private boolean blockClick;
    private String blockContent;

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isBlockClick() {
        return blockClick;
    }

    public String getBlockContent() {
        return blockContent;
    }
}
