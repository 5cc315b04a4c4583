/*
 * Keeps one shared loader, created on first use by double-checked locking on a volatile field. Its
 * fetchCart runs the cart request for a token on the io scheduler and delivers the results to the
 * caller's observer on the Android main thread.
 */
package com.dalnoren.carnival.ui.cart;

import io.reactivex.Observer;

import com.dalnoren.carnival.retrofit.ApiService;

public class CartLoader {

    private static volatile CartLoader instance;

    public static CartLoader getInstance() {
        if (instance == null) {
            synchronized (CartLoader.class) {
                if (instance == null) {
                    instance = new CartLoader();
                }
            }
        }
        return instance;
    }

    public void fetchCart(ApiService apiService, String token, Observer observer) {
        apiService.getCart(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
