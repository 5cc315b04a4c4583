/*
 * One coupon as CouponActivity lists it: an id, a name, an int amount shown after a currency sign,
 * a term string, a code and a status. Status 1 shows as used, 2 as invalid and any other value as
 * usable; note is a list of text lines.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class CouponEntity {

    private String id;
    private String name;
    private int amount;
    private String term;
    private String code;
    private int status;
    private List<String> note;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public String getTerm() {
        return term;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getNote() {
        return note;
    }
}
