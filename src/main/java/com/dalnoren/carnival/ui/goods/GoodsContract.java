/*
 * Declares the goods screen's view and presenter roles. The view owns the loading dialog, the
 * content frame and the filter and list fragments, while the presenter binds those fragments to
 * itself and forwards toast and loading calls to the view.
 */
package com.dalnoren.carnival.ui.goods;

import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;
import com.dalnoren.carnival.fragment.FilterGoodsFragment;
import com.dalnoren.carnival.fragment.GoodsListFragment;

public interface GoodsContract {

    interface GoodsView extends BaseView {
        void showLoading();

        void hideLoading();

        void showContent();

        void initFilters();

        void initFragments();

        FilterGoodsFragment getFilterFragment();

        GoodsListFragment getGoodsFragment();
    }

    interface Presenter extends BasePresenter<GoodsView> {

        void bindFilters();

        void showToast(String msg);

        void showLoading();

        void hideLoading();
    }
}
