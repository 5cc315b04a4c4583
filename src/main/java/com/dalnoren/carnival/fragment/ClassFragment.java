/*
 * Shows a vertical list of class images to a logged-in user and opens the normal goods screen for
 * the tapped entry. apiService2 is injected in initData and must be set before initViewsAndEvents
 * builds the adapter and calls loadClassification. loadClassification fetches on an IO thread and
 * fills the adapter on the main thread. A tap reports an analytics event with the item's brand id,
 * then starts NormalGoodsActivity. The fetch's subscription goes into disposables so onDestroy can
 * cancel it, and onResume and onPause bracket page tracking.
 */
package com.dalnoren.carnival.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.Observer;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.BaseQuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.entity.ClassEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.ui.normal.NormalGoodsActivity;
import com.dalnoren.carnival.utils.ACache;
import com.dalnoren.carnival.utils.GlideApp;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.ReItemDecoration;
import com.dalnoren.carnival.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class ClassFragment extends BaseFragment {

    /**
     * ClassFragment_ViewBinding assigns this from R.id.recycler and sets it back to null in
     * unbind, so it can only be used while bound.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Inject
    public ApiService apiService2;


    private XTabLayout tabLayout;
    private FragmentManager fragmentManager;
    private String[] tabTitles = new String[]{"品牌", "分类"};

    private ACache dataCache;
    private List<ClassEntity> classEntities;
    /**
     * The adapter is a raw QuickAdapter type, so items read through getItems come back as Object
     * and need a cast to ClassEntity, as in the click listener.
     */
    private QuickAdapter adapter;
    private Call<JsonResponse<ClassEntity>> classCall;

    private int selectedTab = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.class_fragment_layout;
    }

    /**
     * The host must be MainActivity, or the cast throws. apiService2 stays null until this
     * injection runs, and loadClassification uses it.
     */
    @Override
    protected void initData() {
        ((MainActivity) getActivity()).injectComponent().inject(this);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // Every row uses item_class: getItemViewType returns 0 for all positions, and getLayoutId
        // ignores the type it is given.
        MultiItemTypeSupport<ClassEntity> multiItemSupport = new
                MultiItemTypeSupport<ClassEntity>() {

                    @Override
                    public int getLayoutId(int layoutType) {
                        return R.layout.item_class;
                    }

                    @Override
                    public int getItemViewType(int position, ClassEntity classifyEntity) {
                        return 0;
                    }
                };

        adapter = new QuickAdapter<ClassEntity>(getActivity(), multiItemSupport, null) {
            @Override
            protected void convert(QuickViewHolder helper, ClassEntity classifyEntity, int
                    position) {

                // Glide loads the entity's image URL into the row with a cross-fade and shows
                // img_placeholder if loading fails. The request is tied to the host activity's
                // lifecycle.
                ImageView imageView = helper.getImageView(R.id.item_img);

                GlideApp.with(ClassFragment.this.getActivity())
                        .load(classifyEntity.getImgUrl())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.img_placeholder)
                        .into(imageView);
            }
        };

        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item's brand id is used twice: as class_type in the analytics event
                // and as the int "brand" extra. For example, brand id 3 is sent as "3" and as 3.
                ClassEntity entity = (ClassEntity) adapter.getItems().get(position);
                reportClassClick(entity.getBrandId());
                startActivity(new Intent(getActivity(), NormalGoodsActivity.class)
                        .putExtra("brand", entity.getBrandId()));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager
                .VERTICAL, false));

        recyclerView.setAdapter(adapter);

        // The fetch starts only after the adapter is attached, because the response handler clears
        // and refills this adapter.
        loadClassification();
    }

    private void initView(View view) {
    }


    private void initViews(View view) {

        tabLayout = view.findViewById(R.id.tl_tab);
        tabLayout.setSelectedTabIndicatorHeight(2);

        addTabs();

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }

    }


    private void addTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        bindTabListener();
    }

    private void bindTabListener() {
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (selectedTab == 0) return;
                        selectedTab = 0;
                        break;
                    case 1:
                        if (selectedTab == 1) return;
                        selectedTab = 1;

                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        tabLayout.getTabAt(1).select();
        selectedTab = 0;
        tabLayout.getTabAt(0).select();

    }

    @Override
    public void onResume() {
        // onPageStart here and onPageEnd in onPause use the same "ClassFragment" name. Renaming
        // one without the other breaks page timing.
        super.onResume();
        //页面埋点
        com.umeng.analytics.MobclickAgent.onPageStart("ClassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ClassFragment");
    }

    /**
     * Loads the class list for a logged-in user and shows it in the list.
     */
    public void loadClassification() {

        // A logged-out user gets no request and no loading indicator, and the list keeps whatever
        // it already shows.
        if (!UserUtils.isLogin(getActivity()))
            return;
        showLoading();

        // The request runs on the IO scheduler, and its results arrive on the Android main thread,
        // which the adapter and toast calls below need.
        apiService2.getClassification().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn
                (io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonResponse<List<ClassEntity>>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        // The subscription is tracked only when disposables exists. Otherwise
                        // onDestroy cannot cancel it.
                        if (disposables != null) {
                            disposables.add(d);
                        }

                    }

                    @Override
                    public void onNext(JsonResponse<List<ClassEntity>> listJsonResponse) {

                        onResponse(listJsonResponse);
                    }

                    // An error_code of 0 with non-null data replaces the list: the adapter is
                    // cleared before the new items are added. Any other code shows the server's
                    // msg as a toast. A 0 code with null data leaves the list as it was.
                    public void onResponse(JsonResponse<List<ClassEntity>> response) {

                        if (response.getError_code() == 0) {
                            if (response.getData() != null) {
                                List<ClassEntity> data = response.getData();
                                adapter.clear();
                                recyclerView.addItemDecoration(new ReItemDecoration
                                        (MeasureUtils.dp2px(activity, 8.0F)));
                                adapter.addItems(data);

                            }
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the loading view, shows a fixed network-error toast and prints
                        // the stack trace. onComplete does not follow an error, so the dismiss
                        // must happen here.
                        dismissLoading();
                        showToast("网络错误");
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, including when the server returned a
                        // non-zero code, so it is where the loading view is removed in those
                        // cases.
                        dismissLoading();
                        LoggerUtil.e("onComplete");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing cancels a request still in flight, so its callbacks do not touch the adapter
        // or views after the fragment is destroyed.
        if (disposables != null) {
            disposables.dispose();
        }

    }


    private void reportClassClick(int classType) {
        HashMap<String, String> map = new HashMap<>();
        // The map holds strings, so the int id is joined with "" to turn it into text; for
        // example, 12 becomes "12".
        map.put("class_type", "" + classType);
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "class_click", map);
    }

}
