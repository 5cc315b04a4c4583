/*
 * Holds only a title string, readable through its getter.
 */
package com.dalnoren.carnival.entity;

public class GiftCardSetting {

    private String title;

    public String getTitle() {
        return title;
    }
}
