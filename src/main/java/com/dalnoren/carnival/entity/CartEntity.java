/*
 * Cart line extending GoodsEntity with a cart item id, a quantity, a size, a credit value and its
 * own special tip.
 */
package com.dalnoren.carnival.entity;

public class CartEntity extends GoodsEntity {

    private String cartid;// 购物车项ID ,

    private int cart_count;//数量

    /**
     * Shadows GoodsEntity's private special_tip: the overridden accessors below read and write
     * only this field, so the parent's copy keeps its own value, and that copy is what
     * super.toString() prints.
     */
    private String special_tip;

    private String cart_size;

    private int cart_credit;

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public int getCart_count() {
        return cart_count;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    @Override
    public String getSpecial_tip() {
        return special_tip;
    }

    @Override
    public void setSpecial_tip(String special_tip) {
        this.special_tip = special_tip;
    }

    public String getCart_size() {
        return cart_size;
    }

    public void setCart_size(String cart_size) {
        this.cart_size = cart_size;
    }

    public int getCart_credit() {
        return cart_credit;
    }

    public void setCart_credit(int cart_credit) {
        this.cart_credit = cart_credit;
    }

    @Override
    public String toString() {
        // With cartid "7" and cart_count 2, the text starts CartEntity{cartid='7',
        // cart_count='2'GoodsEntity{, and the parent's output follows with no separator.
        return "CartEntity{"
                + "cartid='" + cartid + '\''
                + ", cart_count='" + cart_count + '\''
                + super.toString()
                + '}';
    }
}
