/*
 * Pairs the address view and presenter interfaces; both address screens implement the view, and
 * AddressPresenter reaches a screen only through these methods and those of BaseView.
 */
package com.dalnoren.carnival.ui.address;

import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;

public interface AddressContract {
    interface AddressContractView extends BaseView {


        QuickAdapter getAdapter();


        void showLoading();


        void hideLoading();

        void updateEmptyView();
    }

    interface AddressContractPresenter extends BasePresenter<AddressContract.AddressContractView> {
    }
}
