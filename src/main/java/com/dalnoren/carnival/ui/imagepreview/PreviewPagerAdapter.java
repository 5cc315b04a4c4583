/*
 * Backs the preview pager with one PreviewItemFragment for each image path, and the page count
 * follows the list size. setPrimaryItem passes the current position on to an optional listener.
 */
package com.dalnoren.carnival.ui.imagepreview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, so addImages appends to
     * that same caller-owned list.
     */
    private List<String> images = new ArrayList<>();

    private OnPageSelectedListener listener;

    public PreviewPagerAdapter(FragmentManager fm, List<String> images, OnPageSelectedListener listener) {
        super(fm);
        this.listener = listener;
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is already attached for the
        // position, so each fragment is built once and then reused.
        String path = images.get(position);
        return PreviewItemFragment.newInstance(path);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager may call setPrimaryItem several times for the same page, so the listener can
        // receive repeated positions. A null listener is allowed and simply skipped.
        if (listener != null) listener.onPageSelected(position);
    }

    public String getImagePath(int position) {
        return images.get(position);
    }

    public void addImages(List<String> images) {
        this.images.addAll(images);
    }

    interface OnPageSelectedListener {
        void onPageSelected(int position);
    }


}
