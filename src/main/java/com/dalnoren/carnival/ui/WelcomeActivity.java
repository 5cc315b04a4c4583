/*
 * On first launch, shows three swipeable intro images with a dot indicator and caption, then opens
 * LoginActivity when the user ends a drag idle on the last page. On later launches it forwards to
 * StartUpActivity and finishes. onCreate reads the first-launch flag before initViews, which
 * builds pages and dots, clears the flag, then attaches the adapter and listener. The listener
 * keeps dots and caption in step with the selected page and uses reachedLastPage to decide when to
 * leave.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.utils.Rom;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    private int[] imageResIds;
    private List<View> pageViews;
    private ImageView pageView;
    private TextView[] dotViews;
    private TextView descriptionText;
    private ViewPager viewPager;
    private WelcomePagerAdapter adapter;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private boolean reachedLastPage;
    /**
     * 滑动图片文字描述
     */
    private String[] welcomeTexts;

    private boolean isFirstLaunch = false;

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welscreen);
        // Read before initViews clears it, so this session still shows the intro though the stored
        // flag becomes false.
        isFirstLaunch = preferencesHelper.isFirstTimeLaunch();
        initViews();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void initViews() {
        if (isFirstLaunch) {

            // Both image sets hold three drawables, matching the three captions and the three dot
            // views.
            if (Rom.isMiui()) {
                imageResIds = new int[]{R.drawable.cv_mi1, R.drawable.cv_mi2, R.drawable.cv_mi3};
            } else {
                imageResIds = new int[]{R.drawable.cv1, R.drawable.cv2, R.drawable.cv3};
            }
            welcomeTexts = new String[]{getResources().getString(R.string.welcome1),
                    getResources().getString(R.string.welcome2),
                    getResources().getString(R.string.welcome3),
            };
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            descriptionText = (TextView) findViewById(R.id.text_dot);
            createPageViews();
            initDotViews();
            // Cleared as soon as the pages are built, so leaving the intro midway still sends the
            // next launch to StartUpActivity.
            preferencesHelper.setFirstTimeLaunch(false);
            adapter = new WelcomePagerAdapter();
            createPageChangeListener();
            // The listener is added after setAdapter, so no onPageSelected runs for page 0; its
            // dot and caption come from the layout until the first swipe.
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            Intent intent = new Intent(WelcomeActivity.this, StartUpActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 设置每个图片样式
     */
    private void createPageViews() {
        // One full-size ImageView per drawable, with the image as background so it fills the page.
        pageViews = new ArrayList<>();
        for (int i = 0; i < imageResIds.length; i++) {
            pageView = new ImageView(this);
            pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageView.setBackgroundResource(imageResIds[i]);
            pageViews.add(pageView);
        }
    }

    /**
     * 获取游标控件
     */
    private void initDotViews() {
        // Sized from imageResIds but filled from three fixed ids, so exactly three images are
        // required.
        dotViews = new TextView[imageResIds.length];
        dotViews[0] = (TextView) findViewById(R.id.dot1);
        dotViews[1] = (TextView) findViewById(R.id.dot2);
        dotViews[2] = (TextView) findViewById(R.id.dot3);
    }

    /**
     * viewpager滑动加载下一页的监听
     */
    private void createPageChangeListener() {
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the dot at the selected index gets the selected drawable. For position 2,
                // dot3 is marked and welcomeTexts[2] is shown.
                for (int i = 0; i < dotViews.length; i++) {
                    if (position == i) {
                        dotViews[i].setBackgroundResource(R.drawable.dots_select); // 选中page的小点
                    } else {
                        dotViews[i].setBackgroundResource(R.drawable.dots_nor); // 未选中page的小点
                    }
                }
                descriptionText.setText(welcomeTexts[position]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // DO NOTHING
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // SCROLL_STATE_DRAGGING 手指按压在屏幕上并且开始移动时，调用一次，值是1
                // SCROLL_STATE_IDLE当处于viewpager被选中状态，或者静止时调用该值为0
                // SCROLL_STATE_SETTLING当手指抬起之后，viewpager自动滚动到最近的页面调用，值是2

                switch (state) {
                    // A new drag clears the flag so the following idle state may trigger the exit
                    // check.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        reachedLastPage = false;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Exits only when idle on the last index right after a drag with no
                        // settling phase. With count 3, a drag on page 2 that ends idle without
                        // settling opens LoginActivity. Arriving at page 2 passes through
                        // SETTLING, which sets the flag, so the user stays.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter()
                                .getCount() - 1
                                && !reachedLastPage) {
                            Intent intent = new Intent(WelcomeActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        // Set after every idle, so a repeated idle without a fresh drag cannot
                        // exit.
                        reachedLastPage = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        reachedLastPage = true;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Serves the prebuilt views from pageViews by position. The view itself is the page key,
     * matched by identity in isViewFromObject and removed in destroyItem.
     */
    public class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View mView = pageViews.get(position);
            container.addView(mView);
            return mView;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
