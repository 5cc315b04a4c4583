/*
 * Fills the injectable fields of screens and presenters: each inject method hands its object to a
 * MembersInjector that initialize built once, during construction. App-wide objects come from an
 * AppComponent through small adapter providers that ask it again on every get and reject null,
 * while the activity context comes from an ActivityModule. Each presenter provider is built from
 * that presenter's own injector plus the activity context and the application, and it is then
 * passed to the screens that use that presenter. Builder must receive both the module and the
 * AppComponent before build().
 */
package com.dalnoren.carnival.di;

import dagger.internal.Preconditions;
import dagger.MembersInjector;

import android.content.Context;

import com.dalnoren.carnival.base.CarnivalApplication;
import com.dalnoren.carnival.di.module.ActivityContextFactory;
import com.dalnoren.carnival.di.module.ActivityModule;
import com.dalnoren.carnival.fragment.ClassFragment;
import com.dalnoren.carnival.fragment.ClassFragmentMembersInjector;
import com.dalnoren.carnival.fragment.CollectFragment;
import com.dalnoren.carnival.fragment.CollectFragmentInjector;
import com.dalnoren.carnival.fragment.MainFragment;
import com.dalnoren.carnival.fragment.MainFragmentInjector;
import com.dalnoren.carnival.fragment.MineFragment;
import com.dalnoren.carnival.fragment.MineFragmentMembersInjector;
import com.dalnoren.carnival.fragment.members.GoodsListPresenter;
import com.dalnoren.carnival.fragment.members.GoodsListPresenter_Factory;
import com.dalnoren.carnival.fragment.members.GoodsListPresenter_MembersInjector;
import com.dalnoren.carnival.fragment.members.MemberTabFragment;
import com.dalnoren.carnival.fragment.members.MemberTabFragmentMembersInjector;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.ui.CouponActivity;
import com.dalnoren.carnival.ui.CouponActivityMembersInjector;
import com.dalnoren.carnival.ui.EventActivity;
import com.dalnoren.carnival.ui.EventActivityMembersInjector;
import com.dalnoren.carnival.ui.FeedBackActivity;
import com.dalnoren.carnival.ui.FeedBackActivityMembersInjector;
import com.dalnoren.carnival.ui.ForgetPassActivity;
import com.dalnoren.carnival.ui.ForgetPassActivityMembersInjector;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoActivity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoActivity_MembersInjector;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoPresenterImpl;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoPresenterImpl_Factory;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity_MembersInjector;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoPresenterImpl_MembersInjector;
import com.dalnoren.carnival.ui.LoginActivity;
import com.dalnoren.carnival.ui.LoginActivityMembersInjector;
import com.dalnoren.carnival.ui.MembershipLevelActivity;
import com.dalnoren.carnival.ui.MembershipLevelActivityMembersInjector;
import com.dalnoren.carnival.ui.MessageActivity;
import com.dalnoren.carnival.ui.MessageActivityMembersInjector;
import com.dalnoren.carnival.ui.PeripheralStoresActivity;
import com.dalnoren.carnival.ui.PeripheralStoresActivityMembersInjector;
import com.dalnoren.carnival.ui.PeripheralStoresListActivity;
import com.dalnoren.carnival.ui.PeripheralStoresListActivityMembersInjector;
import com.dalnoren.carnival.ui.PointsDescriptionActivity;
import com.dalnoren.carnival.ui.PointsDescriptionActivityMembersInjector;
import com.dalnoren.carnival.ui.PurchaseRecordActivity;
import com.dalnoren.carnival.ui.PurchaseRecordActivityMembersInjector;
import com.dalnoren.carnival.ui.RegisteredActivity;
import com.dalnoren.carnival.ui.RegisteredActivityMembersInjector;
import com.dalnoren.carnival.ui.RenameActivity;
import com.dalnoren.carnival.ui.RenameActivityMembersInjector;
import com.dalnoren.carnival.ui.SetActivity;
import com.dalnoren.carnival.ui.SetActivityMembersInjector;
import com.dalnoren.carnival.ui.SpecialstatementActivity;
import com.dalnoren.carnival.ui.SpecialstatementActivityMembersInjector;
import com.dalnoren.carnival.ui.StartUpActivity;
import com.dalnoren.carnival.ui.StartUpActivityMembersInjector;
import com.dalnoren.carnival.ui.StoresInfoActivity;
import com.dalnoren.carnival.ui.StoresInfoActivityMembersInjector;
import com.dalnoren.carnival.ui.StoresMapActivity;
import com.dalnoren.carnival.ui.StoresMapActivityMembersInjector;
import com.dalnoren.carnival.ui.UseCouponActivity;
import com.dalnoren.carnival.ui.UseCouponActivityMembersInjector;
import com.dalnoren.carnival.ui.VideoGoodsActivity;
import com.dalnoren.carnival.ui.VideoGoodsActivityMembersInjector;
import com.dalnoren.carnival.ui.VideoListActivity;
import com.dalnoren.carnival.ui.VideoListActivityMembersInjector;
import com.dalnoren.carnival.ui.VideoPlayerActivity;
import com.dalnoren.carnival.ui.VideoPlayerActivityMembersInjector;
import com.dalnoren.carnival.ui.WebActivity;
import com.dalnoren.carnival.ui.WebActivityMembersInjector;
import com.dalnoren.carnival.ui.WelcomeActivity;
import com.dalnoren.carnival.ui.WelcomeActivityMembersInjector;
import com.dalnoren.carnival.ui.address.AddressActivity;
import com.dalnoren.carnival.ui.address.AddressActivity_MembersInjector;
import com.dalnoren.carnival.ui.address.AddressPresenter;
import com.dalnoren.carnival.ui.address.AddressPresenter_Factory;
import com.dalnoren.carnival.ui.address.AddressPresenter_MembersInjector;
import com.dalnoren.carnival.ui.address.EditAddressActivity;
import com.dalnoren.carnival.ui.address.EditAddressActivity_MembersInjector;
import com.dalnoren.carnival.ui.cart.CartFragment;
import com.dalnoren.carnival.ui.cart.CartFragment_MembersInjector;
import com.dalnoren.carnival.ui.cart.CartPresenter;
import com.dalnoren.carnival.ui.cart.CartPresenterFactory;
import com.dalnoren.carnival.ui.cart.CartPresenterMembersInjector;
import com.dalnoren.carnival.ui.goods.GoodsPresenter;
import com.dalnoren.carnival.ui.goods.GoodsPresenterFactory;
import com.dalnoren.carnival.ui.goods.GoodsPresenterMembersInjector;
import com.dalnoren.carnival.ui.goods.ListGoodsActivity;
import com.dalnoren.carnival.ui.goods.ListGoodsActivityMembersInjector;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.ui.home.MainActivityMembersInjector;
import com.dalnoren.carnival.ui.home.MainPresenterFactory;
import com.dalnoren.carnival.ui.home.MainPresenterImpl;
import com.dalnoren.carnival.ui.home.MainPresenterMembersInjector;
import com.dalnoren.carnival.ui.invoice.InvoiceActivity;
import com.dalnoren.carnival.ui.invoice.InvoiceActivity_MembersInjector;
import com.dalnoren.carnival.ui.member.GoodsOptionsPresenter;
import com.dalnoren.carnival.ui.member.GoodsOptionsPresenterFactory;
import com.dalnoren.carnival.ui.member.GoodsOptionsPresenterInjector;
import com.dalnoren.carnival.ui.member.MemberGoodsActivity;
import com.dalnoren.carnival.ui.member.MemberGoodsActivity_MembersInjector;
import com.dalnoren.carnival.ui.member.MemberGoodsFragment;
import com.dalnoren.carnival.ui.member.MemberGoodsFragment_MembersInjector;
import com.dalnoren.carnival.ui.mineOrder.MineOrderPresenter;
import com.dalnoren.carnival.ui.mineOrder.MineOrderPresenter_Factory;
import com.dalnoren.carnival.ui.mineOrder.MineOrderPresenter_MembersInjector;
import com.dalnoren.carnival.ui.mineOrder.MineOrdersActivity;
import com.dalnoren.carnival.ui.mineOrder.MineOrdersActivityInjector;
import com.dalnoren.carnival.ui.mineOrder.OderGoodsListActivity;
import com.dalnoren.carnival.ui.mineOrder.OderGoodsListActivity_MembersInjector;
import com.dalnoren.carnival.ui.mineOrder.OderInfoActivity;
import com.dalnoren.carnival.ui.mineOrder.OderInfoActivity_MembersInjector;
import com.dalnoren.carnival.ui.mineOrder.PlaceholderFragment;
import com.dalnoren.carnival.ui.mineOrder.PlaceholderFragment_MembersInjector;
import com.dalnoren.carnival.ui.normal.GoodsListFragment;
import com.dalnoren.carnival.ui.normal.GoodsListFragmentInjector;
import com.dalnoren.carnival.ui.normal.NormalGoodsActivity;
import com.dalnoren.carnival.ui.normal.NormalGoodsActivityInjector;
import com.dalnoren.carnival.ui.normal.NormalPagePresenter;
import com.dalnoren.carnival.ui.normal.NormalPagePresenterFactory;
import com.dalnoren.carnival.ui.normal.NormalPagePresenterMembersInjector;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl_Factory;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl_MembersInjector;
import com.dalnoren.carnival.ui.order.SubmitOrdersActivity;
import com.dalnoren.carnival.ui.order.SubmitOrdersMembersInjector;
import com.dalnoren.carnival.ui.order.pay.OrderPayActivity;
import com.dalnoren.carnival.ui.order.pay.OrderPayActivity_MembersInjector;
import com.dalnoren.carnival.ui.order.pay.PayStateActivity;
import com.dalnoren.carnival.ui.order.pay.PayStateActivity_MembersInjector;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ToastUtils_Factory;
import com.dalnoren.carnival.utils.ViewDisplay;
import com.dalnoren.carnival.wxapi.WXPayEntryActivity;
import com.dalnoren.carnival.wxapi.WXPayEntryActivityMembersInjector;

import javax.inject.Provider;

public final class DaggerCarnivalComponent implements ActivityComponent {
  /**
   * Each screen type has three parts here: a field like this one, one wiring step in initialize
   * and one inject method that reads only this field.
   */
  private MembersInjector<SetActivity> setActivityInjector;

  private MembersInjector<SpecialstatementActivity> specialstatementActivityInjector;

  private MembersInjector<StartUpActivity> startUpActivityInjector;

  private MembersInjector<StoresInfoActivity> storesInfoActivityInjector;

  private MembersInjector<StoresMapActivity> storesMapActivityInjector;

  private MembersInjector<UseCouponActivity> useCouponActivityInjector;

  private MembersInjector<WebActivity> webActivityInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityInjector;

  private MembersInjector<MembershipLevelActivity> membershipLevelActivityInjector;

  /**
   * Presenters come in pairs. An injector fills the presenter's fields, and a provider is built
   * around that injector; the screen injectors take the provider, not the injector.
   */
  private MembersInjector<GoodsPresenter> goodsPresenterInjector;

  /**
   * Passed only to the ListGoodsActivity injector.
   */
  private Provider<GoodsPresenter> goodsPresenterProvider;

  private MembersInjector<ListGoodsActivity> listGoodsActivityInjector;

  private MembersInjector<AddressPresenter> addressPresenterInjector;

  /**
   * Shared by the AddressActivity and EditAddressActivity injectors.
   */
  private Provider<AddressPresenter> addressPresenterProvider;

  private MembersInjector<AddressActivity> addressActivityInjector;

  private MembersInjector<EditAddressActivity> editAddressActivityInjector;

  private MembersInjector<OrderSubmitPresenterImpl> orderSubmitPresenterInjector;

  /**
   * Shared by the SubmitOrdersActivity, OrderPayActivity and PayStateActivity injectors.
   */
  private Provider<OrderSubmitPresenterImpl> orderSubmitPresenterProvider;

  private MembersInjector<SubmitOrdersActivity> submitOrdersActivityInjector;

  private MembersInjector<MineOrderPresenter> mineOrderPresenterInjector;

  /**
   * Shared by MineOrdersActivity, OderInfoActivity and PlaceholderFragment.
   */
  private Provider<MineOrderPresenter> mineOrderPresenterProvider;

  private MembersInjector<MineOrdersActivity> mineOrdersActivityInjector;

  private MembersInjector<InvoiceActivity> invoiceActivityInjector;

  private MembersInjector<OrderPayActivity> orderPayActivityInjector;

  private MembersInjector<PayStateActivity> payStateActivityInjector;

  private MembersInjector<OderGoodsListActivity> oderGoodsListActivityInjector;

  /**
   * Serves the GoodsListFragment in com.dalnoren.carnival.ui.normal, which is the imported one; it
   * is the last injector wired in initialize.
   */
  private MembersInjector<GoodsListFragment> normalGoodsListFragmentInjector;

  private MembersInjector<OderInfoActivity> oderInfoActivityInjector;

  private MembersInjector<ClassFragment> classFragmentInjector;

  private MembersInjector<GoodsListPresenter> goodsListPresenterInjector;

  /**
   * Passed only to the MemberTabFragment injector.
   */
  private Provider<GoodsListPresenter> goodsListPresenterProvider;

  private MembersInjector<MemberTabFragment> memberTabFragmentInjector;

  private MembersInjector<MainFragment> mainFragmentInjector;

  private MembersInjector<MineFragment> mineFragmentInjector;

  private MembersInjector<CollectFragment> collectFragmentInjector;

  private MembersInjector<com.dalnoren.carnival.fragment.GoodsListFragment> goodsListFragmentInjector;

  private MembersInjector<com.dalnoren.carnival.fragment.members.GoodsListFragment>
      goodsListFragmentMembersInjector;

  private MembersInjector<CartPresenter> cartPresenterInjector;

  /**
   * Passed only to the CartFragment injector.
   */
  private Provider<CartPresenter> cartPresenterProvider;

  private MembersInjector<CartFragment> cartFragmentInjector;

  private MembersInjector<PlaceholderFragment> placeholderFragmentInjector;

  private MembersInjector<VideoListActivity> videoListActivityInjector;

  private MembersInjector<VideoPlayerActivity> videoPlayerActivityInjector;

  private MembersInjector<VideoGoodsActivity> videoGoodsActivityInjector;

  private MembersInjector<GoodsOptionsPresenter> goodsOptionsPresenterInjector;

  /**
   * Passed only to the MemberGoodsActivity injector.
   */
  private Provider<GoodsOptionsPresenter> goodsOptionsPresenterProvider;

  private MembersInjector<MemberGoodsActivity> memberGoodsActivityInjector;

  private MembersInjector<NormalPagePresenter> normalPagePresenterInjector;

  /**
   * Passed only to the NormalGoodsActivity injector.
   */
  private Provider<NormalPagePresenter> normalPagePresenterProvider;

  private MembersInjector<NormalGoodsActivity> normalGoodsActivityInjector;

  private MembersInjector<GoodsWebInfoActivity> goodsWebInfoActivityInjector;

  private MembersInjector<EventActivity> eventActivityInjector;

  private MembersInjector<MemberGoodsFragment> memberGoodsFragmentInjector;

  /**
   * Context from the AppComponent. Here it is used only to build ToastUtils, while presenters
   * receive activityContextProvider instead.
   */
  private Provider<Context> contextProvider;

  /**
   * Given to every activity and fragment injector, and to no presenter injector.
   */
  private Provider<ToastUtils> toastUtilsProvider;

  /**
   * Asks the AppComponent on each get. When that component is a DaggerAppComponent, each call
   * yields a new PreferencesHelper rather than a cached one.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Reaches every presenter injector and every screen injector in this component.
   */
  private Provider<ApiService> retrofitProvider;

  /**
   * Like retrofitProvider, this is passed to every presenter injector and every screen injector.
   */
  private Provider<ViewDisplay> viewDisplayProvider;

  private MembersInjector<MainPresenterImpl> mainPresenterInjector;

  /**
   * Context from the ActivityModule. It is the first shared input of every presenter factory.
   */
  private Provider<Context> activityContextProvider;

  /**
   * Second shared input of every presenter factory, after the activity context.
   */
  private Provider<CarnivalApplication> applicationProvider;

  /**
   * Passed only to the MainActivity injector.
   */
  private Provider<MainPresenterImpl> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<WXPayEntryActivity> wxPayEntryActivityInjector;

  private MembersInjector<CouponActivity> couponActivityInjector;

  private MembersInjector<FeedBackActivity> feedBackActivityInjector;

  private MembersInjector<ForgetPassActivity> forgetPassActivityInjector;

  private MembersInjector<GoodsInfoPresenterImpl> goodsInfoPresenterInjector;

  /**
   * Passed only to the GoodsInfoActivity injector.
   */
  private Provider<GoodsInfoPresenterImpl> goodsInfoPresenterProvider;

  private MembersInjector<GoodsInfoActivity> goodsInfoActivityInjector;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<PeripheralStoresActivity> peripheralStoresActivityInjector;

  private MembersInjector<MessageActivity> messageActivityInjector;

  private MembersInjector<PeripheralStoresListActivity> peripheralStoresListActivityInjector;

  private MembersInjector<PointsDescriptionActivity> pointsDescriptionActivityInjector;

  private MembersInjector<PurchaseRecordActivity> purchaseRecordActivityInjector;

  private MembersInjector<RegisteredActivity> registeredActivityInjector;

  private MembersInjector<RenameActivity> renameActivityInjector;

  /**
   * Only Builder.build calls this, after checking both inputs, so initialize always sees a
   * non-null module and AppComponent.
   */
  private DaggerCarnivalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each adapter only stores the AppComponent and calls it later, on get. Nothing app-wide is
    // read while the component is being built.
    this.contextProvider = new ContextProvider(builder.appComponent);

    // A create call receives the field values as they are at that moment. This step therefore
    // needs contextProvider assigned above it; a provider passed before its own assignment would
    // arrive as null.
    this.toastUtilsProvider = ToastUtils_Factory.create(contextProvider);

    // This adapter and the next two wrap the same AppComponent as contextProvider. Their order
    // among themselves does not matter, because none of them reads another.
    this.preferencesHelperProvider = new PreferencesProvider(builder.appComponent);

    this.retrofitProvider = new RetrofitProvider(builder.appComponent);

    this.viewDisplayProvider = new ViewDisplayProvider(builder.appComponent);

    // The presenter injector is built before its provider because MainPresenterFactory receives
    // the injector itself. Later presenters follow the same order.
    this.mainPresenterInjector =
        MainPresenterMembersInjector.create(viewDisplayProvider, retrofitProvider);

    // builder.activityModule is non-null here because build checked it before calling the
    // constructor.
    this.activityContextProvider = com.dalnoren.carnival.di.module.ActivityContextFactory.create(builder.activityModule);

    // Must be set before the first presenter factory below, since each factory call captures this
    // field's current value.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Needs mainPresenterInjector, activityContextProvider and applicationProvider already
    // assigned. No provider in this component is wrapped in DoubleCheck, so whether gets reuse one
    // presenter depends on the factory alone.
    this.mainPresenterProvider =
        MainPresenterFactory.create(
            mainPresenterInjector, activityContextProvider, applicationProvider);

    // Activity injectors take the four shared providers in the order toast, preferences, API
    // service, view display. An activity that has a presenter adds its provider last.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            mainPresenterProvider);

    // This activity and the others built with only four arguments get no presenter provider.
    this.wxPayEntryActivityInjector =
        WXPayEntryActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.couponActivityInjector =
        CouponActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.feedBackActivityInjector =
        FeedBackActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.forgetPassActivityInjector =
        ForgetPassActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    // The GoodsInfo presenter's member injector comes from GoodsInfoPresenterImpl_MembersInjector. It is fed
    // the same (viewDisplay, retrofit) pair as the other presenter injectors.
    this.goodsInfoPresenterInjector =
        GoodsInfoPresenterImpl_MembersInjector.create(viewDisplayProvider, retrofitProvider);

    // Built like the main presenter provider, from its own injector plus the activity context and
    // the application.
    this.goodsInfoPresenterProvider =
        GoodsInfoPresenterImpl_Factory.create(
            goodsInfoPresenterInjector, activityContextProvider, applicationProvider);

    // The only screen injector that receives goodsInfoPresenterProvider.
    this.goodsInfoActivityInjector =
        GoodsInfoActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            goodsInfoPresenterProvider);

    this.loginActivityInjector =
        LoginActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.peripheralStoresActivityInjector =
        PeripheralStoresActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.messageActivityInjector =
        MessageActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.peripheralStoresListActivityInjector =
        PeripheralStoresListActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.pointsDescriptionActivityInjector =
        PointsDescriptionActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.purchaseRecordActivityInjector =
        PurchaseRecordActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.registeredActivityInjector =
        RegisteredActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.renameActivityInjector =
        RenameActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.setActivityInjector =
        SetActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.specialstatementActivityInjector =
        SpecialstatementActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.startUpActivityInjector =
        StartUpActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.storesInfoActivityInjector =
        StoresInfoActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.storesMapActivityInjector =
        StoresMapActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.useCouponActivityInjector =
        UseCouponActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.webActivityInjector =
        WebActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.welcomeActivityInjector =
        WelcomeActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.membershipLevelActivityInjector =
        MembershipLevelActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    // Goods presenter pair: the injector first, then the factory that wraps it.
    this.goodsPresenterInjector =
        GoodsPresenterMembersInjector.create(viewDisplayProvider, retrofitProvider);

    this.goodsPresenterProvider =
        GoodsPresenterFactory.create(
            goodsPresenterInjector, activityContextProvider, applicationProvider);

    this.listGoodsActivityInjector =
        ListGoodsActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            goodsPresenterProvider);

    this.addressPresenterInjector =
        AddressPresenter_MembersInjector.create(viewDisplayProvider, retrofitProvider);

    // Must come before both address screen injectors below, which each receive this same provider.
    this.addressPresenterProvider =
        AddressPresenter_Factory.create(
            addressPresenterInjector, activityContextProvider, applicationProvider);

    this.addressActivityInjector =
        AddressActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            addressPresenterProvider);

    // Reuses addressPresenterProvider, so both address screens obtain their presenter the same
    // way.
    this.editAddressActivityInjector =
        EditAddressActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            addressPresenterProvider);

    // Unlike most presenter injectors, this one also takes preferencesHelperProvider as a third
    // argument; the cart presenter injector does the same.
    this.orderSubmitPresenterInjector =
        OrderSubmitPresenterImpl_MembersInjector.create(
            viewDisplayProvider, retrofitProvider, preferencesHelperProvider);

    // Must be assigned before the submit, pay and pay-state injectors, all three of which receive
    // it.
    this.orderSubmitPresenterProvider =
        OrderSubmitPresenterImpl_Factory.create(
            orderSubmitPresenterInjector, activityContextProvider, applicationProvider);

    this.submitOrdersActivityInjector =
        SubmitOrdersMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            orderSubmitPresenterProvider);

    this.mineOrderPresenterInjector =
        MineOrderPresenter_MembersInjector.create(viewDisplayProvider, retrofitProvider);

    // Must precede the MineOrdersActivity, OderInfoActivity and PlaceholderFragment injectors,
    // which all take it.
    this.mineOrderPresenterProvider =
        MineOrderPresenter_Factory.create(
            mineOrderPresenterInjector, activityContextProvider, applicationProvider);

    this.mineOrdersActivityInjector =
        MineOrdersActivityInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            mineOrderPresenterProvider);

    // InvoiceActivity receives no presenter provider.
    this.invoiceActivityInjector =
        InvoiceActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    // Order payment reuses the order-submit presenter provider rather than having one of its own.
    this.orderPayActivityInjector =
        OrderPayActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            orderSubmitPresenterProvider);

    this.payStateActivityInjector =
        PayStateActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            orderSubmitPresenterProvider);

    this.oderGoodsListActivityInjector =
        OderGoodsListActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    // OderInfoActivity takes the mine-order presenter provider, not the order-submit one.
    this.oderInfoActivityInjector =
        OderInfoActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            mineOrderPresenterProvider);

    // Fragment injectors take toast, view display and API service in that order, with no
    // preferences provider. When a fragment has a presenter, its provider comes fourth.
    this.classFragmentInjector =
        ClassFragmentMembersInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    this.goodsListPresenterInjector =
        GoodsListPresenter_MembersInjector.create(viewDisplayProvider, retrofitProvider);

    // Built from the goods-list presenter injector assigned just above.
    this.goodsListPresenterProvider =
        GoodsListPresenter_Factory.create(
            goodsListPresenterInjector, activityContextProvider, applicationProvider);

    // The goods-list presenter provider is this injector's fourth argument.
    this.memberTabFragmentInjector =
        MemberTabFragmentMembersInjector.create(
            toastUtilsProvider,
            viewDisplayProvider,
            retrofitProvider,
            goodsListPresenterProvider);

    // The main, mine and collect fragments get only the three shared fragment providers.
    this.mainFragmentInjector =
        MainFragmentInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    this.mineFragmentInjector =
        MineFragmentMembersInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    this.collectFragmentInjector =
        CollectFragmentInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    // Fully qualified because three classes named GoodsListFragment are in use. This line is for
    // the one in com.dalnoren.carnival.fragment.
    this.goodsListFragmentInjector =
        com.dalnoren.carnival.fragment.GoodsListFragmentInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    // This is the one in com.dalnoren.carnival.fragment.members.
    this.goodsListFragmentMembersInjector =
        com.dalnoren.carnival.fragment.members.GoodsListFragmentMembersInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    // Takes preferencesHelperProvider third, like the order-submit presenter injector.
    this.cartPresenterInjector =
        CartPresenterMembersInjector.create(
            viewDisplayProvider, retrofitProvider, preferencesHelperProvider);

    this.cartPresenterProvider =
        CartPresenterFactory.create(
            cartPresenterInjector, activityContextProvider, applicationProvider);

    // The cart presenter provider goes only to this fragment injector.
    this.cartFragmentInjector =
        CartFragment_MembersInjector.create(
            toastUtilsProvider, viewDisplayProvider, retrofitProvider, cartPresenterProvider);

    // Needs mineOrderPresenterProvider, which was assigned earlier for the order activities.
    this.placeholderFragmentInjector =
        PlaceholderFragment_MembersInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider, mineOrderPresenterProvider);

    // The three video activities get only the four shared providers.
    this.videoListActivityInjector =
        VideoListActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.videoPlayerActivityInjector =
        VideoPlayerActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.videoGoodsActivityInjector =
        VideoGoodsActivityMembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider);

    this.goodsOptionsPresenterInjector = GoodsOptionsPresenterInjector.create(viewDisplayProvider, retrofitProvider);

    // Uses the goods-options injector from the step above.
    this.goodsOptionsPresenterProvider = GoodsOptionsPresenterFactory.create(goodsOptionsPresenterInjector, activityContextProvider, applicationProvider);

    // The goods-options presenter provider is the fifth argument.
    this.memberGoodsActivityInjector =
        MemberGoodsActivity_MembersInjector.create(
            toastUtilsProvider,
            preferencesHelperProvider,
            retrofitProvider,
            viewDisplayProvider,
            goodsOptionsPresenterProvider);

    this.normalPagePresenterInjector = NormalPagePresenterMembersInjector.create(viewDisplayProvider, retrofitProvider);

    // Uses the normal-page injector from the step above.
    this.normalPagePresenterProvider = NormalPagePresenterFactory.create(normalPagePresenterInjector, activityContextProvider, applicationProvider);

    // The normal-page presenter provider is the fifth argument.
    this.normalGoodsActivityInjector = NormalGoodsActivityInjector.create(toastUtilsProvider, preferencesHelperProvider, retrofitProvider, viewDisplayProvider, normalPagePresenterProvider);

    // This injector and the event one get only the four shared providers.
    this.goodsWebInfoActivityInjector = GoodsWebInfoActivity_MembersInjector.create(toastUtilsProvider, preferencesHelperProvider, retrofitProvider, viewDisplayProvider);

    this.eventActivityInjector = EventActivityMembersInjector.create(toastUtilsProvider, preferencesHelperProvider, retrofitProvider, viewDisplayProvider);

    // MemberGoodsFragment is injected through MemberGoodsFragment_MembersInjector from the member package, with
    // the three-argument fragment order.
    this.memberGoodsFragmentInjector = MemberGoodsFragment_MembersInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);

    // The unqualified GoodsListFragmentInjector is the imported com.dalnoren.carnival.ui.normal one.
    // It serves the third GoodsListFragment class.
    this.normalGoodsListFragmentInjector = GoodsListFragmentInjector.create(toastUtilsProvider, viewDisplayProvider, retrofitProvider);
  }

  /**
   * Every inject method passes its argument straight to one injector field. All those fields are
   * assigned during construction, so they are set before any inject can be called.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(WXPayEntryActivity wxPayEntryActivity) {
    wxPayEntryActivityInjector.injectMembers(wxPayEntryActivity);
  }

  @Override
  public void inject(CouponActivity couponActivity) {
    couponActivityInjector.injectMembers(couponActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    feedBackActivityInjector.injectMembers(feedBackActivity);
  }

  @Override
  public void inject(ForgetPassActivity forgetPassActivity) {
    forgetPassActivityInjector.injectMembers(forgetPassActivity);
  }

  /**
   * Fills the activity's fields, including the GoodsInfo presenter provider wired in initialize.
   */
  @Override
  public void inject(GoodsInfoActivity goodsInfoActivity) {
    goodsInfoActivityInjector.injectMembers(goodsInfoActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(PeripheralStoresActivity peripheralStoresActivity) {
    peripheralStoresActivityInjector.injectMembers(peripheralStoresActivity);
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    messageActivityInjector.injectMembers(messageActivity);
  }

  @Override
  public void inject(PeripheralStoresListActivity peripheralStoresListActivity) {
    peripheralStoresListActivityInjector.injectMembers(peripheralStoresListActivity);
  }

  @Override
  public void inject(PointsDescriptionActivity pointsDescriptionActivity) {
    pointsDescriptionActivityInjector.injectMembers(pointsDescriptionActivity);
  }

  @Override
  public void inject(PurchaseRecordActivity purchaseRecordActivity) {
    purchaseRecordActivityInjector.injectMembers(purchaseRecordActivity);
  }

  @Override
  public void inject(RegisteredActivity registeredActivity) {
    registeredActivityInjector.injectMembers(registeredActivity);
  }

  @Override
  public void inject(RenameActivity renameActivity) {
    renameActivityInjector.injectMembers(renameActivity);
  }

  @Override
  public void inject(SetActivity setActivity) {
    setActivityInjector.injectMembers(setActivity);
  }

  @Override
  public void inject(SpecialstatementActivity specialstatementActivity) {
    specialstatementActivityInjector.injectMembers(specialstatementActivity);
  }

  @Override
  public void inject(StartUpActivity startUpActivity) {
    startUpActivityInjector.injectMembers(startUpActivity);
  }

  @Override
  public void inject(StoresInfoActivity storesInfoActivity) {
    storesInfoActivityInjector.injectMembers(storesInfoActivity);
  }

  @Override
  public void inject(StoresMapActivity storesMapActivity) {
    storesMapActivityInjector.injectMembers(storesMapActivity);
  }

  @Override
  public void inject(UseCouponActivity useCouponActivity) {
    useCouponActivityInjector.injectMembers(useCouponActivity);
  }

  @Override
  public void inject(WebActivity webActivity) {
    webActivityInjector.injectMembers(webActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    welcomeActivityInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void inject(MembershipLevelActivity membershipLevelActivity) {
    membershipLevelActivityInjector.injectMembers(membershipLevelActivity);
  }

  /**
   * The goods presenter reaches this activity through listGoodsActivityInjector.
   */
  @Override
  public void inject(ListGoodsActivity listGoodsActivity) {
    listGoodsActivityInjector.injectMembers(listGoodsActivity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    addressActivityInjector.injectMembers(addressActivity);
  }

  @Override
  public void inject(EditAddressActivity editAddressActivity) {
    editAddressActivityInjector.injectMembers(editAddressActivity);
  }

  /**
   * The order-submit presenter reaches this screen through its injector.
   */
  @Override
  public void inject(SubmitOrdersActivity submitOrdersActivity) {
    submitOrdersActivityInjector.injectMembers(submitOrdersActivity);
  }

  @Override
  public void inject(MineOrdersActivity mineOrdersActivity) {
    mineOrdersActivityInjector.injectMembers(mineOrdersActivity);
  }

  @Override
  public void inject(InvoiceActivity invoiceActivity) {
    invoiceActivityInjector.injectMembers(invoiceActivity);
  }

  @Override
  public void inject(OrderPayActivity orderPayActivity) {
    orderPayActivityInjector.injectMembers(orderPayActivity);
  }

  @Override
  public void inject(PayStateActivity payStateActivity) {
    payStateActivityInjector.injectMembers(payStateActivity);
  }

  @Override
  public void inject(OderGoodsListActivity oderGoodsListActivity) {
    oderGoodsListActivityInjector.injectMembers(oderGoodsListActivity);
  }

  @Override
  public void inject(OderInfoActivity oderInfoActivity) {
    oderInfoActivityInjector.injectMembers(oderInfoActivity);
  }

  @Override
  public void inject(ClassFragment classFragment) {
    classFragmentInjector.injectMembers(classFragment);
  }

  /**
   * The goods-list presenter provider reaches this fragment through memberTabFragmentInjector.
   */
  @Override
  public void inject(MemberTabFragment tabFragment) {
    memberTabFragmentInjector.injectMembers(tabFragment);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentInjector.injectMembers(mineFragment);
  }

  @Override
  public void inject(CollectFragment collectFragment) {
    collectFragmentInjector.injectMembers(collectFragment);
  }

  /**
   * Receives com.dalnoren.carnival.fragment.GoodsListFragment only.
   */
  @Override
  public void inject(com.dalnoren.carnival.fragment.GoodsListFragment goodsListFragment) {
    goodsListFragmentInjector.injectMembers(goodsListFragment);
  }

  /**
   * Receives com.dalnoren.carnival.fragment.members.GoodsListFragment only.
   */
  @Override
  public void inject(com.dalnoren.carnival.fragment.members.GoodsListFragment goodsListFragment) {
    goodsListFragmentMembersInjector.injectMembers(goodsListFragment);
  }

  /**
   * The cart presenter, whose injector also receives preferences, reaches the fragment through
   * this call.
   */
  @Override
  public void inject(CartFragment cartFragment) {
    cartFragmentInjector.injectMembers(cartFragment);
  }

  @Override
  public void inject(PlaceholderFragment placeholderFragment) {
    placeholderFragmentInjector.injectMembers(placeholderFragment);
  }

  @Override
  public void inject(VideoListActivity videoListActivity) {
    videoListActivityInjector.injectMembers(videoListActivity);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    videoPlayerActivityInjector.injectMembers(videoPlayerActivity);
  }

  @Override
  public void inject(VideoGoodsActivity videoGoodsActivity) {
    videoGoodsActivityInjector.injectMembers(videoGoodsActivity);
  }

  /**
   * This activity gets the goods-options presenter provider, which MemberGoodsFragment does not
   * receive.
   */
  @Override
  public void inject(MemberGoodsActivity memberGoodsActivity) {
    memberGoodsActivityInjector.injectMembers(memberGoodsActivity);
  }

  /**
   * Injects the normal-page presenter provider along with the four shared providers.
   */
  @Override
  public void inject(NormalGoodsActivity normalGoodsActivity) {
    normalGoodsActivityInjector.injectMembers(normalGoodsActivity);
  }

  @Override
  public void inject(GoodsWebInfoActivity goodsWebInfoActivity) {
    goodsWebInfoActivityInjector.injectMembers(goodsWebInfoActivity);
  }

  @Override
  public void inject(EventActivity eventActivity) {
    eventActivityInjector.injectMembers(eventActivity);
  }

  /**
   * Gets only the three shared fragment providers and no presenter.
   */
  @Override
  public void inject(MemberGoodsFragment memberGoodsFragment) {
    memberGoodsFragmentInjector.injectMembers(memberGoodsFragment);
  }

  /**
   * The unqualified GoodsListFragment here is the imported com.dalnoren.carnival.ui.normal class. It
   * is routed to normalGoodsListFragmentInjector.
   */
  @Override
  public void inject(GoodsListFragment goodsListFragment) {
    normalGoodsListFragmentInjector.injectMembers(goodsListFragment);
  }

  /**
   * Adapts AppComponent.provideApplication to a Provider. Each get asks the component again and
   * throws NullPointerException with this message if it returns null, so no null value comes out
   * of this provider.
   */
  private static class ApplicationProvider implements Provider<CarnivalApplication> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CarnivalApplication get() {
      return Preconditions.checkNotNull(appComponent.provideApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * App-level context from the AppComponent. With DaggerAppComponent, each get returns the same
   * cached context.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls providePreferencesHelper on each get. With DaggerAppComponent, that is a fresh
   * PreferencesHelper per call.
   */
  private static class PreferencesProvider implements Provider<PreferencesHelper> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(appComponent.providePreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same null check as the other adapters. DaggerAppComponent caches the ApiService, so
   * it returns one instance across gets.
   */
  private static class RetrofitProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
              appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * View display from the AppComponent. In DaggerAppComponent, it is built once from the cached
   * context.
   */
  private static class ViewDisplayProvider implements Provider<ViewDisplay> {
    private final AppComponent appComponent;

    ViewDisplayProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ViewDisplay get() {
      return Preconditions.checkNotNull(
              appComponent.provideViewDisplay(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs the component needs. The setters reject null at once and build rejects
   * missing values, so the order of the setter calls does not matter.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      // The module is checked before the AppComponent, so when both are missing the message names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarnivalComponent(this);
    }

    /**
     * Calling this setter again replaces the earlier module; only the last value reaches build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument throws here, at set time, rather than later in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
