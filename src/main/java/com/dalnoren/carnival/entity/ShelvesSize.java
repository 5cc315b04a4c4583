/*
 * One size entry for a shelves id: the size as text and an int count, all read-only.
 */
package com.dalnoren.carnival.entity;

public class ShelvesSize {

    private String shelvesid;
    private String size;
    private int count;

    public String getShelvesid() {
        return shelvesid;
    }

    public String getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }
}
