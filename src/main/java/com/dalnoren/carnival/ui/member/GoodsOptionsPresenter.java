/*
 * Loads goods filter options from the API and keeps them for the member goods screen, along with a
 * brand id-to-name map and the comma-joined brand and category ids used for filtering.
 * loadGoodsOptions fetches on an IO thread and handles the reply on the main thread. A successful
 * reply stores the options and fills the brand map, then drives the view to load defaults, show
 * its fragments, hand this presenter to the filter and goods fragments, and show content.
 * resolveCategoryIds and resolveBrandIds fall back to the stored options when no selection is
 * given, so they depend on an earlier successful load. attachView must come first, since every
 * callback reaches the view.
 */
package com.dalnoren.carnival.ui.member;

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

import javax.inject.Inject;

import retrofit2.Call;

public class GoodsOptionsPresenter implements MemberGoodsContract.Presenter {
    private MemberGoodsContract.MemberGoodsView view;
    @Inject
    ViewDisplay viewDisplay;
    @Inject
    ApiService apiService;

    /**
     * Brand id to brand name, filled by buildBrandNames from the loaded options; setBrandNames can
     * swap in a whole new map.
     */
    private HashMap<Integer, String> brandNames = new HashMap<>();
    /**
     * Holds request subscriptions so detachView can cancel them; it starts as the instance given
     * to attachView and may be replaced by addDisposable.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private Context context;
    private GoodsOptionsEntity goodsOptions;
    private CarnivalApplication application;
    private Call<Data<GoodsOptionsEntity>> goodsCall;
    /**
     * Comma-joined id lists, null until the matching resolve method runs.
     */
    private String brandIds, categoryIds;

    @Inject
    public GoodsOptionsPresenter(@ActivityContext Context context, CarnivalApplication application) {
        this.context = context;
        this.application = application;
    }

    @Override
    public void attachView(MemberGoodsContract.MemberGoodsView view, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        this.view = view;
        this.disposables = compositeDisposable;
    }

    @Override
    public void unsubscribe() {
        // Disposing before the view is cleared stops pending request callbacks from reaching the
        // view.
        detachView();
        view = null;
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable subscription) {
        // A missing or already disposed composite is replaced, because adding to a disposed one
        // would dispose the subscription at once. After detachView, new subscriptions go into this
        // fresh composite, which the one given to attachView no longer tracks.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();

        }
        disposables.add(subscription);
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void loadGoodsOptions() {
        // Loading is shown before the request starts. onComplete or onError hides it through
        // hideLoading.
        showLoading();

        // The request runs on an IO thread, and every callback below runs on the main thread,
        // where the view can be touched.
        apiService.getOptions().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Data<GoodsOptionsEntity>>() {
                    @Override
                    public void onNext(Data<GoodsOptionsEntity> entity) {
                        handleResponse(entity);
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onCompleted", " sendSmsObserver :  onCompleted ++:   ");
                        // onNext does not hide loading, so the indicator stays up until the stream
                        // completes or fails.
                        hideLoading();

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the subscription lets detachView or unsubscribe cancel the
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        view.showToast(context.getString(R.string.network_err));
                        e.printStackTrace();
                    }

                    public void handleResponse(Data<GoodsOptionsEntity> data) {
                        // Error code 0 marks success; any other code shows the server's message. A
                        // success with null data changes nothing, and loading is still hidden by
                        // onComplete.
                        if (data.getError_code() == 0) {
                            GoodsOptionsEntity options = data.getData();
                            if (options != null) {
                                // Options and the brand map are stored before the view is called,
                                // so fragments that read getGoodsOptions or getBrandNames after
                                // bindFilters see the new data.
                                setGoodsOptions(options);
                                buildBrandNames();
                                view.loadFilterDefaults();
                                view.showFragments();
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
        // Gives both fragments this presenter; in handleResponse this runs only after the options
        // are stored.
        view.getFilterFragment().setDataSource(this);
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
    public void showToast(String content) {
        view.showToast(content);
    }


    public GoodsOptionsEntity getGoodsOptions() {
        return goodsOptions;
    }

    public void setGoodsOptions(GoodsOptionsEntity goodsOptions) {
        this.goodsOptions = goodsOptions;
    }


    /**
     * The map is not cleared first, so ids from an earlier load stay, and a repeated id keeps the
     * last name seen; brands 1→A, 2→B give {1=A, 2=B}.
     */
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
     * categoryList must not be null. Only its keys are used, in HashMap iteration order, so {3→1, 7→1}
     * gives "3,7" or "7,3". When it is empty, every men id and then every women id from the loaded
     * options is used. With no options loaded, the result is "".
     */
    public void resolveCategoryIds(HashMap<Integer, Integer> categoryList) {
        String ids = "";
        if (!categoryList.isEmpty()) {
            StringBuilder idsBuffer = new StringBuilder();
            for (Integer id : categoryList.keySet()) {
                idsBuffer.append(id).append(",");
            }
            // The map is non-empty here, so the buffer ends in a comma; dropping that last char
            // turns "3,7," into "3,7".
            ids = idsBuffer.deleteCharAt(idsBuffer.length() - 1).toString();
        } else {
            if (goodsOptions != null) {
                StringBuilder idsBuffer = new StringBuilder();
                for (Options men : goodsOptions.getMens()) {
                    idsBuffer.append(men.getId()).append(",");
                }
                for (Options women : goodsOptions.getWomens()) {
                    idsBuffer.append(women.getId()).append(",");
                }
                // The length check covers empty men and women lists, where deleteCharAt(-1) would
                // throw; mens [2] and womens [5] give "2,5," and then "2,5".
                ids = idsBuffer.length() > 0 ? idsBuffer.deleteCharAt(idsBuffer.length() - 1).toString() : "";
            }
        }
        setCategoryIds(ids);

    }

    /**
     * Same joining as resolveCategoryIds. Here a null map counts as empty, and the fallback is every
     * brand id from the loaded options.
     */
    public void resolveBrandIds(HashMap<Integer, Integer> brandList) {
        String ids = "";
        if (brandList != null && !brandList.isEmpty()) {
            StringBuilder idsBuffer = new StringBuilder();
            for (Integer id : brandList.keySet()) {
                idsBuffer.append(id).append(",");
            }
            ids = idsBuffer.deleteCharAt(idsBuffer.length() - 1).toString();
        } else {
            if (goodsOptions != null) {
                StringBuilder idsBuffer = new StringBuilder();
                for (Options brand : goodsOptions.getBrands()) {
                    idsBuffer.append(brand.getId()).append(",");
                }
                // Same guard as for categories; brands [4, 9] give "4,9," and then "4,9".
                ids = idsBuffer.length() > 0 ? idsBuffer.deleteCharAt(idsBuffer.length() - 1).toString() : "";
            }
        }
        setBrandIds(ids);
    }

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
