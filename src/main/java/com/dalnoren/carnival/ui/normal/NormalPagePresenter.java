/*
 * Loads the goods filter options from the API, keeps them, and turns filter selections into
 * comma-separated id strings. attachView must run first to hand over the view and the disposable
 * container. loadGoodsOptions then fetches on the io scheduler, and a good response stores the
 * options, builds the brand id-to-name map, has the view build its filters and fragments, and
 * registers this presenter with both fragments. updateGenderIds and updateBrandIds fall back to
 * the stored options, so those fallbacks only give ids once a load has succeeded.
 */
package com.dalnoren.carnival.ui.normal;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;

public class NormalPagePresenter implements GoodsContract.GoodsContractPresenter {
    @Inject
    ViewDisplay viewDisplay;
    @Inject
    ApiService apiService;
    private GoodsOptionsEntity goodsOptions;
    private String genderIds;
    private String brandIds;
    /**
     * Brand id to display name, added to by fillBrandNames after each successful load; a repeated
     * id keeps the last name seen.
     */
    private HashMap<Integer, String> brandNames = new HashMap<>();


    /**
     * Holds request subscriptions and normally comes from attachView; addDisposable swaps in a new
     * one when it is missing or already disposed.
     */
    private CompositeDisposable disposables;
    private GoodsContract.GoodsContractView view;
    private Call<Data<GoodsOptionsEntity>> goodsOptionsCall;
    private CarnivalApplication application;
    private Context context;

    /**
     * Only the context and application come through the constructor. viewDisplay and apiService
     * are assigned by the members injector after construction, so they are still null while this
     * constructor runs.
     */
    @Inject
    public NormalPagePresenter(@ActivityContext Context context, CarnivalApplication application) {
        this.context = context;
        this.application = application;
    }


    @Override
    public void attachView(GoodsContract.GoodsContractView view, CompositeDisposable disposables) {
        this.view = view;
        this.disposables = disposables;

    }

    /**
     * Disposes pending subscriptions before clearing the view, so a request still in flight can no
     * longer deliver a callback that uses it.
     */
    @Override
    public void unsubscribe() {
        detachView();
        view = null;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so without this
        // replacement a subscription made after detachView would be cancelled immediately.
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


    /**
     * Loading is shown first. handleOptions runs on success, and onComplete or onError hides
     * loading.
     */
    public void loadGoodsOptions() {

        showLoading();
        apiService.getOptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Data<GoodsOptionsEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the subscription lets detachView or unsubscribe cancel the request.
                addDisposable(disposable);
            }

            @Override
            public void onNext(Data<GoodsOptionsEntity> goodsOptionsEntityData) {
                handleOptions(goodsOptionsEntityData);
            }

            @Override
            public void onError(Throwable throwable) {
                // An error ends the stream without onComplete, so loading has to be hidden here as
                // well.
                hideLoading();
                view.showToast(context.getString(R.string.network_err));
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                Log.e("onCompleted", " sendSmsObserver :  onCompleted ++:   ");
                hideLoading();
            }

            // Only error_code 0 with non-null data changes state; a nonzero code shows the
            // server's message, and a null payload does nothing beyond onComplete hiding loading.
            // Options are stored and brand names filled before the view prepares filters, and
            // fragments must exist before bindFilters fetches them from the view.
            public void handleOptions(Data<GoodsOptionsEntity> goodsOptionsEntityData) {
                if (goodsOptionsEntityData.getError_code() == 0) {
                    GoodsOptionsEntity data = goodsOptionsEntityData.getData();
                    if (data != null) {
                        setGoodsOptions(data);
                        fillBrandNames();
                        view.prepareFilters();
                        view.initFragments();
                        bindFilters();
                        view.showContent();
                    }
                } else {
                    view.showToast(goodsOptionsEntityData.getMsg());
                }
            }


        });
    }

    /**
     * Needs the view's fragments to exist already, as they do after initFragments in
     * handleOptions.
     */
    @Override
    public void bindFilters() {
        view.getFilterFragment().setDataHolder(this);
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
    public void showToast(String message) {
        view.showToast(message);
    }

    public GoodsOptionsEntity getGoodsOptions() {
        return goodsOptions;
    }

    public void setGoodsOptions(GoodsOptionsEntity goodsOptions) {
        this.goodsOptions = goodsOptions;
    }

    /**
     * Does nothing until options are set; earlier entries are not cleared, so ids from a previous
     * load stay in the map.
     */
    private void fillBrandNames() {
        if (goodsOptions != null) {
            for (Options options : getGoodsOptions().getBrands()) {
                brandNames.put(options.getId(), options.getName());
            }
        }
    }

    public HashMap<Integer, String> getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(HashMap<Integer, String> brandNames) {
        this.brandNames = brandNames;
    }

    /**
     * Joins the selected map's keys with commas; the values are ignored, and the order follows
     * HashMap iteration rather than selection order. Keys 3 and 7 give "3,7". An empty map falls
     * back to every men's and then every women's option id: men 1,2 and women 5 give "1,2,5". With
     * no options loaded the result is "".
     */
    public void updateGenderIds(HashMap<Integer, Integer> map) {
        String selectedGenderItems;
        if (!map.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Integer i : map.keySet()) {
                sb.append(i).append(",");
            }
            selectedGenderItems = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            // Nothing selected: use every men's and women's option
            StringBuilder sb = new StringBuilder();
            if (goodsOptions!= null) {
                for (Options options : goodsOptions.getMens()) {
                    sb.append(options.getId()).append(",");
                }
                for (Options options : goodsOptions.getWomens()) {
                    sb.append(options.getId()).append(",");
                }
                // With both lists empty there is no trailing comma and the result is "".
                selectedGenderItems = sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : "";
            } else  {
                selectedGenderItems = "";
            }

        }
        setGenderIds(selectedGenderItems);
    }

    /**
     * Joins keys the same way as updateGenderIds but also accepts a null map. With nothing
     * selected it uses every brand id: brands 2 and 4 give "2,4", or "" when no options are
     * loaded.
     */
    public void updateBrandIds(HashMap<Integer, Integer> map) {
        String selectedBrandItems;
        if (map != null && !map.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Integer i : map.keySet()) {
                sb.append(i).append(",");
            }
                selectedBrandItems = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            // Nothing selected: use every brand
            StringBuilder sb = new StringBuilder();
            if (goodsOptions!= null){
                for (Options options : goodsOptions.getBrands()) {
                    sb.append(options.getId()).append(",");
                }
                // With no brands there is no trailing comma and the result is "".
                selectedBrandItems = sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : "";
            }else{
                selectedBrandItems = "";
            }

        }
        setBrandIds(selectedBrandItems);
    }


    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getGenderIds() {
        return genderIds;
    }

    public void setGenderIds(String genderIds) {
        this.genderIds = genderIds;
    }
}
