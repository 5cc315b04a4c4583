/*
 * Shows the user's orders as a tabbed pager, with one page per title in the order_tab string
 * array. Each page is a PlaceholderFragment for the order type at the same index in tabTypes.
 * initData attaches the presenter, then sets up the title bar, the tabs and the fragment list, and
 * only then builds the adapter from that list. The presenter's progress-dialog calls map to
 * BaseActivity's loading dialog. Resume and pause are reported to the analytics agent.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MineOrdersActivity extends BaseActivity implements XTabLayout.OnTabSelectedListener, MineOrderContract.View {

    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    CarnivalTitleBar titleBar;
    @BindView(R.id.tl_tab)
    XTabLayout xTabLayout;
    @Inject
    MineOrderPresenter presenter;

    private String[] tabTitles = null;
    private MineOrdersActivity.OrderPagerAdapter pagerAdapter;
    /**
     * Order type per tab index: tab i gets tabTypes[i], so order_tab may hold at most four titles.
     */
    public Integer[] tabTypes = new Integer[]{0, 1, 3, 6};
    /**
     * Filled by initTabs and read directly by the pager adapter.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_orders;
    }

    @Override
    protected void initData() {
        // Attached first so the presenter has the view and the activity's disposables before
        // anything else can call it.
        presenter.attachView(this, disposables);
        tabTitles = getResources().getStringArray(R.array.order_tab);
        initTitleBar();
        initTabs();
        // With four tabs, a limit of 3 keeps every page alive once created, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MineOrdersActivity.OrderPagerAdapter(fragments, tabTitles, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Linked after setAdapter, so the tab layout can follow the pager's pages and titles.
        xTabLayout.setupWithViewPager(mViewPager);
    }

    private void initTabs() {

        for (int i = 0; i < tabTitles.length; i++) {
            xTabLayout.addTab(xTabLayout.newTab());
            // Each tab is selected as it is added; the select after the loop returns the selection
            // to the first tab.
            xTabLayout.getTabAt(i).select();
            fragments.add(PlaceholderFragment.newInstance(tabTypes[i]));
        }
        xTabLayout.getTabAt(0).select();

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    public void initTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initData calls initTitleBar before initTabs, so this listener is already set when
        // initTabs selects each tab.
        xTabLayout.setOnTabSelectedListener(this);
    }


    /**
     * Serves pages straight from the list it was given, so that list must be filled before the
     * pager asks for items. Titles use the same positions, so titles must be at least as long as
     * the list.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        String[] titles;

        public OrderPagerAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return (fragments == null || fragments.isEmpty()) ? 0 : fragments.size();
        }

    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showOrders(Object data) {

    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoading();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public QuickAdapter getAdapter() {
        return null;
    }

    @Override
    public int getSectionNumber() {
        return 0;
    }

    @Override
    public void removeOrderItem(int section, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to the analytics agent after the framework has handled it.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
