/*
 * Shows the order confirmation screen for the carts chosen earlier. The user picks an address and
 * an invoice, spends points per item, and submits the order. initData attaches the presenter,
 * reads the sticky cart string, builds the cart list and asks for the point rule; showPointRule
 * then requests the preview, and onOrderPreviewed fills the address, the price summary and the
 * cart rows. Address and invoice choices come back as EventBus events from the screens this one
 * opens. Point changes on any row update the presenter's credit, which refreshTotal uses for the
 * payable amount.
 */
package com.dalnoren.carnival.ui.order;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.AddressEntity;
import com.dalnoren.carnival.entity.CartEntity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.HtmlUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.lineItemDecoration;
import com.dalnoren.carnival.widget.AmountViews;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrdersActivity extends BaseActivity implements OrderSubmitContract.OrderSubmitView {
    @BindView(R.id.submit_item_address)
    TextView textViewAddress;
    @BindView(R.id.subimit_item_name)
    RadioButton radioButtonName;
    @BindView(R.id.icon_subimit_location)
    ImageView imageViewLocation;
    @BindView(R.id.activity_hint)
    TextView tActivityHint;
    @BindView(R.id.submit_good_price)
    TextView tSubmitGoodPrice;
    @BindView(R.id.submit_deduct_from)
    TextView tSubmitDeductFrom;
    @BindView(R.id.submit_freight)
    TextView tSubmitFreight;
    @BindView(R.id.submit_total)
    TextView tSubmitTotal;
    @BindView(R.id.submit_receipt)
    TextView tSubmitReceipt;
    @BindView(R.id.submit_use_integral)
    TextView tSubmitUseIntegral;
    @BindView(R.id.title_bar)
    CarnivalTitleBar titleBar;
    @BindView(R.id.submit_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.submit_order_note)
    EditText orderNote;
    @BindView(R.id.submit_order_referrer)
    EditText orderReferrer;
    @Inject
    OrderSubmitPresenterImpl presenter;
    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;
    /**
     * Null until setupCartList runs; onOrderPreviewed only adds rows when it exists.
     */
    private QuickAdapter<CartEntity> cartAdapter;
    /**
     * Static copy set to availableCredit at every update, so it can be read without a reference to
     * this activity.
     */
    public static int sharedAvailableCredit;

    /**
     * Order credit minus the credit already spent across rows, recomputed on each row bind and on
     * each point change.
     */
    private int availableCredit=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_orders;
    }

    @Override
    protected void initData() {
        // Attach before any other presenter call so its results have a view to report to.
        presenter.attachView(this, disposables);
        // Expects a sticky StringHolder carrying the cart data to have been posted before this
        // screen opens; without it getText is called on null.
        EntityHolders.StringHolder stringHolder = EventBus.getDefault().getStickyEvent(EntityHolders.StringHolder.class);
        presenter.setCarts(stringHolder.getText());
        initTitleBar();
        showLoading();
        setupCartList();
        // The point rule loads first because the cart rows and the preview both read it;
        // showPointRule continues the chain.
        presenter.loadPointRule();

    }

    public void initTitleBar() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }


    @OnClick({R.id.layout_submit_address, R.id.re4, R.id.submit_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_submit_address:
                // Index 2 marks this screen as the requester, and onEvent only accepts addresses
                // that carry that index.
                EventBus.getDefault().postSticky(new EntityHolders.AddressHolder(null, 2));
                viewDisplay.showActivity(context, "AddressActivity");
                break;
            case R.id.re4:
                viewDisplay.showActivity(context, "InvoiceActivity");
                break;
            case R.id.submit_button:
                // Submitting needs an address; without one only a toast is shown and loading is
                // never started.
                if (presenter.getOrder().getAddressees() == null) {
                    showToast(getString(R.string.add_address));
                    return;
                }
                showLoading();
                presenter.submitOrder();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.AddressHolder addressHolder) {
        // Ignores holders with no address or with another index, such as the null-address request
        // this screen posts itself.
        if (addressHolder.getAddress() != null && addressHolder.getIndex() == 2) {
            showAddress(addressHolder.getAddress());
            presenter.getOrder().setAddressees(addressHolder.getAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.BooleanIntHolder holder) {

        // A false flag means no invoice; a true flag shows the invoice title saved in preferences.
        // In both cases the flag and the holder's value are passed to the presenter.
        if (!holder.isFlag()) {
            tSubmitReceipt.setText(getString(R.string.not_invoiced));
        } else {
            tSubmitReceipt.setText(preferencesHelper.getInvoiceTitle());
        }
        presenter.setNeedInvoice(holder.isFlag());
        presenter.setInvoiceCorp(holder.getValue());
    }


    @Override
    public void onOrderPreviewed() {
        // The content layout becomes visible only once preview data exists.
        constraintLayout.setVisibility(View.VISIBLE);
        showAddress(presenter.getOrder().getAddressees());
        bindOrderSummary();
        if (cartAdapter != null) cartAdapter.addItems(presenter.getOrder().getGoods());

    }

    @Override
    public void showPointRule() {
        // Status 1 shows the activity hint; any other status hides it but still sets its text.
        tActivityHint.setVisibility(presenter.getPointRule().getStatus() == 1 ? View.VISIBLE : View.GONE);
        tActivityHint.setText(presenter.getPointRule().getDeclaration());
        // Requesting the preview here means it only starts after the point rule has arrived.
        presenter.previewOrder();
    }

    /**
     * A null address switches the row back to the add-address prompt, with smaller, lighter text
     * and the location icon visible.
     */
    private void showAddress(AddressEntity address) {
        if (address != null) {
            imageViewLocation.setVisibility(View.GONE);
            radioButtonName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            radioButtonName.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            // The radio button only marks whether this is the default address.
            radioButtonName.setChecked(address.getIs_default() == 1);
            radioButtonName.setText(address.getName() + "    " + address.getMobile());

            textViewAddress.setVisibility(View.VISIBLE);
            textViewAddress.setText(address.getRegion() + address.getAddress());
        } else {
            imageViewLocation.setVisibility(View.VISIBLE);
            textViewAddress.setVisibility(View.GONE);
            radioButtonName.setChecked(false);
            radioButtonName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            radioButtonName.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary_nor));
            radioButtonName.setText(getString(R.string.add_address));
        }

    }

    /**
     * Shows the order's full credit in the points field and the prices from the preview. An amount
     * of 200, a deduction of 30 and freight of 10 give a payable total of 180. The referrer field
     * is prefilled with the phone saved by the last getSalesPhone call.
     */
    private void bindOrderSummary() {
        showUsedIntegral(presenter.getOrder().getCreditNum());
        availableCredit = presenter.getOrder().getCreditNum();
        sharedAvailableCredit = availableCredit;
        tSubmitGoodPrice.setText("¥" + presenter.getOrder().getAmount());
        tSubmitDeductFrom.setText("¥" + presenter.getOrder().getDeduction());
        tSubmitFreight.setText("¥" + presenter.getOrder().getFreight());
        int total = presenter.getOrder().getAmount() - presenter.getOrder().getDeduction() + presenter.getOrder().getFreight();
        Spanned html = HtmlUtils.setHtml(getString(R.string.real_payment) + "&#160;&#160;&#160;&#160;&#160;&#160;" + "<strong><font color='#f66a2c'>"
                + "¥" + total + "</font></strong>");
        tSubmitTotal.setText(html);
        String phone = preferencesHelper.getSalesPhone();
        orderReferrer.setText(phone);
    }

    private void showUsedIntegral(int creditNum) {
        tSubmitUseIntegral.setText(creditNum + "");
    }

    /**
     * Gives the points a price can be paid with: money times discount when the rule status is 1,
     * otherwise times dif_discount, rounded down. With status 1, a discount of 0.5 and a price of
     * 99.9, the result is floor(49.95) = 49.
     */
    public int calculatePoints(float money) {
        if (presenter.getPointRule().getStatus() == 1) {
            return (int) Math.floor(money * presenter.getPointRule().getDiscount());
        }
        return (int) Math.floor(money * presenter.getPointRule().getDif_discount());

    }


    private void setupCartList() {
        cartAdapter = new QuickAdapter<CartEntity>(context, R.layout.item_submit_cart, null) {
            @Override
            protected void convert(QuickViewHolder holder, final CartEntity cart, int position) {
                // Brand 11 shows the bare name. Other brand numbers are 1-based indexes into the
                // presenter's brand names, so brand 3 uses element 2 as the prefix.
                if (cart.getBrand() == 11) {
                    holder.setText(R.id.cart_item_title, cart.getName());
                } else {
                    holder.setText(R.id.cart_item_title, presenter.getBrands()[cart.getBrand() - 1] + cart.getName());
                }
                final AmountViews amountViews = holder.getView(R.id.submit_amount_view);
                amountViews.setCoefficient(1);
                GlideUtils.LoadImg(context, cart.getThumb(), holder.getImageView(R.id.cart_item_img));

                TextView tPrice = holder.getTextView(R.id.cart_item_tip);
                holder.setText(R.id.cart_item_size, cart.getCart_size());
                // The stepper is hidden for items whose getShelves_is_for_vip() is 1 or whose
                // getShelves_use_credit() is 0, and the points note follows its visibility.
                amountViews.setVisibility(cart.getShelves_is_for_vip() == 1 ? View.GONE : View.VISIBLE);

                if (amountViews.getVisibility() == View.VISIBLE) {
                    amountViews.setVisibility(cart.getShelves_use_credit() == 0 ? View.GONE : View.VISIBLE);
                }
                holder.getTextView(R.id.cart_msg).setVisibility(amountViews.getVisibility());
                // A nonzero shelf price is shown after the struck-out original price and sets the
                // points cap; otherwise the original price alone is used. With 49 points per unit
                // and a count of 2, the cap passed to setMaxMoney is 98.
                if (cart.getShelves_price() != 0) {
                    String text = "<s><fonts size='" + MeasureUtils.dp2px(context, 14) + "' color='#999999'>¥" + cart.getShelves_original_price() +
                            "</fonts></s>&#160;&#160;&#160;¥" + cart.getShelves_price();
                    tPrice.setText(HtmlUtils.setHtml(text));
                    amountViews.setMaxMoney(calculatePoints(cart.getShelves_price()) * cart.getCart_count());
                } else {
                    tPrice.setText("¥" + cart.getShelves_original_price());
                    amountViews.setMaxMoney(calculatePoints(cart.getShelves_original_price()) * cart.getCart_count());
                }

                holder.getImageView(R.id.cart_item_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = UserUtils.getToken(SubmitOrdersActivity.this);
                        // The detail URL is the item's info URL, then the separator
                        // HtmlUtils.checkUrl returns for it, then the app flag and the user's
                        // token.
                        String url = cart.getInfo_url() + HtmlUtils.checkUrl(cart.getInfo_url()) + "isApp=1&token=" + token;

                        startActivity(new Intent(SubmitOrdersActivity.this, GoodsWebInfoActivity.class)
                                .putExtra("url", url)
                                .putExtra("title", "商品详情")
                                .putExtra("shareUrl", cart.getShareurl())
                                .putExtra("goodsId", cart.getGoodsid() + ""));
                    }
                });

                // The label shows the active rate as a whole percent, so a discount of 0.5 gives
                // 50. Rows without the stepper show the not-supported note instead.
                String text = presenter.getPointRule().getStatus() == 1 ? getString(R.string.points_pay) + "&#160;&#160;" + "<fonts size='" + MeasureUtils.dp2px(context, 10)
                        + "' color='#f66a2c'>" + String.format(getString(R.string.points_standard_change), (int) (presenter.getPointRule().getDiscount() * 100)) + "</fonts>"
                        : getString(R.string.points_pay) + "&#160;&#160;" + "<fonts size='" + MeasureUtils.dp2px(context, 10)
                        + "' color='#f66a2c'>" + String.format(getString(R.string.points_standard_change), (int) (presenter.getPointRule().getDif_discount() * 100)) + "</fonts>";
                Spanned html = HtmlUtils.setHtml(amountViews.getVisibility() == View.GONE ? getString(R.string.points_pay) + "&#160;&#160;" + "<fonts size='" + MeasureUtils.dp2px(context, 10)
                        + "' color='#f66a2c'>" + getString(R.string.not_support_points) + "</fonts>" : text);
                holder.getTextView(R.id.collect_item_price).setText(html);
                amountViews.setOnAmountChangeListener(new AmountViews.OnAmountsChangeListener() {
                    @Override
                    public void onAmountChanged(View view, int newAmount) {
                        // Each change moves the row's credit and the presenter's total credit
                        // together; onAmountChanged then recalculates the remaining credit and the
                        // total.
                        cart.setCart_credit(cart.getCart_credit() - 1);
                        presenter.setCredit(presenter.getCredit() - 1);
                        SubmitOrdersActivity.this.onAmountChanged((AmountViews) view);
                    }

                    @Override
                    public void onIncrease(View view, int newAmount) {
                        cart.setCart_credit(cart.getCart_credit() + 1);
                        presenter.setCredit(presenter.getCredit() + 1);
                        SubmitOrdersActivity.this.onAmountChanged((AmountViews) view);
                    }

                    @Override
                    public void onWarning(String message) {
                        MyToast.showToast(context, message, Gravity.CENTER);

                    }

                    @Override
                    public void onAmountEdited(View view, int newAmount) {

                        // Adds newAmount to both counters rather than assigning it.
                        cart.setCart_credit(cart.getCart_credit() + newAmount);
                        presenter.setCredit(presenter.getCredit() + newAmount);
                        SubmitOrdersActivity.this.onAmountChanged((AmountViews) view);
                    }
                });

                holder.setText(R.id.cart_count, "x" + cart.getCart_count());

                // Every bind recomputes the remaining credit and hands it to this row's stepper,
                // so rows bound later see the credit already spent on other rows.
                availableCredit = presenter.getOrder().getCreditNum() - presenter.getCredit();
                sharedAvailableCredit = availableCredit;
                amountViews.setGoodsStorage(availableCredit);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new lineItemDecoration(MeasureUtils.dp2px(context, 1f)));
        recyclerView.setAdapter(cartAdapter);
    }

    /**
     * Remaining credit is the order credit minus the spent credit. With 100 available and 3 spent,
     * the points field shows 97 and the total is refreshed.
     */
    public void onAmountChanged(AmountViews view) {
        availableCredit = presenter.getOrder().getCreditNum() - presenter.getCredit();
        sharedAvailableCredit = availableCredit;
        showUsedIntegral(availableCredit);
        refreshTotal();
    }

    @Override
    public QuickAdapter getCartAdapter() {
        return cartAdapter;
    }

    @Override
    public String getNotes() {
        return orderNote.getText().toString().trim();
    }

    /**
     * Reading the referrer also saves it to preferences, and bindOrderSummary uses that saved
     * value to prefill the field next time.
     */
    @Override
    public String getSalesPhone() {
        String  phone = orderReferrer.getText().toString().trim();
        preferencesHelper.setSalesPhone(phone);
        return phone;
    }

    @Override
    public String getGatewayName() {
        return null;
    }

    /**
     * Unlike bindOrderSummary, this subtracts the spent credit rather than the preview deduction.
     * An amount of 200, a credit of 3 and freight of 10 give 207, and the deduction field shows
     * the credit.
     */
    public void refreshTotal() {
        int total = presenter.getOrder().getAmount() - presenter.getCredit() + presenter.getOrder().getFreight();
        Spanned html = HtmlUtils.setHtml(getString(R.string.real_payment) + "&#160;&#160;&#160;&#160;&#160;&#160;" + "<strong><font color='#f66a2c'>"
                + "¥" + total + "</font></strong>");
        tSubmitTotal.setText(html);
        tSubmitDeductFrom.setText("¥" + presenter.getCredit());
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume and pause lifecycle events to the analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
