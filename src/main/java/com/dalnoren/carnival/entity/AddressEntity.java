/*
 * One address: an id, a recipient name, a mobile number, a region and street text, all readable
 * only through getters. is_default is an int, not a boolean, and the class gives its values no
 * meaning.
 */
package com.dalnoren.carnival.entity;

public class AddressEntity {

    private String addresseeid;
    private String name;
    private String mobile;
    private String region;
    private String address;
    private int is_default;

    public String getAddresseeid() {
        return addresseeid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }
}
