/*
 * A status code, a declaration text and two float values, discount and dif_discount, all
 * read-only; the class gives the status codes no meaning.
 */
package com.dalnoren.carnival.entity;

public class PointRuleEntity {

    private int status;
    private String declaration;
    private float discount;
    private float dif_discount;

    public int getStatus() {
        return status;
    }

    public String getDeclaration() {
        return declaration;
    }

    public float getDiscount() {
        return discount;
    }

    public float getDif_discount() {
        return dif_discount;
    }
}
