/*
 * Holds one order's shipping record as plain text: every field is a String that its setter stores
 * and its getter returns unchanged, with no parsing or checks. Any field never set reads back as
 * null. MineOrderEntity keeps one of these in its logistics field.
 */
package com.dalnoren.carnival.entity;

public class LogisticsEntity {
    private String orderid;
    private String user_addressees_id;
    private String invoiceid;
    private String notes;
    /**
     * Freight is text here, while MineOrderEntity and OrderEntity keep freight as an int, so
     * moving a value between them needs a conversion such as Integer.parseInt.
     */
    private String freight;
    private String channel_name;
    private String channel_no;
    private String channel_status;
    /**
     * The channel time and the record times are raw strings, and this class applies or checks no
     * date format.
     */
    private String channel_time;
    private String createtime;
    private String updatetime;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setUser_addressees_id(String user_addressees_id) {
        this.user_addressees_id = user_addressees_id;
    }

    public String getUser_addressees_id() {
        return user_addressees_id;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public String getInvoiceid() {
        return invoiceid;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreight() {
        return freight;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_status(String channel_status) {
        this.channel_status = channel_status;
    }

    public String getChannel_status() {
        return channel_status;
    }

    public void setChannel_time(String channel_time) {
        this.channel_time = channel_time;
    }

    public String getChannel_time() {
        return channel_time;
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
}
