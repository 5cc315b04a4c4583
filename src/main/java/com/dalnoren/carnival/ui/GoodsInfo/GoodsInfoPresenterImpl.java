/*
 * Loads one goods item's details, or adds it to the cart, by calling ApiService with a parameter
 * map, then reports the result to the attached view on the main thread. attachView must be called
 * before any request, because every callback writes to view and unsubscribe sets it to null. Each
 * subscription goes into the shared CompositeDisposable, so detachView can cancel requests in
 * flight. goods must be set before loadGoodsDetail or addToCart reads its id. Both requests end by
 * resetting the loading indicators and the cart dot, whether they complete or fail.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import android.content.Context;

import io.reactivex.Observer;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.CartEntity;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.ShelvesSize;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GoodsInfoPresenterImpl implements GoodsInfoContract.GoodsInfoPresenter {
  private Context context;
  private GoodsInfoContract.GoodsInfoView view;
  private CarnivalApplication app;
  private io.reactivex.disposables.CompositeDisposable disposables;
  /**
   * Sent as-is with the detail request; it stays 0 unless setType is called.
   */
  private int type;
  private GoodsEntity goods;
  @Inject
  ApiService retrofitService;
  @Inject
  ViewDisplay viewDisplay;

  /**
   * retrofitService and viewDisplay are filled by field injection after this constructor runs, so
   * they are still null inside it.
   */
  @Inject
  public GoodsInfoPresenterImpl(@ActivityContext Context context, CarnivalApplication app) {
    this.context = context;
    this.app = app;
  }

  @Override
  public void attachView(GoodsInfoContract.GoodsInfoView view, io.reactivex.disposables.CompositeDisposable disposables) {
    this.view = view;
    this.disposables = disposables;
  }

  /**
   * Disposing first stops pending callbacks before the view reference is dropped.
   */
  @Override
  public void unsubscribe() {
    detachView();
    view = null;
  }

  @Override
  public void addDisposable(io.reactivex.disposables.Disposable disposable) {
    // A disposed CompositeDisposable disposes anything added to it at once. So a fresh one is made
    // after detachView, which keeps later requests alive.
    if (disposables == null || disposables.isDisposed()) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  public void detachView() {
    // Disposal is final for this container; the next addDisposable replaces it.
    if (disposables != null) {
      disposables.dispose();
    }
  }

  @Override
  public void loadGoodsDetail() {
    Map<String, Object> mp = new HashMap<>();
    mp.put("goodsid", getGoods().getGoodsid());
    mp.put("type", getType());
    // logged before the token is added so it never reaches the log
    LoggerUtil.e(mp.toString());
    mp.put("token", UserUtils.getToken(context));
    // Network work runs on the io scheduler and results are observed on the Android main thread,
    // so every view call happens on the UI thread.
    retrofitService.getGoodsItem(mp)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onNext(Object o) {
            handleResponse((JsonResponse<GoodsEntity>) o);
          }

          public void handleResponse(JsonResponse<GoodsEntity> response) {
            // error_code 0 means success, and a success with null data changes nothing. Any other
            // code shows the server's message instead.
            if (response.getError_code() == 0) {
              if (response.getData() != null) {
                setGoods(response.getData());
                view.showGoodsInfo();
              }
            } else {
              view.showToast(response.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            view.showToast(context.getString(R.string.network_err));
            // Failure and completion both reset the loading UI. RxJava delivers only one of
            // onError or onComplete, so the reset runs once per request.
            resetLoadingState();
          }

          @Override
          public void onComplete() {
            resetLoadingState();
          }
        });
  }

  public void resetLoadingState() {
    view.hideLoading();
    view.setRefreshing(false);
    view.refreshCartDot();
  }

  @Override
  public void addToCart(ShelvesSize shelf, int count) {
    Map<String, Object> mp = new HashMap<>();
    // A shelves id that parses to 0 sends nothing. For example, "0" or "00" returns here, while a
    // non-numeric id throws NumberFormatException.
    if (Integer.parseInt(shelf.getShelvesid()) == 0) {
      return;
    }
    mp.put("goodsid", getGoods().getGoodsid());
    mp.put("token", UserUtils.getToken(context));
    mp.put("shelvesid", shelf.getShelvesid());
    mp.put("count", count);
    mp.put("size", shelf.getSize());
    retrofitService.saveCart(mp)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onNext(Object o) {
            handleCartResponse((JsonResponse<CartEntity>) o);
          }

          public void handleCartResponse(JsonResponse<CartEntity> response) {
            if (response.getError_code() == 0) {
              if (response.getData() != null) {
                view.showToast(response.getMsg());
                // Notifies any EventBus subscribers of CartHolder that the cart changed; the
                // holder carries no data.
                EventBus.getDefault()
                    .post(new EntityHolders.CartHolder(null));
              }
            } else {
              view.showToast(response.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            view.showToast(context.getString(R.string.network_err));
            resetLoadingState();
          }

          @Override
          public void onComplete() {
            resetLoadingState();
          }
        });
  }

  /**
   * Null until setGoods is called or a successful detail response with data arrives.
   */
  public GoodsEntity getGoods() {
    return goods;
  }

  public void setGoods(GoodsEntity goods) {
    this.goods = goods;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
