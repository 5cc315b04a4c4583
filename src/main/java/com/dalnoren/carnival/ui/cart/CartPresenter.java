/*
 * Drives the cart screen against ApiService. fetchCart and deleteItem show a loading state, and
 * syncCart posts the adapter's items. Each request runs on the io scheduler and its JsonResponse
 * is handled on the main thread by an anonymous Observer. Each subscription is added to the
 * CompositeDisposable from attachView, so detachView or unsubscribe cancels it. attachView must
 * run first because requests and callbacks dereference view. A successful fetch or delete feeds
 * the item list into updateCartCount, and every request that is actually sent ends in resetViews
 * on both completion and error.
 */
package com.dalnoren.carnival.ui.cart;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observer;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.CartEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.JsonUtils;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CartPresenter implements CartContract.Presenter {

    @Inject
    ViewDisplay viewDisplay;

    @Inject
    ApiService apiService;

    @Inject
    PreferencesHelper preferences;

    private CartContract.View view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private CarnivalApplication application;
    /**
     * Filled from the brand string array resource in attachView, and null until then.
     */
    private String[] brands = null;

    @Inject
    public CartPresenter(@ActivityContext Context context, CarnivalApplication application) {
        this.context = context;
        this.application = application;
    }

    @Override
    public void attachView(CartContract.View view, io.reactivex.disposables.CompositeDisposable disposables) {
        this.view = view;
        this.disposables = disposables;
        brands = context.getResources().getStringArray(R.array.brand);
    }

    @Override
    public void unsubscribe() {
        detachView();
        view = null;
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void deleteItem(final CartEntity cartEntity) {

        view.showLoading();

        //清除购物车对应ID的条目数据
        HashMap params = new HashMap<>();
        params.put("cartid", cartEntity.getCartid());
        params.put("token", UserUtils.getToken(context));

        LoggerUtil.e("cartid=" + cartEntity.getCartid());

        apiService.deleteCart(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        resetViews();
                    }

                    @Override
                    public void onComplete() {
                        resetViews();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonResponse) o);
                    }

                    public void handleResponse(JsonResponse response) {
                        // error_code 0 means success. Any other code only shows the server's msg
                        // and leaves the list unchanged.
                        if (response.getError_code() == 0) {
                            view.showToast(response.getMsg());
                            view.getAdapter().removeItem(cartEntity);
                            // Recounts from the adapter after removal. For example, with items of
                            // counts 2 and 3, deleting the 2 stores a total of 3.
                            updateCartCount(view.getAdapter().getItems());
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Called after every completion or error of the three requests, so the dialog, refresh
     * indicator, selection and empty view are reset even when the server returned an error code.
     */
    public void resetViews() {
        view.dismissLoading();
        view.stopRefreshing();
        view.clearSelection();
        view.updateEmptyView();
    }

    @Override
    public void fetchCart() {
        view.showLoading();

        // Goes through the CartLoader singleton, which sets the io and main-thread schedulers.
        CartLoader.getInstance().fetchCart(apiService, UserUtils.getToken(context), new Observer() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showToast(context.getString(R.string.network_err));
                resetViews();
            }

            @Override
            public void onComplete() {
                resetViews();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((JsonResponse<List<CartEntity>>) o);
            }

            public void handleResponse(JsonResponse<List<CartEntity>> response) {
                if (response.getError_code() == 0) {
                    List<CartEntity> cartEntities = response.getData();
                    // A null or empty list leaves the adapter's current items in place, while
                    // updateCartCount below still runs and stores 0.
                    if (cartEntities != null && !cartEntities.isEmpty()) {
                        view.getAdapter().setItems(cartEntities);
                    }
                    updateCartCount(cartEntities);
                } else {
                    view.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Sums getCart_count over all items, so entries with counts 1 and 4 store 5, and a null or
     * empty list stores 0. The NumberHolder is created with no arguments, so the total is kept
     * only in preferences.
     */
    public void updateCartCount(List<CartEntity> cartEntities) {
        int count = 0;
        if (cartEntities != null && !cartEntities.isEmpty()) {
            for (CartEntity cartEntity : cartEntities) {
                count += cartEntity.getCart_count();
            }
        }
        preferences.setCartRedDot(count);
        EventBus.getDefault().post(new EntityHolders.NumberHolder());
    }

    /**
     * 同步购物车库存变化
     */
    @Override
    public void syncCart() {
        HashMap params = new HashMap<>();

        // Serializes the adapter's current items. An empty result sends no request, so resetViews
        // is not called on that path.
        String json = JsonUtils.toCartEntityJSON(view.getAdapter().getItems());
        LoggerUtil.e("库存" + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        params.put("token", UserUtils.getToken(context));
        params.put("carts", json);

        apiService.batchSaveCart(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        resetViews();
                    }

                    @Override
                    public void onComplete() {
                        resetViews();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonResponse) o);
                    }

                    public void handleResponse(JsonResponse response) {
                        // Success is silent. Only a non-zero error_code shows the message.
                        if (response.getError_code() != 0) {
                            view.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns null until attachView has read the resource array.
     */
    public String[] getBrands() {
        return brands;
    }

    public void setBrands(String[] brands) {
        this.brands = brands;
    }
}
