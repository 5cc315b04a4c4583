/*
 * One city, with name and image strings and its stores as StoresListEntity items; StoreHolder
 * wraps it for events.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class StoreEntity {

    private String cityName;
    private String cityImg;
    private List<StoresListEntity> list;

    public String getCityName() {
        return cityName;
    }

    public String getCityImg() {
        return cityImg;
    }

    public List<StoresListEntity> getList() {
        return list;
    }
}
