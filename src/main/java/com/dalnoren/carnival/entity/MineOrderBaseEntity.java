/*
 * A total count with a list of orders; total is stored apart from the list, so nothing ties it to
 * the list's size.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class MineOrderBaseEntity {

    private int total;
    private List<MineOrderEntity> data;

    public int getTotal() {
        return total;
    }

    public List<MineOrderEntity> getData() {
        return data;
    }
}
