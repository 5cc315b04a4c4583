/*
 * Shows a swipeable, full-screen gallery of image paths that arrive through a sticky EventBus
 * holder. initData takes the holder off the bus and hands its list and start index to showImages.
 * showImages builds a PreviewPagerAdapter with one page per path and jumps to that index. Each
 * later page change resets the zoom on the page the user just left.
 */
package com.dalnoren.carnival.ui.imagepreview;

import android.support.v4.view.ViewPager;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.widget.PreviewViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagePreViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
  private PreviewViewPager viewPager;
  private PreviewPagerAdapter pagerAdapter;
  /**
   * A value of -1 means no page has been selected yet, so the first onPageSelected has no earlier
   * page whose zoom needs resetting.
   */
  protected int currentPosition = -1;

  @Override
  protected void initInjector(ActivityComponent activityComponent) {

  }



  @Override
  protected int getLayoutId() {
    return R.layout.activity_image_preview;
  }

  @Override
  protected void initData() {
    viewPager = findViewById(R.id.pager);

    // removeStickyEvent both returns and clears the holder, so a later start of this screen only
    // sees a newly posted list.
    EntityHolders.StringListHolder holder = EventBus.getDefault().removeStickyEvent(EntityHolders.StringListHolder.class);
    showImages(holder.getList(), holder.getIndex());
  }

  public void showImages(List<String> imagesList, int position) {
    pagerAdapter = new PreviewPagerAdapter(
        getSupportFragmentManager(), imagesList, null);
    viewPager.setAdapter(pagerAdapter);
    // The listener keeps currentPosition up to date, which onPageSelected needs to find the page
    // that was left.
    viewPager.addOnPageChangeListener(this);
    viewPager.setCurrentItem(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    PreviewPagerAdapter adapter = (PreviewPagerAdapter) viewPager.getAdapter();
    // Reset the zoom of the page that was left
    if (currentPosition != -1 && currentPosition != position) {
      // FragmentPagerAdapter.instantiateItem returns the fragment already attached for that
      // position when there is one. For example, swiping from page 2 to page 3 resets the fragment
      // at page 2 and then stores 3.
      PreviewItemFragment fragment = (PreviewItemFragment) adapter.instantiateItem(viewPager, currentPosition);
      fragment.resetZoom();
    }
    currentPosition = position;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
