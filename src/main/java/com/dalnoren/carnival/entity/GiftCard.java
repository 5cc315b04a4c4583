/*
 * Holds one gift card record as plain fields with getters and setters and no logic. Every field
 * except setting is a String, including dates, amounts and counts, so nothing here parses, checks
 * or formats them. A caller that needs a number must convert it and handle text that does not
 * parse. Fields that are never set stay null.
 */
package com.dalnoren.carnival.entity;

public class GiftCard {

    /**
     * gcs_id, the issue date and timelimit are stored as given, with no date handling or
     * comparison.
     */
    private String gcs_id;
    private String issuing_date;
    private String timelimit;

    /**
     * deposit_no and deposit_denomination are text, so a denomination such as "100" is never
     * compared or summed here.
     */
    private String deposit_no;
    private String deposit_denomination;
    private String participating_store;
    private String instruction;

    /**
     * Buyer details, including a member id and phone number, are kept as free text with no format
     * check.
     */
    private String card_buyer;
    private String card_buyer_member_id;
    private String card_buyer_phone_number;

    /**
     * Receiver name and phone are likewise unvalidated strings.
     */
    private String receiver;
    private String receiver_phone_number;

    /**
     * purchase_amount and purchase_count are Strings, so "3" and "03" are distinct values, and
     * arithmetic needs Integer.parseInt or similar, which throws on non-numeric text.
     */
    private String card_date;
    private String purchase_amount;
    private String purchase_count;
    private String transfer_to_deposit_no;
    private String blessing;
    /**
     * id is separate from gcs_id, and the class does nothing to relate the two.
     */
    private String id;//ID
    /**
     * setting is the only nested object; getSetting() returns it by reference, so edits made
     * through it change this card.
     */
    private GiftCardSetting setting;
    /**
     * url and moreUrl are kept as raw strings, and nothing here checks that they form valid
     * addresses.
     */
    private String url;//二维码图片地址
    private String moreUrl;//更多使用指南

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGcs_id() {
        return gcs_id;
    }

    public void setGcs_id(String gcs_id) {
        this.gcs_id = gcs_id;
    }

    public String getIssuing_date() {
        return issuing_date;
    }

    public void setIssuing_date(String issuing_date) {
        this.issuing_date = issuing_date;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public String getDeposit_no() {
        return deposit_no;
    }

    public void setDeposit_no(String deposit_no) {
        this.deposit_no = deposit_no;
    }

    public String getDeposit_denomination() {
        return deposit_denomination;
    }

    public void setDeposit_denomination(String deposit_denomination) {
        this.deposit_denomination = deposit_denomination;
    }

    public String getParticipating_store() {
        return participating_store;
    }

    public void setParticipating_store(String participating_store) {
        this.participating_store = participating_store;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getCard_buyer() {
        return card_buyer;
    }

    public void setCard_buyer(String card_buyer) {
        this.card_buyer = card_buyer;
    }

    public String getCard_buyer_member_id() {
        return card_buyer_member_id;
    }

    public void setCard_buyer_member_id(String card_buyer_member_id) {
        this.card_buyer_member_id = card_buyer_member_id;
    }

    public String getCard_buyer_phone_number() {
        return card_buyer_phone_number;
    }

    public void setCard_buyer_phone_number(String card_buyer_phone_number) {
        this.card_buyer_phone_number = card_buyer_phone_number;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver_phone_number() {
        return receiver_phone_number;
    }

    public void setReceiver_phone_number(String receiver_phone_number) {
        this.receiver_phone_number = receiver_phone_number;
    }

    public String getCard_date() {
        return card_date;
    }

    public void setCard_date(String card_date) {
        this.card_date = card_date;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public void setPurchase_amount(String purchase_amount) {
        this.purchase_amount = purchase_amount;
    }

    public String getPurchase_count() {
        return purchase_count;
    }

    public void setPurchase_count(String purchase_count) {
        this.purchase_count = purchase_count;
    }

    public String getTransfer_to_deposit_no() {
        return transfer_to_deposit_no;
    }

    public void setTransfer_to_deposit_no(String transfer_to_deposit_no) {
        this.transfer_to_deposit_no = transfer_to_deposit_no;
    }

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when no setting was assigned, so callers reading its fields need to check
     * first.
     */
    public GiftCardSetting getSetting() {
        return setting;
    }

    public void setSetting(GiftCardSetting setting) {
        this.setting = setting;
    }
}
