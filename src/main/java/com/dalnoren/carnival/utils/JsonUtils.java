/*
 * Serialises cart entries into a JSON array string with one object per entry.
 */
package com.dalnoren.carnival.utils;

import com.dalnoren.carnival.entity.CartEntity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "carts" and "credits" request fields: one JSON array of the cart rows.
 */
public class JsonUtils {
    public static String toCartEntityJSON(List<CartEntity> carts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CartEntity cart : carts) {
            // LinkedHashMap keeps the six keys in insertion order in the output. An empty list
            // gives "[]".
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cartid", cart.getCartid());
            row.put("cart_count", cart.getCart_count());
            row.put("cart_size", cart.getCart_size());
            row.put("cart_credit", cart.getCart_credit());
            row.put("shelvesid", cart.getShelvesid());
            row.put("goodsid", cart.getGoodsid());
            rows.add(row);
        }
        // JSONArray wraps each map as a JSONObject, so each row comes out as an object.
        return new JSONArray(rows).toString();
    }

    public static String toCreditEntityJSON(List<CartEntity> carts) {
        // Gives exactly the same output as the cart form.
        return toCartEntityJSON(carts);
    }
}
