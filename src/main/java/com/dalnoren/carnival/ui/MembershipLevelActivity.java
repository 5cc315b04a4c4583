/*
 * Shows membership levels in two linked ClipViewPagers, a card pager backed by BenefitPagerAdapter
 * and a level pager backed by MembershipPagerAdapter. Both open at the level named by the "level"
 * intent extra. Each pager's page-selection listener moves the other pager to the same position,
 * so swiping either pager, or tapping the prev or next text, keeps the two in step. Touches on the
 * surrounding page container are forwarded to the level pager. The title bar's right action opens
 * SpecialstatementActivity.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.BenefitPagerAdapter;
import com.dalnoren.carnival.adapter.MembershipPagerAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.utils.ScalePageTransformer;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.ClipViewPager;
import com.dalnoren.carnival.utils.ScaleTransformer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡
 */

public class MembershipLevelActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private ClipViewPager cardPager, levelPager;
    private BenefitPagerAdapter cardAdapter;
    private MembershipPagerAdapter levelAdapter;
    private TextView prevButton, nextButton;
    private List<View> pageViews = new ArrayList<>();
    /**
     * Drawables indexed by level 0–3, in colour and in grey. The first entry is the same drawable
     * in both arrays.
     */
    private int[] colorIcons = {R.drawable.icon_common_pre_orange, R.drawable.icon_silver_pre_orange,
            R.drawable.icon_gold_pre_orange, R.drawable.icon_honor_pre_orange};
    private int[] greyIcons = {R.drawable.icon_common_pre_orange, R.drawable.icon_silver_pre_grey,
            R.drawable.icon_gold_pre_grey, R.drawable.icon_honor_pre_grey};
    /**
     * Index 0–3 of the starting level. It stays 0 when the extra matches none of the four names in
     * selectLevel.
     */
    private int currentLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_level);
        // This must run before setupPagers, which builds MembershipPagerAdapter and the starting
        // pages from currentLevel.
        selectLevel(getIntent().getStringExtra("level"));
        initViews();
        bindListeners();
        setupPagers();
    }


    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //查找等级
    private void selectLevel(String level) {
        // The four level names map in order to 0, 1, 2 and 3. Any other string falls to default
        // and leaves currentLevel unchanged.
        switch (level) {
            case "普卡":
                currentLevel = 0;
                break;
            case "银卡":
                currentLevel = 1;
                break;
            case "金卡":
                currentLevel = 2;
                break;
            case "至尊卡":
                currentLevel = 3;
                break;
            default:
                break;
        }
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        cardPager = (ClipViewPager) findViewById(R.id.viewpager);
        levelPager = (ClipViewPager) findViewById(R.id.vp_conver_flow1);
        prevButton = (TextView) findViewById(R.id.text);
        nextButton = (TextView) findViewById(R.id.text1);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MembershipLevelActivity.this,SpecialstatementActivity.class));
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only levelPager is moved here, and its listener then moves cardPager. The guard
                // reads cardPager because the two pagers hold the same position.
                if (cardPager.getCurrentItem() > 0) {
                    levelPager.setCurrentItem(levelPager.getCurrentItem() - 1);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps an index past the last page to the last page, so an extra step
                // at the end stays there.
                if (cardPager.getCurrentItem() < cardPager.getChildCount()) {
                    levelPager.setCurrentItem(levelPager.getCurrentItem() + 1);
                }
            }
        });
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The two listeners call each other. ViewPager ignores a request for the page it
                // already shows, so the exchange stops after one round.
                levelPager.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        levelPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                cardPager.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置滑动事件处理
     */
    private void setupPagers() {
        cardAdapter = new BenefitPagerAdapter(this);
        cardPager.setAdapter(cardAdapter);
        // Keeps up to 4 pages on each side of the current one alive, which with four levels means
        // every page.
        cardPager.setOffscreenPageLimit(4);
        //设置页面间距
        cardPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        cardPager.setPageTransformer(true, new ScalePageTransformer());


        levelAdapter = new MembershipPagerAdapter(this, currentLevel);
        levelPager.setAdapter(levelAdapter);
        levelPager.setOffscreenPageLimit(4);
        // Passing true draws pages in reverse order, so pages to the right are drawn beneath those
        // to the left.
        levelPager.setPageTransformer(true, new ScaleTransformer());
        //设置滑动事件，用以分发
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将触摸事件分发给levelPager
                return levelPager.dispatchTouchEvent(event);
            }
        });
        // Both pagers are set only after their adapters are attached. Setting levelPager also
        // fires its listener, and cardPager is then set to the same index directly.
        levelPager.setCurrentItem(currentLevel);
        cardPager.setCurrentItem(currentLevel);
    }

}
