/*
 * Data holder grouping lists of home items, banners and news, nested gift card, video and office
 * objects, and several plain strings. It has no logic, and every getter returns the stored
 * reference as is, so a caller that changes a list it was handed changes this object too. Fields
 * that are never set stay null.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class BannerEntity {

    /**
     * list, banner and news are each null until set, so callers need to check before iterating.
     */
    private List<HomeItem> list;

    private GiftCard giftCard;
    private List<Banner> banner;
    private List<News> news;
    /**
     * These four strings match HomeImgEntity's fields by name and type, but nothing here converts
     * between the two classes.
     */
    private String fresh;
    private String store;
    private String men;
    private String women;

    private String mall;
    private String vip;
    /**
     * video and office are nested objects that start null; like the lists, their getters return
     * the held instance.
     */
    private Video video;
    private Office office;

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public List<HomeItem> getList() {
        return list;
    }

    public void setList(List<HomeItem> list) {
        this.list = list;
    }

    public GiftCard getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(GiftCard giftCard) {
        this.giftCard = giftCard;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Banner> getBanner() {
        return this.banner;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<News> getNews() {
        return this.news;
    }

    public void setFresh(String fresh) {
        this.fresh = fresh;
    }

    public String getFresh() {
        return this.fresh;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getStore() {
        return this.store;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public String getMen() {
        return this.men;
    }

    public void setWomen(String women) {
        this.women = women;
    }

    public String getWomen() {
        return this.women;
    }

    public String getMall() {
        return mall;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
