/*
 * Loads the goods filter options and turns filter selections into comma-separated id strings.
 * loadOptions fetches options on the io scheduler, then on success on the main thread stores them
 * and indexes brand names by id. It then has the view set up filters and fragments, binds both
 * fragments to this presenter and reveals the content, in that order. buildBrandIds and
 * buildCategoryIds fall back to every brand, or every men's and women's category, when nothing is
 * selected, so an empty selection means all. attachView must run before loadOptions because its
 * steps call view.
 */
package com.dalnoren.carnival.ui.goods;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.GoodsOptionsEntity;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class GoodsPresenter implements GoodsContract.Presenter {

    @Inject
    ViewDisplay viewDisplay;

    @Inject
    ApiService apiService;

    private io.reactivex.disposables.CompositeDisposable disposables;
    private Context context;
    private CarnivalApplication application;

    private GoodsOptionsEntity goodsOptions;
    private Call<Data<GoodsOptionsEntity>> optionsCall;
    private GoodsContract.GoodsView view;

    private String brandIds;
    private String categoryIds;
    /**
     * Maps brand id to name, filled by buildBrandNames after options load. Entries are only put,
     * never removed, so a repeated load overwrites names with the same id.
     */
    private HashMap<Integer, String> brandNames = new HashMap<>();

    @Inject
    public GoodsPresenter(@ActivityContext Context context, CarnivalApplication application) {
        this.context = context;
        this.application = application;
    }

    @Override
    public void attachView(GoodsContract.GoodsView view, io.reactivex.disposables.CompositeDisposable disposables) {
        this.view = view;
        this.disposables = disposables;
    }

    @Override
    public void unsubscribe() {
        detachView();
        view = null;
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // A disposed CompositeDisposable would dispose new entries at once, so a fresh one is
        // created here.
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

    public void loadOptions() {
        // The dialog is shown before subscribing and hidden by both onComplete and onError.
        showLoading();

        apiService.getOptions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object object) {
                        handleResponse((Data<GoodsOptionsEntity>) object);
                    }

                    public void handleResponse(Data<GoodsOptionsEntity> data) {
                        // With error_code 0 but null data nothing further happens: onComplete
                        // hides the dialog but showContent is not called.
                        if (data.getError_code() == 0) {
                            GoodsOptionsEntity goodsOptions = data.getData();
                            if (goodsOptions != null) {
                                setGoodsOptions(goodsOptions);
                                // initFilters reads getGoodsOptions, and initFragments passes the
                                // category map that initFilters fills. setGoodsOptions must
                                // therefore come before both, and initFilters before
                                // initFragments.
                                buildBrandNames();
                                view.initFilters();
                                view.initFragments();
                                bindFilters();
                                view.showContent();
                            }
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void bindFilters() {
        // Both fragments must already exist, which is why this follows initFragments. The goods
        // fragment is handed this presenter through setGoodsFilter.
        view.getFilterFragment().setPresenter(this);
        view.getGoodsFragment().setGoodsFilter(this);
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
    public void showToast(String msg) {
        view.showToast(msg);
    }

    public GoodsOptionsEntity getGoodsOptions() {
        return goodsOptions;
    }

    public void setGoodsOptions(GoodsOptionsEntity goodsOptions) {
        this.goodsOptions = goodsOptions;
    }

    private void buildBrandNames() {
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
     * Joins the selected category ids, which are the map's keys, with commas and stores the result
     * through setCategoryIds; keys 3 and 7 give "3,7". With no selection it joins every men's id
     * followed by every women's id. If options are not loaded yet, or both lists are empty, the
     * stored value is the empty string.
     */
    public void buildCategoryIds(HashMap<Integer, Integer> categoryFilters) {
        String categoryIds = "";
        if (!categoryFilters.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Integer result : categoryFilters.keySet()) {
                sb.append(result);
                sb.append(",");
            }
            // Drops the trailing comma. The builder is non-empty here because the map had at least
            // one key.
            categoryIds = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            if (null != goodsOptions) {
                StringBuilder sb = new StringBuilder();
                List<Options> mOptions = goodsOptions.getMens();
                for (Options options : mOptions) {
                    sb.append(options.getId());
                    sb.append(",");
                }
                List<Options> wOptions = goodsOptions.getWomens();
                for (Options options : wOptions) {
                    sb.append(options.getId());
                    sb.append(",");
                }
                // The length check covers empty option lists, where there is no trailing comma to
                // remove.
                categoryIds = sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : "";
            }
        }
        setCategoryIds(categoryIds);
    }

    /**
     * Uses the same scheme as buildCategoryIds for brands, but a null map also counts as no
     * selection. The fallback joins every loaded brand id, so brands 2, 5 and 9 give "2,5,9".
     */
    public void buildBrandIds(HashMap<Integer, Integer> brandFilters) {
        String brandIds = "";
        if (brandFilters != null && !brandFilters.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Integer result : brandFilters.keySet()) {
                sb.append(result);
                sb.append(",");
            }
            brandIds = sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            if (null != goodsOptions) {
                StringBuilder sb = new StringBuilder();
                List<Options> brands = goodsOptions.getBrands();
                for (Options brand : brands) {
                    sb.append(brand.getId());
                    sb.append(",");
                }
                brandIds = sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : "";
            }
        }
        setBrandIds(brandIds);
    }

    /**
     * Null until buildBrandIds or setBrandIds sets it.
     */
    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }
}
