/*
 * Runs the address network requests for both address screens and pushes results into whichever
 * view is attached. Each request runs on the IO scheduler, delivers on the main thread, adds its
 * Disposable to the shared CompositeDisposable and ends in finishRequest, which hides loading and
 * refreshes the empty view. Loading appends items to the list adapter, and deleting removes a row
 * once the server returns error_code 0. Saving posts an AddressHolder with index 1 so the list
 * screen reloads, then closes the edit screen. attachView must come before any request, because
 * every callback dereferences view.
 */
package com.dalnoren.carnival.ui.address;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.base.EntityHolders.AddressHolder;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.AddressEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AddressPresenter implements AddressContract.AddressContractPresenter {
    @Inject
    ViewDisplay viewDisplay;
    @Inject
    ApiService apiService;
    private Context context;
    private CarnivalApplication application;
    private AddressContract.AddressContractView view;
    private CompositeDisposable compositeDisposable;
    /**
     * The address being edited, set by the edit screen from the sticky holder; it stays null when
     * adding a new one.
     */
    private AddressEntity selectedAddress;

    @Inject
    public AddressPresenter(@ActivityContext Context context, CarnivalApplication application) {
        this.context = context;
        this.application = application;
    }

    @Override
    public void attachView(AddressContract.AddressContractView view, CompositeDisposable compositeDisposable) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void detachView() {
        unsubscribe();
        this.view = null;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is made first, keeping the new request alive.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void loadAddressList() {
        apiService.getAddresses(UserUtils.getToken(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The Observer is raw, so each value is cast to the response type this
                        // endpoint returns.
                        handleAddresses((JsonResponse<List<AddressEntity>>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        finishRequest();

                    }

                    @Override
                    public void onComplete() {
                        finishRequest();
                    }

                    public void handleAddresses(JsonResponse<List<AddressEntity>> response) {
                        // Items are appended; the list screen clears the adapter before reloading.
                        // A nonzero error_code shows the server's message, and code 0 with null
                        // data adds nothing, leaving the empty text visible.
                        if (response.getError_code() == 0) {
                            if (response.getData() != null) {
                                view.getAdapter().addItems(response.getData());
                            }
                        } else {
                            view.showToast(response.getMsg());
                        }


                    }
                });

    }

    /**
     * Called from both onError and onComplete. onComplete follows onNext on success, so the empty
     * view is checked after the items are added.
     */
    public void finishRequest() {
        view.hideLoading();
        view.updateEmptyView();
    }

    public void saveAddress(HashMap<String, String> map) {
        // the session token is kept out of the log
        HashMap<String, String> loggedMap = new HashMap<>(map);
        loggedMap.remove("token");
        LoggerUtil.e(loggedMap.toString());

        apiService.saveAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleSavedAddress((JsonResponse<AddressEntity>) value);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        finishRequest();

                    }

                    @Override
                    public void onComplete() {
                        finishRequest();

                    }

                    public void handleSavedAddress(JsonResponse<AddressEntity> response) {
                        if (response.getError_code() == 0) {
                            if (response.getData() != null) {
                                AddressEntity data = response.getData();
                                LoggerUtil.e(data.getName() + "==");
                                // The index-1 event is not sticky, so only screens already
                                // registered, such as the list, reload; the edit screen then
                                // closes. Code 0 with null data leaves it open.
                                EventBus.getDefault().post(new AddressHolder(data, 1));
                                view.closeScreen();
                            }
                        } else {
                            view.showToast(response.getMsg());
                        }

                    }

                });
    }

    public void deleteAddress(final int position) {
        // The list screen calls this directly, so the loading dialog is opened here rather than by
        // the caller.
        view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The id is read from the adapter item at this index before the request, so the index must
        // be valid when this runs.
        map.put("addresseeid", ((AddressEntity) view.getAdapter().getItems().get(position)).getAddresseeid());
        map.put("token", UserUtils.getToken(context));
        apiService.deleteAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleDeleteResponse((JsonResponse<AddressEntity>) value);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.network_err));
                        finishRequest();

                    }

                    @Override
                    public void onComplete() {
                        finishRequest();

                    }

                    public void handleDeleteResponse(JsonResponse<AddressEntity> response) {
                        if (response.getError_code() == 0) {
                            // Removes the item by index and redraws the whole list; the index is
                            // the same one whose id was sent.
                            view.getAdapter().getItems().remove(position);
                            view.getAdapter().notifyDataSetChanged();
                        } else {
                            view.showToast(response.getMsg());
                        }

                    }

                });

    }

    @Override
    public void unsubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * The edit screen reads this to prefill the form and to decide whether an addresseeid goes
     * into the save request.
     */
    public AddressEntity getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(AddressEntity selectedAddress) {
        this.selectedAddress = selectedAddress;
    }
}
