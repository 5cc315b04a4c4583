/*
 * Drives the order submission screen through the order API with RxJava, running network calls on
 * the io scheduler and handling results on the Android main thread. previewOrder posts the carts
 * string and stores the returned order, and submitOrder later reads the addressee id from that
 * order, so a preview must succeed before a submission. submitOrder builds its request from the
 * view's cart items and from the invoice and credit values set through setters; on success it
 * clears the cart and passes the order to the pay screen through EventBus. pay fetches the gateway
 * list, and selectDefaultGateway starts payment with the first gateway whose name matches the
 * view's. Every subscription goes into the shared CompositeDisposable so that detachView can
 * cancel it.
 */
package com.dalnoren.carnival.ui.order;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di2.ActivityContext;
import com.dalnoren.carnival.entity.GatewayEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.OrderEntity;
import com.dalnoren.carnival.entity.PayEntity;
import com.dalnoren.carnival.entity.PointRuleEntity;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.JsonUtils;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderSubmitPresenterImpl implements OrderSubmitContract.OrderSubmitPresenter {

	/**
	 * Activity context, used for the token lookup, string resources and launching the pay screen.
	 */
	private Context context;

	private CarnivalApplication application;

	private OrderSubmitContract.OrderSubmitView view;

	/**
	 * Holds the Disposable of each request in flight; detachView disposes it, and addDisposable
	 * replaces it once it has been disposed.
	 */
	private CompositeDisposable compositeDisposable;

	/**
	 * 预览订单时作为 carts 参数提交
	 */
	private String carts;

	/**
	 * 由预览返回的订单实体类
	 */
	OrderEntity order;

	/**
	 * 是否需要发票
	 */
	private boolean needInvoice;

	/**
	 * 发票类型
	 */
	private int invoiceCorp;

	/**
	 * 品牌列表
	 */
	private String[] brands = null;

	/**
	 * 支付的实体类
	 */
	private PayEntity pay;


	/**
	 * Sent as the credit parameter on submit; it is set only through setCredit and stays zero by
	 * default.
	 */
	private int credit;

	@Inject
	ViewDisplay viewDisplay;
	@Inject
	ApiService orderService;
	@Inject
	PreferencesHelper preferencesHelper;

	@Inject
	public OrderSubmitPresenterImpl(@ActivityContext Context context, CarnivalApplication application) {
		this.context = context;
		this.application = application;
	}

	@Override
	public void attachView(OrderSubmitContract.OrderSubmitView view, CompositeDisposable compositeDisposable) {
		this.view = view;
		this.compositeDisposable = compositeDisposable;
		// getBrands returns null until this runs, because the brands are loaded here and not in
		// the constructor.
		brands = context.getResources().getStringArray(R.array.brand);
	}

	@Override
	public void unsubscribe() {
		// Disposing first cancels pending requests, so their callbacks do not reach a view that is
		// about to be nulled.
		detachView();
		view = null;
	}

	/**
	 * 添加Disposable对象
	 */
	@Override
	public void addDisposable(Disposable d) {
		// A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
		// created to keep requests made after detachView alive and cancellable.
		if (compositeDisposable == null || compositeDisposable.isDisposed())
			compositeDisposable = new CompositeDisposable();
		compositeDisposable.add(d);
	}

	@Override
	public void detachView() {
		if (compositeDisposable != null) compositeDisposable.dispose();
	}

	/**
	 * 提交订单
	 */
	@Override
	public void submitOrder() {

		HashMap<String, Object> params = new HashMap<>();
		params.put("token", UserUtils.getToken(context));
		params.put("carts", JsonUtils.toCartEntityJSON(view.getCartAdapter().getItems()));
		params.put("credits", JsonUtils.toCreditEntityJSON(view.getCartAdapter().getItems()));
		// Throws NullPointerException if previewOrder has not stored an order yet, because the
		// addressee comes from the previewed order.
		params.put("user_addressees_id", order.getAddressees().getAddresseeid());
		params.put("notes", view.getNotes());
		params.put("sales_phone", view.getSalesPhone());
		// When needInvoice is false, need_invoice is 0 and the other three invoice fields are sent
		// as empty strings; when it is true they carry invoiceCorp and the saved title and tax
		// number.
		params.put("need_invoice", needInvoice ? 1 : 0);
		params.put("invoice_is_corp", needInvoice ? invoiceCorp : "");
		params.put("credit", credit);
		params.put("invoice_title", needInvoice ? preferencesHelper.getInvoiceTitle() : "");
		params.put("invoice_tax", needInvoice ? preferencesHelper.getInvoiceNum() : "");

		orderService.commitOrder(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonResponse<OrderEntity>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(JsonResponse<OrderEntity> response) {
						// Error code 0 means success; any other code shows the server message and
						// leaves the screen open.
						switch (response.getError_code()) {
							case 0:
								if (response.getData() != null) {
									OrderEntity orderEntity = response.getData();
									// A holder with null clears the cart for its subscribers, and
									// the order is posted sticky so the pay screen, started next,
									// still receives it once it registers.
									EventBus.getDefault().post(new EntityHolders.CartHolder(null));
									EventBus.getDefault().postSticky(new EntityHolders.OrderHolder(orderEntity));
									viewDisplay.showActivity(context, "OrderPayActivity");
									view.closeScreen();
								}
								break;
							default:
								view.showToast(response.getMsg());
								break;
						}
					}

					@Override
					public void onError(Throwable e) {
						// RxJava calls onError instead of onComplete, so the loading state has to
						// be cleared here as well.
						e.printStackTrace();
						view.showToast(context.getString(R.string.network_err));
						view.hideLoading();
					}

					@Override
					public void onComplete() {
						view.hideLoading();
					}
				});
	}


	@Override
	public void pay(String orderNo) {

		HashMap<String, Object> params = new HashMap<>();
		params.put("token", UserUtils.getToken(context));
		params.put("order_no", orderNo);

		orderService.getPaymentGateway(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonResponse<PayEntity>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(JsonResponse<PayEntity> response) {
						switch (response.getError_code()) {
							case 0:
								if (response.getData() != null) {
									// The gateway list is stored before selectDefaultGateway runs,
									// because that method reads it back through getPay.
									setPay(response.getData());
									selectDefaultGateway();
								}
								break;
							default:
								view.showToast(response.getMsg());
								break;
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						view.showToast(context.getString(R.string.network_err));
						view.hideLoading();
					}

					@Override
					public void onComplete() {
						view.hideLoading();
					}
				});
	}

	@Override
	public void selectDefaultGateway() {
		// Throws if pay has not stored a PayEntity yet; only the first gateway whose name starts
		// with the view's name is started (a view name of "card" matches "card-quick"), and if
		// none matches nothing happens.
		for (GatewayEntity gw : getPay().getGateway()) {
			if (gw.getName().startsWith(view.getGatewayName())) {
				view.startPay(gw);
				break;
			}
		}
	}

	@Override
	public void previewOrder() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", UserUtils.getToken(context));
		// setCarts must be called before previewing; the string is sent as given.
		params.put("carts", getCarts());

		orderService.reviewOrder(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonResponse<OrderEntity>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(JsonResponse<OrderEntity> response) {
						switch (response.getError_code()) {
							case 0:
								if (response.getData() != null) {
									OrderEntity orderEntity = response.getData();
									// The order is stored before the view is notified, so code run
									// from onOrderPreviewed can read it through getOrder.
									setOrder(orderEntity);
									view.onOrderPreviewed();
								}
								break;
							default:
								view.showToast(response.getMsg());
								break;
						}
					}

					@Override
					public void onError(Throwable e) {
						view.hideLoading();
						view.showToast(context.getString(R.string.network_err));
						e.printStackTrace();
					}

					@Override
					public void onComplete() {
						view.hideLoading();
					}
				});
	}

	@Override
	public void loadPointRule() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", UserUtils.getToken(context));

		// The response is a bare PointRuleEntity rather than a JsonResponse, so no error code is
		// checked; errors are only logged, and the loading state is left as it is.
		orderService.getPointRule(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PointRuleEntity>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(PointRuleEntity entity) {
						setPointRule(entity);
						view.showPointRule();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 积分规则
	 */
	PointRuleEntity pointRule;

	public String getCarts() {
		return carts;
	}

	public void setCarts(String carts) {
		this.carts = carts;
	}

	public OrderEntity getOrder() {
		return order;
	}

	public void setOrder(OrderEntity order) {
		this.order = order;
	}

	/**
	 * Null until attachView has run.
	 */
	public String[] getBrands() {
		return brands;
	}

	public boolean isNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(boolean needInvoice) {
		this.needInvoice = needInvoice;
	}

	public int getInvoiceCorp() {
		return invoiceCorp;
	}

	public void setInvoiceCorp(int invoiceCorp) {
		this.invoiceCorp = invoiceCorp;
	}

	public PayEntity getPay() {
		return pay;
	}

	public void setPay(PayEntity pay) {
		this.pay = pay;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public PointRuleEntity getPointRule() {
		return pointRule;
	}

	public void setPointRule(PointRuleEntity pointRule) {
		this.pointRule = pointRule;
	}
}
