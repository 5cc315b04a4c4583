/*
 * Fetches the goods filter options once, keeps a brand id-to-name map, and turns selection maps
 * into the comma-joined brand and gender id strings that the goods request sends. attachView must
 * come first, since loadOptions and its callbacks call the view. On a successful reply,
 * loadOptions stores the options, fills the brand names, has the view load filters and create
 * fragments, gives both fragments this presenter through bindFilters, and then refreshes member
 * state, in that order. detachView disposes every tracked request, and addDisposable starts a
 * fresh container once the old one is disposed.
 */
package com.dalnoren.carnival.fragment.members;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.GoodsOptionsEntity;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * One instance serves both the filter and goods fragments; bindFilters hands itself to each.
 * It holds the brand names and the comma-joined brand and gender id strings that the goods request
 * sends.
 */
public class GoodsListPresenter implements MemberFilterContract.Presenter{

    @Inject
    ViewDisplay viewDisplay;

    @Inject
    ApiService apiService;

    /**
     * Set by attachView and set to null by unsubscribe; callbacks use it without a null check.
     */
    private MemberFilterContract.View view;

    private Context context;
    /**
     * Filled from the options' brand list and read by the goods fragment when it binds each item.
     */
    private HashMap<Integer, String> brandNames = new HashMap<>();

    private CompositeDisposable disposables;
    private GoodsOptionsEntity options;

    private CarnivalApplication application;

    @Inject
    public GoodsListPresenter(@ActivityContext  Context context, CarnivalApplication app) {
        this.context = context;
        this.application = app;
    }

    @Override
    public void attachView(MemberFilterContract.View view, CompositeDisposable compositeDisposable) {
        this.view = view;
        disposables =  compositeDisposable;
    }

    @Override
    public void unsubscribe() {
        detachView();
        view = null;
    }

    @Override
    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // made to let requests after detachView still run.
        if(disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    public void detachView() {
        if(disposables != null) {

            disposables.dispose();
        }
    }

    public void loadOptions() {
        // Loading is shown before the request, and onComplete or onError hides it.
        showLoading();

        apiService.getOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Data<GoodsOptionsEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Data<GoodsOptionsEntity> data) {
                handleOptions(data);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                view.showToast(context.getString(R.string.network_err));
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                Log.e("onCompleted", " sendSmsObserver :  onCompleted ++:   ");

                hideLoading();
            }

            private void handleOptions(Data<GoodsOptionsEntity> data) {
                // Code 0 with null data does nothing; a nonzero code shows the server's message
                // instead.
                if (data.getError_code() == 0) {

                    GoodsOptionsEntity options = data.getData();
                    if (options != null) {
                        // Stored before fillBrandNames, which reads the field rather than this
                        // local.
                        setOptions(options);
                        fillBrandNames();
                        view.loadInitialFilters();
                        view.initFragments();

                        bindFilters();
                        view.refreshMemberState();
                    }
                } else {
                    view.showToast(data.getMsg());
                }
            }
        });
    }

    @Override
    public void bindFilters() {

        view.getFilterFragment().setPresenter(this);
        view.getGoodsFragment().setPresenter(this);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        view.showToast(msg);
    }


    private Call<Data<GoodsOptionsEntity>> call;


    public GoodsOptionsEntity getOptions() {
        return options;
    }

    public void setOptions(GoodsOptionsEntity options) {
        this.options = options;
    }

    /**
     * Adds entries without clearing, so a later load overwrites ids it repeats and keeps the rest.
     */
    private void fillBrandNames() {

        if (options != null) {

            for (Options option : getOptions().getBrands()) {
                brandNames.put(option.getId(), option.getName());
            }
        }
    }

    public HashMap<Integer, String> getBrandNames() {
        return brandNames;
    }

    /**
     * Replaces the map reference; the map passed in is used as is, not copied.
     */
    public void setBrandNames(HashMap<Integer, String> brandNames) {
        this.brandNames = brandNames;
    }

    // with no selection, every men's and women's category id is sent
    public void updateGenderIds(HashMap<Integer, Integer> genders) {

        // genders must be non-null; an empty map with no options loaded leaves the ids as "".
        String genderIds = "";

        if (!genders.isEmpty()) {

            StringBuilder builder = new StringBuilder();

            // Keys come in HashMap order, e.g. {3→3, 7→7} builds "3,7," and the trailing comma is
            // then removed to give "3,7".
            for (Integer key : genders.keySet()) {
                builder.append(key);
                builder.append(',');
            }
            genderIds = builder.deleteCharAt(builder.length() - 1).toString();
        } else if (options != null) {

            StringBuilder builder = new StringBuilder();
            for (Options option : options.getMens()) {
                builder.append(option.getId());
                builder.append(',');
            }
            for (Options option : options.getWomens()) {
                builder.append(option.getId());
                builder.append(',');
            }
            // With both lists empty nothing is appended and the ids stay "".
            genderIds = builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
        }

        setGenderIds(genderIds);
    }


    // with no selection, every brand id is sent
    public void updateBrandIds(HashMap<Integer, Integer> brands) {

        String brandIds = "";

        // A null map counts as no selection, the same as an empty one.
        if (brands == null || brands.isEmpty()) {

            if (options != null) {

                StringBuilder builder = new StringBuilder();
                for (Options option : options.getBrands()) {

                    builder.append(option.getId());
                    builder.append(',');
                }

                // An empty brand list appends nothing and the ids stay "".
                brandIds = builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
            }
        } else {

            StringBuilder builder = new StringBuilder();

            for (Integer key : brands.keySet()) {

                builder.append(key);
                builder.append(',');
            }

            // The map is non-empty here, so at least one "id," was appended and removing the last
            // character leaves a clean list.
            brandIds = builder.deleteCharAt(builder.length() - 1).toString();
        }

        setBrandIds(brandIds);

    }

    /**
     * Null until updateBrandIds first runs; loadGoods reads it only after pushFilters.
     */
    private String brandIds;


    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    private String genderIds;

    public String getGenderIds() {
        return genderIds;
    }

    public void setGenderIds(String genderIds) {
        this.genderIds = genderIds;
    }
}
