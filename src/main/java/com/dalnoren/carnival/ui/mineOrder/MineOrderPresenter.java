/*
 * Backs one order-list section by building token-carrying request maps, calling ApiService on an
 * IO thread and delivering results to the attached View on the main thread. loadOrders pages
 * through the section's orders with the page counter, which the View sets back to 1 on refresh.
 * cancelOrder and deleteOrder look up the order by adapter position, remove that row on success
 * and post an IndexHolder event that makes sections listening for that status reload. Every
 * subscription goes into the CompositeDisposable handed over in attachView, so attachView must run
 * before any request and unsubscribe cancels them all.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.MineOrderBaseEntity;
import com.dalnoren.carnival.entity.MineOrderEntity;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads orders page by page, 10 per page, and runs cancel and delete actions for the attached
 * View.
 */
public class MineOrderPresenter implements MineOrderContract.Presenter {

    /**
     * Activity context, used for the token lookup and for the network error string.
     */
    private Context context;
    /**
     * Shared with the View through attachView; addDisposable replaces it with a new one once it
     * has been disposed.
     */
    private CompositeDisposable disposables;
    private CarnivalApplication application;
    private MineOrderContract.View view;
    @Inject
    ViewDisplay viewDisplay;
    @Inject
    ApiService retrofitService;

    /**
     * Next page to request, starting at 1. It advances only after a successful page with data, so
     * a failed load retries the same page.
     */
    int page = 1;
    /**
     * Items per request, sent as num; fixed at 10 by the constructor unless setPageSize changes
     * it.
     */
    int pageSize;

    @Inject
    public MineOrderPresenter(@ActivityContext Context context, CarnivalApplication application) {
        this.context = context;
        this.application = application;
        this.pageSize = 10;
    }

    @Override
    public void attachView(MineOrderContract.View view, CompositeDisposable disposables) {
        this.view = view;
        this.disposables = disposables;
    }

    @Override
    public void unsubscribe() {
        // Disposing first cancels pending requests, so no callback reaches the view after it is
        // set to null.
        detachView();
        view = null;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // made and requests after detachView still run.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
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
    public void loadOrders() {
        Map<String, Object> params = buildParams(null);
        // The view must already be attached here, since the section number is read from it as the
        // status filter.
        params.put("status", view.getSectionNumber());
        params.put("page", page);
        // Example: the first call sends page=1 and num=10; after a successful page with data, the
        // next call sends page=2.
        params.put("num", pageSize);

        retrofitService.getMyOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<MineOrderBaseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse<MineOrderBaseEntity> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(JsonResponse<MineOrderBaseEntity> response) {
                        // A zero error_code is success; any other code shows the server message,
                        // and onComplete still ends the loading state.
                        if (response.getError_code() == 0) {
                            if (response.getData() != null) {
                                view.showOrders(response.getData());
                                page++;
                            }
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        // The spinner is closed here as well, because RxJava does not call
                        // onComplete after onError.
                        view.onLoadComplete();
                    }

                    @Override
                    public void onComplete() {
                        view.onLoadComplete();
                    }
                });
    }

    @Override
    public void loadOrderDetail(String orderNo) {
        // Only the token and order_no are sent, and the page counter is left as it is.
        Map<String, Object> params = buildParams(orderNo);
        retrofitService.getMyOrderItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<MineOrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse<MineOrderEntity> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(JsonResponse<MineOrderEntity> response) {
                        if (response.getError_code() == 0) {
                            if (response.getData() != null) {
                                view.showOrders(response.getData());
                            }
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        view.onLoadComplete();
                    }

                    @Override
                    public void onComplete() {
                        view.onLoadComplete();
                    }
                });
    }

    @Override
    public void cancelOrder(final int position) {
        // The order is read from the adapter before the request, so its order_no and status are
        // those of the row when the action starts.
        final MineOrderEntity order = (MineOrderEntity) view.getAdapter().getItem(position);

        LoggerUtil.e(position + "==" + order.toString());
        Map<String, Object> params = buildParams(order.getOrder_no());
        retrofitService.cancelOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse value) {
                        handleResponse(value);
                    }

                    public void handleResponse(JsonResponse response) {
                        if (response.getError_code() == 0) {
                            // Removes the row the action started from, then posts the order's old
                            // status so each section showing that status, and section 0, reloads.
                            view.removeOrderItem(view.getSectionNumber(), position);
                            //刷新fragment
                            EventBus.getDefault().post(new EntityHolders.IndexHolder(order.getStatus()));
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The progress dialog the View opened before this call is closed here on
                        // failure and in onComplete otherwise, including when the server returns
                        // an error code.
                        view.dismissProgressDialog();
                        view.showToast(context.getString(R.string.network_err));
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void deleteOrder(final int position) {
        // Mirrors cancelOrder: the same lookup by position, the same row removal and IndexHolder
        // event on success, and the same dialog closing.
        final MineOrderEntity entity = (MineOrderEntity) view.getAdapter().getItem(position);
        Map<String, Object> params = buildParams(entity.getOrder_no());
        retrofitService.deleteOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse value) {
                        handleResponse(value);
                    }

                    public void handleResponse(JsonResponse response) {
                        if (response.getError_code() == 0) {
                            view.removeOrderItem(view.getSectionNumber(), position);
                            EventBus.getDefault().post(new EntityHolders.IndexHolder(entity.getStatus()));
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgressDialog();
                    }
                });
    }

    /**
     * Starts each request map with the user's token; order_no is added only when orderNo is
     * neither null nor empty, so buildParams(null) gives a map with the token alone.
     */
    public HashMap buildParams(String orderNo) {
        HashMap params = new HashMap();
        params.put("token", UserUtils.getToken(context));
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        return params;
    }

    public int getPage() {
        return page;
    }

    /**
     * The View calls setPage(1) to start paging over on refresh.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
