package com.dalnoren.carnival.fragment.members;

import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;

/**
 * Contract between the member tab screen and its presenter. View also hands out its filter and
 * goods child fragments.
 */
public interface MemberFilterContract {
    interface View extends BaseView{
        void refreshMemberState();
        void initFragments();
        void loadInitialFilters();
        void hideLoading();
        void showLoading();
        MemberFilterGoodsFragment getFilterFragment();
        GoodsListFragment getGoodsFragment();
    }

    interface Presenter extends BasePresenter<View>{
        void bindFilters();
        void showMessage(String msg);
        void hideLoading();
        void showLoading();
    }
}
