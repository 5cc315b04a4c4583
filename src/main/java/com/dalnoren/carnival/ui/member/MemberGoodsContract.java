package com.dalnoren.carnival.ui.member;

import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;

/**
 * View side of the member goods screen. MemberGoodsActivity implements MemberGoodsView.
 */
interface MemberGoodsContract {

    interface MemberGoodsView extends BaseView {
        /**
         * Needs the goods options to be loaded when the classify extra is 1 or 2.
         */
        void loadFilterDefaults();

        // show/hide loading panel
        void showLoading();
        void hideLoading();

        // show the goods content
        void showContent();

        // show both filter fragment and goods fragment
        void showFragments();

        // getters
        MemberFilterGoodsFragment getFilterFragment();
        MemberGoodsFragment getGoodsFragment();
    }

    interface Presenter extends BasePresenter<MemberGoodsView> {

        void showToast(String msg);

        void bindFilters();

        void showLoading();

        void hideLoading();
    }
}
