/*
 * One purchase record: date, name and thumb strings and an int price. The date is text, so it is
 * returned as stored and never parsed.
 */
package com.dalnoren.carnival.entity;

public class PurchaseRecordEntity {

    private String date;
    private String name;
    private int price;
    private String thumb;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getThumb() {
        return thumb;
    }
}
