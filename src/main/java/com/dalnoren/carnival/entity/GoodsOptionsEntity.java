/*
 * Carries three option lists, brands, mens and womens, each of Options. Any of them may be null if
 * never set, and the getters hand back the stored list itself rather than a copy.
 */
package com.dalnoren.carnival.entity;

import java.util.List;

public class GoodsOptionsEntity {

    private List<Options> brands;
    private List<Options> mens;
    private List<Options> womens;

    public List<Options> getBrands() {
        return brands;
    }

    public void setBrands(List<Options> brands) {
        this.brands = brands;
    }

    public List<Options> getMens() {
        return mens;
    }

    public void setMens(List<Options> mens) {
        this.mens = mens;
    }

    public List<Options> getWomens() {
        return womens;
    }

    public void setWomens(List<Options> womens) {
        this.womens = womens;
    }
}
