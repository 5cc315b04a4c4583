/*
 * Describes one placed order: money amounts and counts as ints, invoice and payment-channel
 * details as strings, and nested objects for the delivery address, the shipping record and the
 * list of goods. Each pair of accessors just reads or writes its field, so int fields read 0 and
 * object fields read null until set. toString builds a one-line summary from most of the fields,
 * including the nested address and goods list.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class MineOrderEntity {

    private String order_no;
    private String store_code;
    private int userId;
    /**
     * Amounts are plain ints and the class does no rounding, scaling or sum checks. price is not
     * derived here from goods_price, credit_price, discount_price or freight, so each must be set
     * on its own.
     */
    private int credit;
    private int price;
    private int goods_price;
    private int credit_price;
    private int discount_price;
    /**
     * need_invoice is an int while invoice_is_corp is a String, and the class limits neither to a
     * fixed set of values.
     */
    private int need_invoice;
    private String invoice_is_corp;
    private String invoice_title;
    private String invoice_tax;
    /**
     * status is an unchecked int: any value can be set, and this class gives it no meaning.
     */
    private int status;
    private String channel_type;
    private String channel_no;
    private String createtime;
    private String updatetime;
    private int id;
    private AddressEntity addressees;
    private int freight;
    private String notes;
    /**
     * The shipping record is held apart from the top-level channel_no, and this class does not
     * keep the two in step.
     */
    private LogisticsEntity logistics;
    private List<GoodsEntity> goods;

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getCredit() {
        return credit;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setNeed_invoice(int need_invoice) {
        this.need_invoice = need_invoice;
    }

    public int getNeed_invoice() {
        return need_invoice;
    }

    public void setInvoice_is_corp(String invoice_is_corp) {
        this.invoice_is_corp = invoice_is_corp;
    }

    public String getInvoice_is_corp() {
        return invoice_is_corp;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_tax(String invoice_tax) {
        this.invoice_tax = invoice_tax;
    }

    public String getInvoice_tax() {
        return invoice_tax;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * setGoods keeps the list reference it is given rather than a copy, so later edits to that
     * list show up through getGoods and in toString.
     */
    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public AddressEntity getAddressees() {
        return addressees;
    }

    public void setAddressees(AddressEntity addressees) {
        this.addressees = addressees;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public LogisticsEntity getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsEntity logistics) {
        this.logistics = logistics;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(int goods_price) {
        this.goods_price = goods_price;
    }

    public int getCredit_price() {
        return credit_price;
    }

    public void setCredit_price(int credit_price) {
        this.credit_price = credit_price;
    }


    @Override
    public String toString() {
        // The summary leaves out freight, notes and logistics, so those values never appear in
        // logged output. The goods and addressees parts come from their own toString methods, and
        // List prints each element in order.
        return "MineOrderEntity{" +
                "order_no='" + order_no + '\'' +
                ", store_code='" + store_code + '\'' +
                ", userId=" + userId +
                ", credit=" + credit +
                ", price=" + price +
                ", goods_price=" + goods_price +
                ", credit_price=" + credit_price +
                ", discount_price=" + discount_price +
                ", need_invoice=" + need_invoice +
                ", invoice_is_corp='" + invoice_is_corp + '\'' +
                ", invoice_title='" + invoice_title + '\'' +
                ", invoice_tax='" + invoice_tax + '\'' +
                ", status=" + status +
                ", channel_type='" + channel_type + '\'' +
                ", channel_no='" + channel_no + '\'' +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", id=" + id +
                ", goods=" + goods +
                ", addressees=" + addressees +
                '}';
    }
}
