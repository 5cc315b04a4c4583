/*
 * Shows that toCartEntityJSON and toCreditEntityJSON give the same JSON array for a list of
 * CartEntity rows: one object per row in list order, with the six fields always in the same order.
 */
package com.dalnoren.carnival.utils;

import static org.junit.Assert.assertEquals;

import com.dalnoren.carnival.entity.CartEntity;

import org.junit.Test;

import java.util.Arrays;

public class JsonUtilsTest {

    @Test
    public void cartsAndCreditsAreOneArrayOfTheRowFields() {
        CartEntity a = new CartEntity();
        a.setCartid("7");
        a.setCart_count(2);
        a.setCart_size("M");
        a.setCart_credit(30);
        a.setShelvesid(5);
        a.setGoodsid(3);
        CartEntity b = new CartEntity();
        b.setCartid("8");
        b.setCart_count(1);
        // Fields never set come out as their defaults: null for the size and 0 for the numbers.
        String json = "[{\"cartid\":\"7\",\"cart_count\":2,\"cart_size\":\"M\",\"cart_credit\":30,\"shelvesid\":5,\"goodsid\":3},"
                + "{\"cartid\":\"8\",\"cart_count\":1,\"cart_size\":null,\"cart_credit\":0,\"shelvesid\":0,\"goodsid\":0}]";
        assertEquals(json, JsonUtils.toCartEntityJSON(Arrays.asList(a, b)));
        assertEquals(json, JsonUtils.toCreditEntityJSON(Arrays.asList(a, b)));
    }
}
