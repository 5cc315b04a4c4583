/*
 * Contract for the order submission screen: the presenter reads cart items, notes, sales phone and
 * gateway name from the view, and calls back into the view to start payment, report a preview,
 * toggle loading and show the point rule.
 */
package com.dalnoren.carnival.ui.order;

import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BasePresenter;
import com.dalnoren.carnival.base.BaseView;
import com.dalnoren.carnival.entity.GatewayEntity;

public interface OrderSubmitContract {

	interface OrderSubmitView extends BaseView {

		QuickAdapter getCartAdapter();

		String getNotes();

		String getSalesPhone();

		/**
		 * The presenter matches this value as a prefix of each gateway's name, not as an exact
		 * name.
		 */
		String getGatewayName();

		void startPay(GatewayEntity gw);

		void onOrderPreviewed();

		void showLoading();

		void hideLoading();

		void showPointRule();
	}

	interface OrderSubmitPresenter extends BasePresenter<OrderSubmitView> {

		/**
		 * 生成订单并支付
		 */
		void submitOrder();

		/**
		 * 发起支付
		 *
		 * @param orderId 订单号
		 */
		void pay(String orderId);

		/**
		 * 从支付接口返回的网关列表中筛选出默认显示的支付的网关
		 */
		void selectDefaultGateway();

		/**
		 * 订单预览
		 */
		void previewOrder();

		/**
		 * 加载积分规则
		 */
		void loadPointRule();
	}
}
