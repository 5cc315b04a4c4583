/*
 * Shows the goods list screen: a tab bar for tag and price sort, a goods list fragment, and a
 * filter fragment in a right-hand drawer. initData reads the tag, brand and classify extras, wires
 * views and listeners, then asks GoodsPresenter to load options. The presenter's success path
 * calls back into initFilters and initFragments, which build the preselected filters and create
 * both fragments from the intent values. Tab changes and confirmed filters update the goods
 * fragment, then post message 0 to the handler, which refreshes the list. The activity's brand and
 * category maps keep the last confirmed selection, so the drawer reopens with it.
 */
package com.dalnoren.carnival.ui.goods;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.fragment.FilterGoodsFragment;
import com.dalnoren.carnival.fragment.GoodsListFragment;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.SystemUtils;
import com.dalnoren.carnival.widget.CarnivalTabLayout;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ListGoodsActivity extends BaseActivity implements GoodsContract.GoodsView {

    private DrawerLayout drawerLayout;
    private CarnivalTitleBar titleBar;
    private CarnivalTabLayout tabLayout;
    private FragmentManager fragmentManager;
    private FilterGoodsFragment filterFragment;
    private GoodsListFragment goodsFragment;
    private FrameLayout contentFrame;

    @Inject
    GoodsPresenter presenter;

    @BindView(R.id.btn_to_car)
    ImageView btnToCar;

    /**
     * tagId is the selected tag. brandId and classifyId come from the
     * intent, where 0 means none.
     */
    private int tagId = 0;
    /**
     * Position of the price sort in the tab bar. It is reset to 0 whenever the tag changes.
     */
    private int sortType = 0;
    private int brandId = 0;
    private int classifyId = 0;
    /**
     * Keys and values are both the selected id. Filled from the intent in initFilters and replaced
     * on each confirmed filter.
     */
    private LinkedHashMap<Integer, Integer> brandFilters = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Integer> categoryFilters = new LinkedHashMap<>();

    /**
     * Message 0 is the only refresh request. Routing refreshes through the handler lets a tab
     * click cancel one that is still queued and lets the filter path delay it by 250 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //分类和排序筛选
                    if (goodsFragment != null) {
                        goodsFragment.refresh();
                    }
                    break;
            }
        }
    };

    CarnivalTabLayout.TabClickListener tabListener = new CarnivalTabLayout.TabClickListener() {
        @Override
        public void onPriceTypeChanged(int position) { //刷新排序
            sortType = position;
            if (goodsFragment != null) {
                goodsFragment.setSortType(sortType);
            }
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onTabValueSelected(int position) { //刷新标签
            tagId = position;
            sortType = 0;  //切换标签也要重置排序状态
            if (goodsFragment != null) {
                goodsFragment.setSortType(sortType);
                goodsFragment.setTagId(tagId);
            }
            // Drops any refresh still queued, such as a filter refresh delayed by 250 ms, so only
            // one refresh follows the tag change.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void initData() {
        // Attach first, because loadOptions and the presenter's callbacks use the view.
        presenter.attachView(this, disposables);

        fragmentManager = getSupportFragmentManager();

        // Missing extras default to 0.
        tagId = getIntent().getIntExtra("tag", 0);
        brandId = getIntent().getIntExtra("brand", 0);
        classifyId = getIntent().getIntExtra("classify", 0);

        // initViews must come before initListeners, which sets listeners on the title bar that
        // initViews looks up. loadOptions comes last so the dialog is configured before it is
        // shown.
        initViews();
        initLoadingDialog();
        initListeners();

        presenter.loadOptions();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the badge reflects the count stored while the screen was not
        // visible.
        updateCartBadge();
    }

    public void updateCartBadge() {
        // The button's selected state marks a non-empty cart: any stored count above 0 selects it.
        btnToCar.setSelected(preferencesHelper.getCartRedDot() > 0);
    }

    @Override
    public void initFilters() {

        if (brandId != 0) {
            brandFilters.put(brandId, brandId);
        }

        if (classifyId == 1) { //男款
            for (Options options : presenter.getGoodsOptions().getMens()) {
                categoryFilters.put(options.getId(), options.getId());
            }
        } else if (classifyId == 2) { //女款
            for (Options options : presenter.getGoodsOptions().getWomens()) {
                categoryFilters.put(options.getId(), options.getId());
            }
        }
    }

    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Avoids a second show call when loadOptions runs again while the dialog is already up.
        if (loadingDialog.isShowing()) return;
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    @Override
    public void showContent() {
        contentFrame.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.drawerLayout_white));
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);

        tabLayout = (CarnivalTabLayout) findViewById(R.id.goods_tab_layout);
        // The tag from the intent is applied before the listener is attached.
        tabLayout.setTabValue(tagId);
        tabLayout.setCarnivalTabLayoutOnClickListener(tabListener);

        contentFrame = (FrameLayout) findViewById(R.id.content_frame1);

        SystemUtils.setDrawerLeftEdgeSize(this, (FrameLayout) findViewById(R.id.content_frame));
    }

    private void initListeners() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter fragment is created only after options load. While options are
                // missing, tapping the filter button retries loadOptions instead of opening the
                // drawer.
                if (presenter.getGoodsOptions() == null) {
                    presenter.loadOptions();
                    return;
                }
                toggleDrawer(v);
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so a subscriber that registers after the next screen starts still
                // receives it.
                EventBus.getDefault().postSticky(new EntityHolders.EmptyHolder());
                viewDisplay.showActivity(context, "MainActivity");
            }
        });
    }

    /**
     * Before opening, the filter fragment is given the last confirmed selections. Closing needs no
     * sync.
     */
    public void toggleDrawer(View v) {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            //也需要加 以初始化数据
            if (filterFragment != null) {
                filterFragment.applyFilters(brandFilters, categoryFilters);
            }
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void initFragments() {
        addGoodsFragment();
        addFilterFragment();
    }

    private void addGoodsFragment() {
        // categoryFilters is passed as the map itself, already filled by initFilters. This is why
        // the presenter calls initFilters first.
        goodsFragment = GoodsListFragment.newInstance(brandId, categoryFilters, tagId, sortType);
        fragmentManager.beginTransaction().add(R.id.content_frame1, goodsFragment).commit();
    }

    private void addFilterFragment() {
        // Takes the raw intent values, while the goods fragment gets the expanded category map.
        filterFragment = FilterGoodsFragment.newInstance(brandId, classifyId);
        fragmentManager.beginTransaction().add(R.id.content_frame, filterFragment).commit();

        filterFragment.setFilterListener(new FilterGoodsFragment.FilterListener() {
            @Override
            public void onFilterConfirmed(HashMap<Integer, Integer> brandFilters, HashMap<Integer, Integer> categoryFilters) {
                // Clearing and then putAll copies the confirmed entries into the activity's own
                // maps. toggleDrawer reads these maps.
                ListGoodsActivity.this.brandFilters.clear();
                ListGoodsActivity.this.categoryFilters.clear();
                ListGoodsActivity.this.brandFilters.putAll(brandFilters);
                ListGoodsActivity.this.categoryFilters.putAll(categoryFilters);
                // With no goods fragment the selection is still stored, but the drawer stays open
                // and no refresh is queued.
                if (goodsFragment != null) {
                    goodsFragment.setBrandFilter(brandFilters);
                    goodsFragment.setClassifyFilter(categoryFilters);
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(GravityCompat.END);
                    }
                    // The refresh is queued 250 ms after the drawer starts closing. The goods
                    // fragment already holds the new filters at this point.
                    handler.sendEmptyMessageDelayed(0, 250);
                }
            }

            @Override
            public void onBackClicked() {
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            // Back first returns the filter panel to mode 0 if it is in another mode. It closes
            // the drawer only from mode 0, and leaves the screen only when the drawer is closed.
            if (filterFragment.getMode() != 0) {
                filterFragment.setMode(0);
                filterFragment.togglePanel(filterFragment.getMode());
            } else {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showToast(String msg) {
        MyToast.showToast(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to MobclickAgent's session tracking.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's requests, which share the activity's disposables, and drops its
        // view reference before the base teardown.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_goods;
    }

    @Override
    public FilterGoodsFragment getFilterFragment() {
        return filterFragment;
    }

    @Override
    public GoodsListFragment getGoodsFragment() {
        return goodsFragment;
    }
}
