/*
 * Defines the contract for the goods screen. The presenter drives loading and toasts. The view
 * builds the filters and the fragments, and hands both fragments back to the presenter.
 */
package com.dalnoren.carnival.ui.normal;

interface GoodsContract {
    interface GoodsContractView extends com.dalnoren.carnival.base.BaseView {

        void showLoading();

        void hideLoading();

        void showContent();

        void prepareFilters();

        void initFragments();

        NormalFilterGoodsFragment getFilterFragment();

        GoodsListFragment getGoodsFragment();

    }

    interface GoodsContractPresenter extends com.dalnoren.carnival.base.BasePresenter<GoodsContractView> {
        void hideLoading();

        void bindFilters();

        void showToast(String info);

        void showLoading();

    }
}
