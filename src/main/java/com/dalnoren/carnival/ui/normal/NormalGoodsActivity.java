/*
 * Hosts the goods list and a right-hand filter drawer. It keeps the applied brand and classify
 * filters and pushes them into the list fragment. initData attaches the presenter, reads the
 * launch extras, wires the views and asks the presenter to load the filter options. prepareFilters
 * reads those options, and initFragments hands the filters built there to the new list fragment,
 * so it belongs after prepareFilters. Tab, sort, search and filter events update the list
 * fragment's fields and then post message 0, which the handler turns into refreshGoods on the main
 * thread.
 */
package com.dalnoren.carnival.ui.normal;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.dalnoren.carnival.widget.NormalTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class NormalGoodsActivity extends BaseActivity implements GoodsContract.GoodsContractView {
    /** 请求标识*/
    private int tag = 1;
    /** 排序标识*/
    private int sortType = 0;
    /** 品牌id筛选*/
    private int brandId = 0;
    /** 分类id筛选*/
    private int classifyId = 0;
    /** 商品类型*/
    private int goodsType = 1;

    /** 品牌集合*/
    private LinkedHashMap<Integer, Integer> brandFilters = new LinkedHashMap<>();
    /** 分类集合*/
    private LinkedHashMap<Integer, Integer> classifyFilters = new LinkedHashMap<>();

    /**
     * The two buttons are bound by NormalGoodsActivity_ViewBinding; every other view comes from
     * findViewById in findViews.
     */
    @BindView(R.id.btn_to_car)
    ImageView btnToCar;

    @BindView(R.id.btn_to_top)
    ImageView btnToTop;

    private NormalTabLayout tabLayout;
    private DrawerLayout drawerLayout;
    private FrameLayout goodsContainer;
    private GoodsListFragment goodsFragment;
    private NormalFilterGoodsFragment filterFragment;

    private ImageView backButton;
    private EditText searchEdit;

    private FragmentManager fragmentManager;

    /**
     * Injected through NormalGoodsActivityInjector and attached to this view in initData.
     */
    @Inject
    NormalPagePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_list_goods;
    }


    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.member_color_black).statusBarDarkFont(false).init();
        // This activity's disposables are shared with the presenter, so its subscriptions live in
        // the same container.
        presenter.attachView(this, disposables);

        fragmentManager = getSupportFragmentManager();

        // Missing extras fall back to tag 1, no brand, no classify and type 1.
        tag = getIntent().getIntExtra("tag", 1);
        brandId = getIntent().getIntExtra("brand", 0);
        classifyId = getIntent().getIntExtra("classify", 0); //1：男士，2：女士
        goodsType = getIntent().getIntExtra("type", 1);

        // findViews must run before bindListeners, which sets listeners on the views that
        // findViews looks up.
        findViews();
        initLoadingDialog();
        bindListeners();
        //加载筛选数据
        presenter.loadGoodsOptions();
    }

    @Override
    protected void initInjector(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the cart badge follows the stored count whenever the screen comes
        // back.
        refreshCartDot();
    }

    public void refreshCartDot() {
        // The cart button is selected only when the stored count is above 0.
        btnToCar.setSelected(preferencesHelper.getCartRedDot() > 0);
    }

    /**
     * 根据传入的品牌和分类预先填充筛选集合
     */
    @Override
    public void prepareFilters() {
        // Each map uses the id as both key and value. With classifyId 1 every men's option id is
        // added, and with 2 every women's option id; any other value adds none. The options must
        // already be loaded, because getGoodsOptions() is dereferenced. A second call adds to the
        // maps without clearing them.
        if (brandId != 0) {
            brandFilters.put(brandId, brandId);
        }
        if (classifyId == 1) { //1：男性
            for (Options option : presenter.getGoodsOptions().getMens()) {
                classifyFilters.put(option.getId(), option.getId());
            }
        } else if (classifyId == 2) { //2：女性
            for (Options option : presenter.getGoodsOptions().getWomens()) {
                classifyFilters.put(option.getId(), option.getId());
            }
        }
    }

    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // The isShowing check stops repeated calls from showing the dialog again.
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
        goodsContainer.setVisibility(View.VISIBLE);
    }

    private void findViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.drawerLayout_white));


        tabLayout = (NormalTabLayout) findViewById(R.id.goods_tab_layout);

        backButton = (ImageView) findViewById(R.id.iv_back);
        searchEdit = (EditText) findViewById(R.id.et_search);

        tabLayout.setCarnivalTabLayoutOnClickListener(tabListener);
        goodsContainer = (FrameLayout) findViewById(R.id.content_frame1);

        SystemUtils.setDrawerLeftEdgeSize(this, (FrameLayout) findViewById(R.id.content_frame));
    }

    private void bindListeners() {
        btnToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted sticky, so a subscriber that registers after the main screen
                // opens still receives it.
                EventBus.getDefault().postSticky(new EntityHolders.EmptyHolder());
                viewDisplay.showActivity(NormalGoodsActivity.this.context, "MainActivity");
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
                // Only the Done action searches. It stores the keyword, sets the tab to 1 and
                // posts a reload, and returning true consumes the action. Other actions return
                // false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String key = searchEdit.getText().toString();
                    if (goodsFragment != null) {
                        //设置关键词
                        goodsFragment.setKeyword(key);
                    }
                    tabLayout.setTab(1);
                    handler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Message 0 is the only message handled, and it reloads only if the list fragment exists.
     * Posting instead of calling directly lets removeMessages drop a reload that is still pending.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && goodsFragment != null) {
                goodsFragment.refreshGoods();
            }
        }
    };

    NormalTabLayout.CarnivalTabLayoutOnClickListener tabListener = new NormalTabLayout.CarnivalTabLayoutOnClickListener() {
        //tab切换监听
        @Override
        public void onTabSelected(int position) {
            // The tab position becomes the goods type as it is, and sort goes back to 0 on every
            // tab change.
            goodsType = position;
            sortType = 0; //排序还原
            if (goodsFragment != null) {
                goodsFragment.setSort(sortType);
                goodsFragment.setType(goodsType);
            }
            //先去除未处理的刷新消息，再重新发送
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
        //排序切换监听
        @Override
        public void onPriseTypeChanged(int priseType) {
            // A sort change posts its reload without first removing pending messages.
            sortType = priseType;
            if (goodsFragment != null) {
                goodsFragment.setSort(sortType);
            }
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFilterClick() {
            // If the options are not loaded yet, the drawer stays closed and the options are
            // requested again; a later tap opens it.
            if (presenter.getGoodsOptions() != null) {
                toggleDrawer();
            } else {
                presenter.loadGoodsOptions(); //重新请求筛选数据
            }
        }
    };

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            // The panel is given the activity's current maps before it opens.
            if (filterFragment != null) {
                filterFragment.restoreSelection(brandFilters, classifyFilters);
            }
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /** 初始化 商品列表和筛选面板fragment*/
    @Override
    public void initFragments() {
        addGoodsFragment();
        addFilterFragment();
    }

    private void addGoodsFragment() {
        // Uses sortType and goodsType as they stand at this point, so an earlier tab change
        // carries into the first load.
        goodsFragment = GoodsListFragment.newInstance(brandId, classifyFilters, tag, sortType, goodsType);
        // The list goes into content_frame1 and the filter panel into content_frame.
        fragmentManager.beginTransaction().add(R.id.content_frame1, goodsFragment).commit();
    }

    private void addFilterFragment() {
        filterFragment = NormalFilterGoodsFragment.newInstance(brandId, classifyId);
        fragmentManager.beginTransaction().add(R.id.content_frame, filterFragment).commit();
        filterFragment.setListener(new NormalFilterGoodsFragment.FilterListener() {
            @Override
            public void onFilter(HashMap<Integer, Integer> brandCodes, HashMap<Integer, Integer> classifyCodes, int discount, String priceMax, String priceMin) {
                // The activity keeps its own copy, which toggleDrawer later hands back to the
                // panel.
                brandFilters.clear();
                classifyFilters.clear();
                brandFilters.putAll(brandCodes);
                classifyFilters.putAll(classifyCodes);
                // If no list fragment exists yet, only the activity's maps change and nothing
                // reloads.
                if (goodsFragment != null) {
                    goodsFragment.setBrandFilters(brandCodes);
                    goodsFragment.setClassifyFilters(classifyCodes);
                    goodsFragment.setDiscount(discount);
                    goodsFragment.setPriceMax(priceMax);
                    goodsFragment.setPriceMin(priceMin);
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(GravityCompat.END);
                    }
                    // The reload is posted 250 ms later, after the drawer has started closing.
                    handler.sendEmptyMessageDelayed(0, 250);
                }
            }

            @Override
            public void onBack() {
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; only with it closed does the press reach the
        // default handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are paired with the analytics agent so it can time the session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its subscriptions before the activity is torn down.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showToast(String text) {
        MyToast.showToast(this, text);
    }

    @Override
    public NormalFilterGoodsFragment getFilterFragment() {
        return filterFragment;
    }

    @Override
    public GoodsListFragment getGoodsFragment() {
        return goodsFragment;
    }
}
