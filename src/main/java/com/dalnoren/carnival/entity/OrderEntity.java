/*
 * Carries an order made of cart items: its number, int totals for amount, credit used, deduction
 * and freight, the cart entries and the delivery address. The accessors read and write fields
 * directly, with unset ints at 0 and unset objects at null. toString prints every field on one
 * line.
 */
package com.dalnoren.carnival.entity;

import java.util.ArrayList;

public class OrderEntity {

    private String orderNo;
    private int amount;
    private int creditNum;
    private int deduction;
    private int freight;
    /**
     * goods is typed as ArrayList rather than List, so callers must pass an ArrayList. setGoods
     * stores that list itself, so later changes to it are visible here.
     */
    private ArrayList<CartEntity> goods;
    private AddressEntity addressees;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ArrayList<CartEntity> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<CartEntity> goods) {
        this.goods = goods;
    }

    public AddressEntity getAddressees() {
        return addressees;
    }

    public void setAddressees(AddressEntity addressees) {
        this.addressees = addressees;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(int creditNum) {
        this.creditNum = creditNum;
    }

    public int getDeduction() {
        return deduction;
    }

    public void setDeduction(int deduction) {
        this.deduction = deduction;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }


    @Override
    public String toString() {
        return "OrderEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", amount=" + amount +
                ", creditNum=" + creditNum +
                ", deduction=" + deduction +
                ", freight=" + freight +
                ", goods=" + goods +
                ", addressees=" + addressees +
                '}';
    }
}
