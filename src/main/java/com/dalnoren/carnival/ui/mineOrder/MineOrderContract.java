/*
 * Defines the two sides of the order list screen: a View that pages, shows and removes orders and
 * reports its section number, and a Presenter that loads, cancels and deletes orders by adapter
 * position.
 */
package com.dalnoren.carnival.ui.mineOrder;

import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;

public interface MineOrderContract {

    interface View extends BaseView {
        QuickAdapter getAdapter();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * The presenter sends this value as the status filter of each order-list request.
         */
        int getSectionNumber();

        void onLoadComplete();

        void showOrders(Object data);

        /**
         * Callers pass the section number as section. PlaceholderFragment ignores it and uses
         * only position.
         */
        void removeOrderItem(int section, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void loadOrders();

        void loadOrderDetail(String orderNo);

        void cancelOrder(int position);

        void deleteOrder(int position);
    }
}
