/*
 * Holds four strings, fresh, store, men and women, with accessors and a toString; the same four
 * fields also appear in BannerEntity.
 */
package com.dalnoren.carnival.entity;

public class HomeImgEntity {

    private String fresh;
    private String store;
    private String men;
    private String women;

    public String getFresh() {
        return fresh;
    }

    public void setFresh(String fresh) {
        this.fresh = fresh;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getMen() {
        return men;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public String getWomen() {
        return women;
    }

    public void setWomen(String women) {
        this.women = women;
    }

    @Override
    public String toString() {
        // Each value is quoted, so an unset field prints as 'null'. With only fresh set to "a",
        // the output is HomeImgEntity{fresh='a', store='null', men='null', women='null'}.
        return "HomeImgEntity{"
                + "fresh='" + fresh + '\''
                + ", store='" + store + '\''
                + ", men='" + men + '\''
                + ", women='" + women + '\''
                + '}';
    }
}
