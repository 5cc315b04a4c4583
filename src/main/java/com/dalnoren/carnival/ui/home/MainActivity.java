/*
 * Hosts the home screen's bottom tab bar and keeps one fragment per tab in a single container.
 * Tabs are switched by hiding the shown fragment and adding or showing the chosen one, not by
 * recreating it. initData attaches the presenter, listens to the radio group and adds the home
 * fragment as the current one. A checked button maps to a tab index, selectTab builds that tab's
 * fragment on first use and hands a fresh transaction to the presenter, which commits it and
 * records the fragment back through setCurrentFragment. The cart badge is redrawn from a stored
 * count on resume and on each count event.
 */
package com.dalnoren.carnival.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.fragment.ClassFragment;
import com.dalnoren.carnival.fragment.CollectFragment;
import com.dalnoren.carnival.fragment.MainFragment;
import com.dalnoren.carnival.fragment.MineFragment;
import com.dalnoren.carnival.ui.cart.CartFragment;
import com.dalnoren.carnival.utils.PreferencesHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A {@link BaseActivity}
 * 底部导航的MainActivity
 * 切换Tab时不重新创建Fragment，而是使用 Fragment transaction 的 add() 方法将Fragment添加进去
 * ，然后使用show()和 hide()方法切换显示的Fragment
 *
 */
public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, MainContract.MainView {

    @BindView(R.id.home_group)
    RadioGroup homeGroup;

    @BindView(R.id.btn_home)
    BGABadgeRadioButton homeButton;

    @BindView(R.id.btn_cart)
    BGABadgeRadioButton cartButton;
    
    /**
     * Holds the hide, add and show logic for tab switches and reads the shown fragment back from
     * this activity through getCurrentFragment and setCurrentFragment.
     */
    @Inject
    MainPresenterImpl presenter;

    private MainFragment mainFragment;
    private ClassFragment classFragment;
    private MineFragment mineFragment;
    private CollectFragment collectFragment;
    private CartFragment cartFragment;
    private View.OnClickListener clickListener;
    private Handler handler = new Handler();

    private ImageView tabIconOne;
    private ImageView tabIconTwo;
    private ImageView tabIconThree;
    private ImageView tabIconFour;

    private TextView tabLabelOne;
    private TextView tabLabelTwo;
    private TextView tabLabelThree;
    private TextView tabLabelFour;

    private RelativeLayout[] tabLayouts;

    private Fragment[] fragments;

    private int currentTab = 0;
    private int lastTab = 0;

    /**
     * The fragment now in the container; the presenter hides it on the next switch and compares
     * against it to skip a switch to the same fragment, so it must be set before the first tab
     * change.
     */
    Fragment currentFragment;

    //数据缓存持久化(SharePreference)
    @Inject
    PreferencesHelper preferencesHelper2;

    @Override
    protected void initInjector(ActivityComponent component) {
        // Hands this activity to the component, which fills the @Inject fields, including
        // presenter and preferencesHelper2.
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    //绑定 presenter、设置 Tab 监听并添加首页 Fragment
    @Override
    protected void initData() {
        //友盟统计设置
        com.umeng.analytics.MobclickAgent.setDebugMode(false);

        // Passes the activity's own disposables, so the presenter's detachView disposes the same
        // container that the activity holds.
        presenter.attachView(this, disposables);
        homeGroup.setOnCheckedChangeListener(this);
        // Reuses an existing home fragment instead of creating another one if initData runs again.
        if (mainFragment == null)
            mainFragment = new MainFragment();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Adding only when not yet added avoids adding the same fragment twice, and recording it
        // as current gives the first tab change a fragment to hide.
        if (!mainFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, mainFragment).commit();
            setCurrentFragment(mainFragment);
        }
    }

    private void initFragments() {
        mainFragment = new MainFragment();
        classFragment = new ClassFragment();
        mineFragment = new MineFragment();
        collectFragment = new CollectFragment();

        fragments = new Fragment[]{mainFragment, classFragment, mineFragment, collectFragment};

        //首页 Fragment 尚未添加时，添加并显示
        if (!mainFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mainFragment)
                    .show(mainFragment)
                    .commit();
        }
    }

    /**
     * The permission request waits 1000 ms, is dropped on pause and posted again on every resume.
     * The badge is refreshed at once, so counts changed on other screens show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStoragePermission();
            }
        }, 1000);
        refreshCartBadge();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        // A null token clears every pending callback on this handler, so a permission request
        // posted by an earlier resume cannot fire after the screen has left the foreground.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks for write and read storage access together. Granting needs no action; a denial shows a
     * dialog whose positive button opens this app's settings page and whose negative button only
     * closes it.
     */
    private void requestStoragePermission() {
        // 请求访问设备的存储权限，PermissionCallback 回调中实现打开和关闭时需要的的自定义行为
        requestPermissionsWithCallback(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage(R.string.permission_storage)
                        .setPositiveButton(getString(R.string.to_setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A package URI built from this app's package name opens the
                                // settings screen on this app's details page.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the five radio buttons to tab indexes 0 to 4 in the order home, btn_classif,
        // collect, cart, mine; any other id falls through and changes nothing. For example,
        // checking btn_cart calls selectTab(3), which shows cartFragment.
        switch (checkedId) {
            case R.id.btn_home:
                selectTab(0);
                break;
            case R.id.btn_classif:
                selectTab(1);
                break;
            case R.id.btn_collect:
                selectTab(2);
                break;
            case R.id.btn_cart:
                selectTab(3);
                break;
            case R.id.btn_mine:
                selectTab(4);
                break;
        }
    }

    /**
     * 切换到所选 Tab 对应的 Fragment，需要时先创建
     */
    private void selectTab(int tab) {
        // Each case creates its fragment only on first selection and keeps it in a field, so later
        // switches reuse the same instance and its state. A new transaction is begun for every
        // switch because a committed transaction cannot be committed again.
        FragmentTransaction transaction;
        switch (tab) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                //调用 showFragment 方法进行替换并展示
                presenter.showFragment(transaction, mainFragment);
                break;
            case 1:
                if (classFragment == null) {
                    classFragment = new ClassFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                presenter.showFragment(transaction, classFragment);
                break;
            case 2:
                if (collectFragment == null) {
                    collectFragment = new CollectFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                presenter.showFragment(transaction, collectFragment);
                break;
            case 3:
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                presenter.showFragment(transaction, cartFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                presenter.showFragment(transaction, mineFragment);
                break;
        }
    }



    /**
     * Runs on the main thread because refreshCartBadge changes a view; the holder's contents are
     * ignored and the count is read again from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.NumberHolder holder) {
        refreshCartBadge();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If a sticky empty-holder event is present, a new intent switches to the cart tab, since
        // checking the button fires onCheckedChanged and so selectTab(3). The event is only read
        // here, not removed, and the homeGroup check skips the switch when the views are not
        // bound.
        EntityHolders.EmptyHolder emptyHolder = EventBus.getDefault().getStickyEvent(EntityHolders.EmptyHolder.class);
        if (emptyHolder != null && homeGroup != null) {
            homeGroup.check(R.id.btn_cart);
        }
    }

    public void refreshCartBadge() {
        // Reads the count from preferences rather than from an event, so the badge matches what is
        // stored; for example, 3 shows the text "3", while 0 or a negative value hides the badge.
        int num = preferencesHelper2.getCartRedDot();
        if (num > 0) {
            cartButton.showTextBadge(num + "");
        } else {
            cartButton.hiddenBadge();
        }
    }

    private void noOp() {

    }

    /**
     * 记录当前展示的Fragment
     */
    @Override
    public void setCurrentFragment(Fragment fragment) {
        // Called by initData for the first fragment and by the presenter after each committed
        // switch.
        this.currentFragment = fragment;
    }

    /**
     * @return 返回当前页面
     */
    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
