package com.dalnoren.carnival.ui.cart;

import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;
import com.dalnoren.carnival.entity.CartEntity;

import java.util.List;

/**
 * View is what the presenter may call on the cart screen, including reading the adapter rows and
 * the selected items.
 */
public interface CartContract {
    interface View extends BaseView {
        void showLoading();
        void updateEmptyView();
        QuickAdapter getAdapter();
        void stopRefreshing();
        void dismissLoading();
        List<CartEntity> getSelectedItems();
        void clearSelection();
    }

    interface Presenter extends BasePresenter<View> {
        void fetchCart();
        void syncCart();
        void deleteItem(CartEntity entity);

    }
}
