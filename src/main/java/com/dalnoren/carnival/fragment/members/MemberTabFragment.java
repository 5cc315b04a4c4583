/*
 * Member goods tab that puts a goods list in the content area and the filter panel in a right-side
 * drawer, and passes tab, sort, search and filter changes on to the list. After injection,
 * initViewsAndEvents attaches the presenter, reads the starting tab, brand and category from the
 * arguments, builds the views and asks the presenter to load options. initFragments,
 * loadInitialFilters and the loading and member-state methods are exposed through
 * MemberFilterContract.View. Changes reach the list through GoodsListFragment setters, followed by
 * a handler message 0 that runs the refresh. The committed brand and category maps kept here are
 * pushed into the panel each time the drawer opens and are replaced on confirm.
 */
package com.dalnoren.carnival.fragment.members;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.ui.PeripheralStoresActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.SettingUtils;
import com.dalnoren.carnival.utils.SystemUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalMemberTabLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class MemberTabFragment extends BaseFragment implements MemberFilterContract.View{

    @Inject
    GoodsListPresenter presenter;
    private CarnivalMemberTabLayout tabLayout;
    private DrawerLayout drawerLayout;
    private FrameLayout contentFrame;
    private LinearLayout notMemberLayout;
    private TextView registerText;
    private EditText searchEdit;
    private FragmentManager fragmentManager;
    /**
     * Selected top tab. Tabs 4, 5 and -1 can show the register prompt instead of goods.
     */
    private int memberTab = 0;
    /**
     * Sort value from the tab layout. It is reset to 0 whenever the top tab changes.
     */
    private int subTab = 0;
    private int brandId = 0;
    private int classifyType = 0;//品类，1表示男，2表示女
    /**
     * Committed ids, with each key equal to its value. loadInitialFilters seeds them, and a
     * confirm from the panel replaces them.
     */
    private LinkedHashMap<Integer,Integer> selectedBrands = new LinkedHashMap<>();
    private LinkedHashMap<Integer,Integer> selectedClassifies = new LinkedHashMap<>();

    private MemberFilterGoodsFragment filterFragment;
    private GoodsListFragment goodsFragment;

    /**
     * Message 0 means refresh the goods list; it does nothing before goodsFragment exists. Some
     * callers remove pending 0 messages first so a burst of changes yields one refresh.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 0 && goodsFragment != null) {
                goodsFragment.refresh();
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_layout;
    }

    @Override
    protected void initData() {
        ((MainActivity)getActivity()).getComponent().inject(this);
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Attached first so the presenter has a view. unsubscribe is called in onDestroyView.
        presenter.attachView(this, disposables);

        // The activity's fragment manager is used, so the added fragments belong to the activity
        // and are placed into this fragment's frames by id.
        fragmentManager = getActivity().getSupportFragmentManager();

        Bundle args = getArguments();
        if (args != null){
            // Missing arguments leave the tab, brand and category at 0.
            memberTab = args.getInt("tag",0);
            brandId = args.getInt("brand",0);
            classifyType = args.getInt("classify",0);
        }
        initView(rootView);
        initLoadingDialog();
        initEvents();
        presenter.loadOptions();
    }

    @Override
    public void loadInitialFilters() {
        // A brand id of 0 means no brand. Category type 1 selects every men's option id and type 2
        // every women's one, so type 1 with men's ids {3, 4} gives {3:3, 4:4}. Entries are added
        // to the existing maps, and the presenter's options must already be loaded.
        if (brandId != 0){
            selectedBrands.put(brandId,brandId);
        }

        if (classifyType == 1){
            for (Options options : presenter.getOptions().getMens()){
                selectedClassifies.put(options.getId(),options.getId());
            }
        }else if (classifyType == 2){
            for (Options options : presenter.getOptions().getWomens()){
                selectedClassifies.put(options.getId(),options.getId());
            }
        }
    }

    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void showLoading() {
        // Avoids calling show on a dialog that is already visible.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void refreshMemberState() {
        updateMemberView();
    }

    private void updateMemberView() {

        // Only tabs 4, 5 and -1 are gated. They show the register prompt when no grade is stored
        // and the setting check returns true. Every other tab always shows the content.
        if (memberTab == 4 || memberTab == 5 || memberTab == -1) {
            if (TextUtils.isEmpty(UserUtils.getStringKey(getActivity(), UserUtils.GRADE))
                    && SettingUtils.getIsOpen(getActivity())) {
            /*不显示主界面内容,显示入驻提示view*/
                notMemberLayout.setVisibility(View.VISIBLE);
                contentFrame.setVisibility(View.GONE);
            } else {
                contentFrame.setVisibility(View.VISIBLE);
                notMemberLayout.setVisibility(View.GONE);
            }
        }else {
            contentFrame.setVisibility(View.VISIBLE);
            notMemberLayout.setVisibility(View.GONE);
        }
    }

    private void initView(View rootView) {
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        drawerLayout.setScrimColor(ContextCompat.getColor(getActivity(), R.color.drawerLayout_white));
        tabLayout = (CarnivalMemberTabLayout) rootView.findViewById(R.id.goods_tab_layout);
        tabLayout.setTabValue(memberTab);
        tabLayout.setCarnivalTabLayoutOnClickListener(tabListener);
        /**内容容器*/
        contentFrame = rootView.findViewById(R.id.content_frame1);
        FrameLayout content_frame = rootView.findViewById(R.id.content_frame);
        SystemUtils.setDrawerLeftEdgeSize(getActivity(), content_frame);
        /**没入驻view*/
        notMemberLayout = rootView.findViewById(R.id.ll_not_member);
        registerText = (TextView)rootView.findViewById(R.id.tv_member_register);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),PeripheralStoresActivity.class);
                startActivity(intent);
            }
        });
        /**搜索*/
        searchEdit = rootView.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input searches with an empty keyword.
                // Each keystroke drops any pending refresh and queues a new one. Before the goods
                // list exists there is nothing to search.
                String str = s.toString().trim();
                if (goodsFragment == null) return;
                if(TextUtils.isEmpty(str)){
                    goodsFragment.setKeyword("");
                }else{
                    goodsFragment.setKeyword(str);
                }
                handler.removeMessages(0);
                handler.sendEmptyMessage(0);
            }
        });

        updateMemberView();
    }

    CarnivalMemberTabLayout.MemberTabClickListener tabListener = new CarnivalMemberTabLayout.MemberTabClickListener() {

        @Override
        public void onPriceTypeChanged(int sort) {
            subTab = sort;
            if (goodsFragment != null){
                goodsFragment.setSort(subTab);
            }
            handler.sendEmptyMessage(0);
            updateMemberView();
        }

        @Override
        public void onTabValueSelected(int tab) {
            // memberTab is set before updateMemberView so the gate uses the new tab. The sort goes
            // back to 0, and the list gets the new tag before a single refresh is queued.
            memberTab = tab;
            updateMemberView();
            subTab = 0;
            if (goodsFragment != null){
                goodsFragment.setSort(subTab);
                goodsFragment.setTag(memberTab);
            }
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onFilterClick(View view) {
            // When no options are loaded, the drawer stays shut and a reload is requested. The
            // drawer opens only on a later tap.
            if (presenter.getOptions() != null){
                openDrawerLayout(view);
            }else {
                presenter.loadOptions();
            }
        }

    };

    public void openDrawerLayout(View view) {
        // An open drawer is closed. Otherwise the committed maps are pushed into the panel first,
        // so it opens showing them.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            if (filterFragment != null){
                filterFragment.applyFilter(selectedBrands,selectedClassifies);
            }
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void initFragments() {
        // The content fragment is added first, so goodsFragment exists before the filter panel can
        // confirm.
        addContentFragment();
        addFilterFragment();
    }

    private void addContentFragment() {
        // The list is built from the current brand id, category map, tab and sort. Later changes
        // reach it only through its setters.
        goodsFragment = GoodsListFragment.newInstance(brandId,selectedClassifies,memberTab,subTab);
        fragmentManager.beginTransaction().add(R.id.content_frame1,goodsFragment).commit();
    }

    private void addFilterFragment() {
        filterFragment = MemberFilterGoodsFragment.newInstance(brandId,classifyType);
        fragmentManager.beginTransaction().add(R.id.content_frame,filterFragment).commit();
        // The listener is set right after commit. commit runs asynchronously, so the listener is
        // in place before the panel's views are created.
        filterFragment.setFilterListener(new MemberFilterGoodsFragment.FilterListener() {
            @Override
            public void onConfirm(HashMap<Integer, Integer> brandMap, HashMap<Integer, Integer> classifyMap) {
                // Copies into this fragment's own maps, so later edits to the panel's maps do not
                // change these.
                selectedBrands.clear();
                selectedClassifies.clear();
                selectedBrands.putAll(brandMap);
                selectedClassifies.putAll(classifyMap);
                if (goodsFragment != null){
                    // The list gets the panel's maps, then the drawer closes and a refresh runs
                    // 250 ms later. If the list does not exist yet, the selection is still saved
                    // but the drawer stays open.
                    goodsFragment.setBrandSelected(brandMap);
                    goodsFragment.setClassifySelected(classifyMap);
                    if (drawerLayout != null){
                        drawerLayout.closeDrawer(Gravity.END);
                    }
                    handler.sendEmptyMessageDelayed(0,250);
                }
            }

            @Override
            public void onClose() {
                if (drawerLayout.isDrawerOpen(Gravity.END)){
                    drawerLayout.closeDrawer(Gravity.END);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        MyToast.showToast(getActivity(),msg);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unsubscribed before the base class tears down the view.
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public MemberFilterGoodsFragment getFilterFragment() {
        return filterFragment;
    }

    @Override
    public GoodsListFragment getGoodsFragment() {
        return goodsFragment;
    }

    private void initEvents() {}
}
