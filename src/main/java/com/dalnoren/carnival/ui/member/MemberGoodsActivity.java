/*
 * Hosts the member goods screen: a title bar with goods-type tabs, a search box and a filter
 * button, a goods list fragment in content_frame1, and a filter fragment in an end-side drawer in
 * content_frame. initData reads the tag, brand, classify and type extras, builds the views and
 * listeners, then asks the injected presenter to load goods options. Tab, sort, search and filter
 * actions write their values into the goods fragment and then post message 0 to the handler, which
 * calls refreshGoods. brandFilters and classifyFilters hold the last confirmed filter choices and
 * are pushed back into the filter fragment each time the drawer opens.
 */
package com.dalnoren.carnival.ui.member;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.SystemUtils;
import com.dalnoren.carnival.widget.MemberTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class MemberGoodsActivity extends BaseActivity implements MemberGoodsContract.MemberGoodsView {

    @BindView(R.id.btn_to_car)
    ImageView btnToCar;
    @BindView(R.id.btn_to_top)
    ImageView btnToTop;

    private DrawerLayout drawerLayout;
    private MemberFilterGoodsFragment filterFragment;
    private MemberGoodsFragment goodsFragment;
    private MemberTabLayout tabLayout;
    private FrameLayout goodsContainer;

    /**
     * tagId comes from the "tag" extra and reaches the fragment as its tag. sortType is the
     * sort type passed to setSort, and 0 is the value restored on a type switch.
     */
    private int tagId = 0;
    private int sortType = 0;
    /**
     * 0 from a missing "brand" extra means no brand preset; any other value becomes the single
     * default brand filter.
     */
    private int brandId = 0;//品牌
    /**
     * Only 1 and 2 have an effect in loadFilterDefaults, where they pick the men's or women's
     * option list; any other value adds no category defaults.
     */
    private int classifyId = 0;//品类
    /**
     * Defaults to 1, both here and when the "type" extra is missing.
     */
    private int goodsType = 1;

    /**
     * Key and value are the same id, so the map works as an insertion-ordered set of selected ids;
     * putting an id twice keeps one entry.
     */
    private LinkedHashMap<Integer, Integer> brandFilters = new LinkedHashMap<>();//存储筛选品牌
    private LinkedHashMap<Integer, Integer> classifyFilters = new LinkedHashMap<>();//存储筛选品类
    private FragmentManager fragmentManager;
    private ImageView backButton;
    private EditText searchEdit;

    /**
     * Filled in by MemberGoodsActivity_MembersInjector during initInjector, so it is only usable
     * from initData onward.
     */
    @Inject
    GoodsOptionsPresenter presenter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so refreshGoods always runs there; message 0 is the only code handled and means
     * "reload the goods list".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (goodsFragment != null) {
                    goodsFragment.refreshGoods();
                }
            }
        }
    };
    MemberTabLayout.CarnivalTabLayoutOnClickListener tabClickListener = new MemberTabLayout.CarnivalTabLayoutOnClickListener() {
        @Override
        public void onTabSelected(int id) {//商品类型
            goodsType = id;
            sortType = 0;//切换类型后重置排序
            if (goodsFragment != null) {
                // The sort is pushed before the type so the fragment already holds both new values
                // when the queued refresh runs.
                goodsFragment.setSort(sortType);
                goodsFragment.setGoodsType(goodsType);
            }
            // Dropping any pending refresh before posting means several tab taps made before the
            // looper gets to the queue produce a single reload.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onPriseTypeChanged(int type) {
            sortType = type;
            if (goodsFragment != null) {
                goodsFragment.setSort(sortType);
            }
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFilterClick() {
            if (presenter.getGoodsOptions() != null) {//初始化完成后
                toggleDrawer();
            } else {
                // While options are not yet loaded, a tap only starts loading them and the drawer
                // stays closed for this tap.
                presenter.loadGoodsOptions();
            }
        }
    };

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.member_color)
                .statusBarDarkFont(true)
                .init();
        // Attached before loadGoodsOptions below, so any view callback the load triggers finds the
        // view set.
        presenter.attachView(this, disposables);

        fragmentManager = getSupportFragmentManager();

        // Extras are read before initViews because initViews puts tagId on the tab layout.
        tagId = getIntent().getIntExtra("tag", 0);
        brandId = getIntent().getIntExtra("brand", 0);//品牌
        classifyId = getIntent().getIntExtra("classify", 0);//品类
        goodsType = getIntent().getIntExtra("type", 1);

        initViews();
        // The dialog is set up before the options load starts, so a showLoading during that load
        // shows the configured message.
        initLoadingDialog();
        initListeners();
        // start loading options
        presenter.loadGoodsOptions();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list_goods;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the badge catches up with cart changes made on other screens.
        updateCartBadge();
    }

    public void updateCartBadge() {
        // The car button is drawn selected while the stored cart red-dot count is above 0, and
        // unselected at 0 or below.
        btnToCar.setSelected(preferencesHelper.getCartRedDot() > 0);
    }

    @Override
    public void loadFilterDefaults() {
        // Reads presenter.getGoodsOptions() with no null check, so it may only run once options
        // are loaded; entries are added without clearing, so a repeat call keeps earlier ids.
        // Example: brand extra 7 and classify extra 2, with women's option ids 4 and 5, give
        // brandFilters {7=7} and classifyFilters {4=4, 5=5}.
        if (brandId != 0) {
            brandFilters.put(brandId, brandId);
        }
        if (classifyId == 1) {
            for (Options options : presenter.getGoodsOptions().getMens()) {
                classifyFilters.put(options.getId(), options.getId());
            }
        } else if (classifyId == 2) {
            for (Options options : presenter.getGoodsOptions().getWomens()) {
                classifyFilters.put(options.getId(), options.getId());
            }
        }
    }

    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // The guard skips show when the dialog is already on screen, so overlapping loads do not
        // call show twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showContent() {
        // The goods area is made visible only from here.
        goodsContainer.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.drawerLayout_white));

        //标题栏
        tabLayout = findViewById(R.id.goods_tab_layout);
        backButton = findViewById(R.id.iv_back);
        searchEdit = findViewById(R.id.et_search);

        // The tab layout carries tagId as its view tag.
        tabLayout.setTag(tagId);
        tabLayout.setCarnivalTabLayoutOnClickListener(tabClickListener);

        //商品展示区域
        goodsContainer = findViewById(R.id.content_frame1);

        //筛选区域的滑动返回区域定义
        FrameLayout drawerContent = findViewById(R.id.content_frame);
        SystemUtils.setDrawerLeftEdgeSize(this, drawerContent);
    }

    private void initListeners() {
        btnToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted sticky and before MainActivity starts, so a subscriber that
                // registers there after this post still receives it.
                EventBus.getDefault().postSticky(new EntityHolders.EmptyHolder());
                viewDisplay.showActivity(context, "MainActivity");
            }
        });
        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsFragment != null) {
                    goodsFragment.scrollToTop();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a search; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String inputStr = searchEdit.getText().toString();
                    if (goodsFragment != null) {
                        goodsFragment.setKeyword(inputStr);
                    }
                    // The search keyword is stored in the fragment before the tab reset and the
                    // refresh post, so the next reload sends it.
                    tabLayout.setTab(0);
                    handler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
        });

    }

    public void toggleDrawer() {
        // Before opening, the filter fragment is given the last confirmed selections, so choices
        // left unconfirmed at the previous close are discarded.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            if (filterFragment != null) {
                filterFragment.restoreSelection(brandFilters, classifyFilters);
            }
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void showFragments() {
        // The goods fragment receives classifyFilters as it stands now, so loadFilterDefaults must
        // run before this for its category defaults to reach the first request.
        addGoodsFragment();
        addFilterFragment();
    }

    private void addGoodsFragment() {
        goodsFragment = MemberGoodsFragment.newInstance(brandId, classifyFilters, tagId,
                sortType, goodsType);
        // commit only schedules the transaction: goodsFragment is assigned at once, but its
        // onCreate and views come later, which is why refreshGoods checks for a missing adapter.
        fragmentManager.beginTransaction().add(R.id.content_frame1, goodsFragment).commit();
    }

    private void addFilterFragment() {
        filterFragment = MemberFilterGoodsFragment.newInstance(brandId, classifyId);
        fragmentManager.beginTransaction().add(R.id.content_frame, filterFragment).commit();

        filterFragment.setFilterListener(new MemberFilterGoodsFragment.FilterListener() {
            @Override
            public void onFilterConfirm(HashMap<Integer, Integer> brands, HashMap<Integer, Integer> classifies,
                                        int discount, String priceEnd, String priceStart) {
                // Clearing before putAll drops ids the user deselected instead of merging them
                // with the old choice.
                brandFilters.clear();
                classifyFilters.clear();
                brandFilters.putAll(brands);
                classifyFilters.putAll(classifies);
                if (goodsFragment != null) {
                    goodsFragment.setBrandFilters(brands);
                    goodsFragment.setClassifyFilters(classifies);
                    goodsFragment.setDiscount(discount);
                    goodsFragment.setPriceEnd(priceEnd);
                    goodsFragment.setPriceStart(priceStart);
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.END);
                    }
                    // The drawer is asked to close first and the reload runs 250 ms later; when
                    // goodsFragment is null the confirmed filters are stored here but the drawer
                    // stays open and nothing reloads.
                    handler.sendEmptyMessageDelayed(0, 250);
                }
            }

            @Override
            public void onBackClick() {
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes back presses first, so back closes the filter panel before it can
        // leave the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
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
        // Reports the resume and pause to the analytics agent in step with the lifecycle.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its subscriptions before the base activity is torn down.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public MemberFilterGoodsFragment getFilterFragment() {
        return filterFragment;
    }

    @Override
    public MemberGoodsFragment getGoodsFragment() {
        return goodsFragment;
    }
}
