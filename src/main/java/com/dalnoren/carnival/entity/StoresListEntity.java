package com.dalnoren.carnival.entity;

import java.util.List;

/**
 * One store: name, thumb, address, phone and shareurl strings, with businesshours and imgs as
 * lists of strings. lat and longs are strings, not numbers, so any numeric use has to parse them
 * first.
 */
public class StoresListEntity {

    private String name;
    private String thumb;
    private String address;
    private String phone;
    private String shareurl;
    /**
     * One string per entry; the class fixes neither the number of entries nor their format.
     */
    private List<String> businesshours;
    private List<String> imgs;
    private String lat;
    private String longs;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getShareurl() {
        return shareurl;
    }

    public List<String> getBusinesshours() {
        return businesshours;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getLat() {
        return lat;
    }

    public String getLongs() {
        return longs;
    }
}
