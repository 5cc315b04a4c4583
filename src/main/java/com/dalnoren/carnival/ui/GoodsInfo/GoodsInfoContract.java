/*
 * Pairs the goods-detail screen's view callbacks with the presenter operations that drive them.
 * The presenter loads details or adds a ShelvesSize to the cart, then reports back through
 * showGoodsInfo, toasts and loading-state calls.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;
import com.dalnoren.carnival.entity.ShelvesSize;

public interface GoodsInfoContract {

    interface GoodsInfoView extends BaseView {
        void reduceStock(int count);

        void showLoadingDialog();

        void setRefreshing(boolean refreshing);

        void refreshCartDot();

        void showGoodsInfo();

        void hideLoading();
    }

    interface GoodsInfoPresenter extends BasePresenter<GoodsInfoView> {
        void loadGoodsDetail();

        void addToCart(ShelvesSize shelvesSize, int count);
    }
}
