/*
 * Describes one product offer as a flat set of fields with getters and setters. The fields cover
 * product data, such as name, colour and images, and shelf data, such as price, stock, sizes and
 * promotion. Prices and counts are ints, while identifiers like number and size are Strings. There
 * is no validation and no derived value: every accessor stores or returns the field as is.
 * toString() prints most fields in a fixed order, and CartEntity extends this class.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class GoodsEntity {

    private String number;//商品货号
    private String size;//商品码数
    /**
     * count and the shelf counts are ints, so an absent value reads as 0, not null, and code
     * cannot tell a missing count from zero.
     */
    private int count;//商品数量
    private String special_tip;//商品活动提醒
    /**
     * shelves_status is an int with no constants defined here, so this class does not fix the
     * meaning of any value.
     */
    private int shelves_status;//上下架状态
    private int shelves_current_count;//当前库存

    /**
     * The numeric ids goodsid, coid, shelvesid and brand default to 0 when never set, so 0 is what
     * an unset id reads as.
     */
    private int goodsid;//商品ID ,
    private int coid;//品牌ID ,
    private int shelvesid;//货架ID ,
    private int shelves_count;//货架总数量,
    /**
     * Both prices are whole ints; per the notes they are in fen, so 12990 would be 129.90 once
     * divided by 100, and int arithmetic here holds no fractions.
     */
    private int shelves_original_price;//货架原价（分），
    private int shelves_price;//货架售价（分）
    /**
     * May be null; getShelves_size() returns the list itself, not a copy.
     */
    private List<ShelvesSize> shelves_size;//货架尺码规格
    private String shelves_after_sales;//售后服务，
    private String shelves_freight_rule;//邮费规则，
    private int shelves_promotion_bubble;//营销气泡
    private String shelves_promotion_name;//营销名称
    private String name;//商品名称 ,
    /**
     * price sits beside shelves_price and shelves_original_price, and the class keeps all three
     * without relating them.
     */
    private int price;//商品价格 ,
    private int brand;//商品品牌 ID ,
    private String origin;//商品产地 ,

    /**
     * This is an int rather than a boolean, so any value is possible, and the class does not
     * restrict it.
     */
    private int shelves_is_for_vip;//货架是否仅为会员参与,

    private String color;//商品颜色 ,
    private String composition;//商品材质 ,
    private String thumb;//商品缩略图 url ,
    /**
     * imgs is stored and returned by reference, so a caller adding to the list changes this
     * entity.
     */
    private List<String> imgs;//商品口播图 url
    private String shareurl;//商品分享 url

    /**
     * discount is a String while the prices are ints, so it is not combined with them here.
     */
    private String discount;
    private String info_url;
    /**
     * shelves_use_credit, like cart_credit in CartEntity, is a plain int that reads 0 when unset.
     */
    private int shelves_use_credit;

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public int getBrand() {
        return brand;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getComposition() {
        return composition;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Stores the given list reference; passing null leaves getImgs() returning null.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getCoid() {
        return coid;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public int getShelvesid() {
        return shelvesid;
    }

    public void setShelvesid(int shelvesid) {
        this.shelvesid = shelvesid;
    }

    public int getShelves_count() {
        return shelves_count;
    }

    public void setShelves_count(int shelves_count) {
        this.shelves_count = shelves_count;
    }

    public int getShelves_original_price() {
        return shelves_original_price;
    }

    public void setShelves_original_price(int shelves_original_price) {
        this.shelves_original_price = shelves_original_price;
    }

    public int getShelves_price() {
        return shelves_price;
    }

    public void setShelves_price(int shelves_price) {
        this.shelves_price = shelves_price;
    }

    public List<ShelvesSize> getShelves_size() {
        return shelves_size;
    }

    public void setShelves_size(List<ShelvesSize> shelves_size) {
        this.shelves_size = shelves_size;
    }

    public String getShelves_after_sales() {
        return shelves_after_sales;
    }

    public void setShelves_after_sales(String shelves_after_sales) {
        this.shelves_after_sales = shelves_after_sales;
    }

    public String getShelves_freight_rule() {
        return shelves_freight_rule;
    }

    public void setShelves_freight_rule(String shelves_freight_rule) {
        this.shelves_freight_rule = shelves_freight_rule;
    }

    public int getShelves_promotion_bubble() {
        return shelves_promotion_bubble;
    }

    public void setShelves_promotion_bubble(int shelves_promotion_bubble) {
        this.shelves_promotion_bubble = shelves_promotion_bubble;
    }

    public String getShelves_promotion_name() {
        return shelves_promotion_name;
    }

    public void setShelves_promotion_name(String shelves_promotion_name) {
        this.shelves_promotion_name = shelves_promotion_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getShelves_is_for_vip() {
        return shelves_is_for_vip;
    }

    public void setShelves_is_for_vip(int shelves_is_for_vip) {
        this.shelves_is_for_vip = shelves_is_for_vip;
    }

    public int getShelves_use_credit() {
        return shelves_use_credit;
    }

    public void setShelves_use_credit(int shelves_use_credit) {
        this.shelves_use_credit = shelves_use_credit;
    }

    /**
     * CartEntity overrides this getter and its setter with its own field, so on a CartEntity these
     * two calls no longer touch the field declared here.
     */
    public String getSpecial_tip() {
        return special_tip;
    }

    public void setSpecial_tip(String special_tip) {
        this.special_tip = special_tip;
    }

    /**
     * Status and current stock come back as raw ints with no in-stock logic, so a check such as
     * current count > 0 is left to the caller.
     */
    public int getShelves_status() {
        return shelves_status;
    }

    public void setShelves_status(int shelves_status) {
        this.shelves_status = shelves_status;
    }

    public int getShelves_current_count() {
        return shelves_current_count;
    }

    public void setShelves_current_count(int shelves_current_count) {
        this.shelves_current_count = shelves_current_count;
    }

    @Override
    public String toString() {
        // The output lists goodsid first and ends with shelves_status; info_url and discount are
        // not printed. Quoted fields show null as 'null' in quotes, for example name='null'.
        return "GoodsEntity{"
                + "goodsid=" + goodsid
                + ", coid=" + coid
                + ", name='" + name + '\''
                + ", price=" + price
                + ", brand=" + brand
                + ", number='" + number + '\''
                + ", origin='" + origin + '\''
                + ", color='" + color + '\''
                + ", composition='" + composition + '\''
                + ", thumb='" + thumb + '\''
                + ", imgs=" + imgs
                + ", shareurl='" + shareurl + '\''
                + ", shelvesid=" + shelvesid
                + ", shelves_count=" + shelves_count
                + ", shelves_original_price=" + shelves_original_price
                + ", shelves_price=" + shelves_price
                + ", shelves_promotion_bubble=" + shelves_promotion_bubble
                + ", shelves_promotion_name='" + shelves_promotion_name + '\''
                + ", shelves_size=" + shelves_size
                + ", size='" + size + '\''
                + ", shelves_after_sales='" + shelves_after_sales + '\''
                + ", shelves_is_for_vip=" + shelves_is_for_vip
                + ", shelves_freight_rule='" + shelves_freight_rule + '\''
                + ", shelves_use_credit=" + shelves_use_credit
                + ", count=" + count
                + ", special_tip='" + special_tip + '\''
                + ", shelves_status=" + shelves_status
                + '}';
    }
}
