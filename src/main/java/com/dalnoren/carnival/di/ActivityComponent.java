/*
 * Declares the Dagger component that does field injection into the app's screens: each inject
 * overload takes one activity or fragment and fills in its @Inject members. Bindings come from
 * ActivityModule plus the provision methods that AppComponent exposes, so a screen can only
 * receive types that one of those two sources provides. Dagger's generated builder for this
 * component requires an AppComponent instance. Each screen has to call its matching overload
 * itself before it reads any injected field.
 */
package com.dalnoren.carnival.di;

import com.dalnoren.carnival.di.module.ActivityModule;
import com.dalnoren.carnival.di2.ApplicationScope;
import com.dalnoren.carnival.fragment.CollectFragment;
import com.dalnoren.carnival.fragment.MainFragment;
import com.dalnoren.carnival.fragment.MineFragment;
import com.dalnoren.carnival.fragment.ClassFragment;
import com.dalnoren.carnival.fragment.members.MemberTabFragment;
import com.dalnoren.carnival.ui.CouponActivity;
import com.dalnoren.carnival.ui.EventActivity;
import com.dalnoren.carnival.ui.FeedBackActivity;
import com.dalnoren.carnival.ui.ForgetPassActivity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoActivity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.ui.LoginActivity;
import com.dalnoren.carnival.ui.MembershipLevelActivity;
import com.dalnoren.carnival.ui.MessageActivity;
import com.dalnoren.carnival.ui.PeripheralStoresActivity;
import com.dalnoren.carnival.ui.PeripheralStoresListActivity;
import com.dalnoren.carnival.ui.PointsDescriptionActivity;
import com.dalnoren.carnival.ui.PurchaseRecordActivity;
import com.dalnoren.carnival.ui.RegisteredActivity;
import com.dalnoren.carnival.ui.RenameActivity;
import com.dalnoren.carnival.ui.SetActivity;
import com.dalnoren.carnival.ui.SpecialstatementActivity;
import com.dalnoren.carnival.ui.StartUpActivity;
import com.dalnoren.carnival.ui.StoresInfoActivity;
import com.dalnoren.carnival.ui.StoresMapActivity;
import com.dalnoren.carnival.ui.UseCouponActivity;
import com.dalnoren.carnival.ui.VideoGoodsActivity;
import com.dalnoren.carnival.ui.VideoListActivity;
import com.dalnoren.carnival.ui.VideoPlayerActivity;
import com.dalnoren.carnival.ui.WebActivity;
import com.dalnoren.carnival.ui.WelcomeActivity;
import com.dalnoren.carnival.ui.address.AddressActivity;
import com.dalnoren.carnival.ui.address.EditAddressActivity;
import com.dalnoren.carnival.ui.cart.CartFragment;
import com.dalnoren.carnival.ui.goods.ListGoodsActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.ui.invoice.InvoiceActivity;
import com.dalnoren.carnival.ui.member.MemberGoodsActivity;
import com.dalnoren.carnival.ui.member.MemberGoodsFragment;
import com.dalnoren.carnival.ui.mineOrder.MineOrdersActivity;
import com.dalnoren.carnival.ui.mineOrder.OderGoodsListActivity;
import com.dalnoren.carnival.ui.mineOrder.OderInfoActivity;
import com.dalnoren.carnival.ui.mineOrder.PlaceholderFragment;
import com.dalnoren.carnival.ui.normal.NormalGoodsActivity;
import com.dalnoren.carnival.ui.order.SubmitOrdersActivity;
import com.dalnoren.carnival.ui.order.pay.OrderPayActivity;
import com.dalnoren.carnival.ui.order.pay.PayStateActivity;
import com.dalnoren.carnival.wxapi.WXPayEntryActivity;

import dagger.Component;

@ApplicationScope
@Component(dependencies = {AppComponent.class},modules = ActivityModule.class)
public interface ActivityComponent {

    // Dagger picks the overload by the argument's static type and injects only the members known
    // to that declared type. Passing a subclass of a listed class injects just the listed class's
    // fields, and passing an unlisted type with no listed supertype fails to compile.
    void inject(ClassFragment classFragment);

    void inject(MainFragment mainFragment);//首页

    void inject(MineFragment mineFragment);//我的

    void inject(CollectFragment collectFragment);//收藏

    void inject(MemberTabFragment memberTabFragment);//会员

    // Three distinct classes share the simple name GoodsListFragment, here and at the two other
    // fully qualified declarations. The full package names keep each one a separate overload, and
    // the argument's actual type decides which one applies.
    void inject(com.dalnoren.carnival.fragment.members.GoodsListFragment goodsListFragment);//会员页的商品列表

    void inject(com.dalnoren.carnival.fragment.GoodsListFragment goodsListFragment);

    void inject(CouponActivity couponActivity);//优惠券界面

    void inject(EventActivity eventActivity);//优惠活动界面

    void inject(FeedBackActivity feedBackActivity);

    void inject(ForgetPassActivity forgetPassActivity);

    void inject(GoodsInfoActivity goodsInfoActivity);

    void inject(GoodsWebInfoActivity goodsWebInfoActivity);

    void inject(LoginActivity loginActivity);//登入aty

    void inject(MembershipLevelActivity membershipLevelActivity);//会员等级aty

    void inject(MessageActivity messageActivity);//消息

    void inject(PeripheralStoresActivity peripheralStoresActivity);//周边门店

    void inject(PeripheralStoresListActivity peripheralStoresListActivity);//周边门店列表

    void inject(PointsDescriptionActivity pointsDescriptionActivity);//积分说明

    void inject(PurchaseRecordActivity purchaseRecordActivity);//购买记录

    void inject(RegisteredActivity registeredActivity);//注册

    void inject(RenameActivity renameActivity);//设置昵称

    void inject(SetActivity setActivity);

    void inject(SpecialstatementActivity specialstatementActivity);//特别声明

    void inject(StartUpActivity startUpActivity);//启动页

    void inject(StoresInfoActivity storesInfoActivity);//门店

    void inject(StoresMapActivity storesMapActivity);//门店地图

    void inject(UseCouponActivity useCouponActivity);//优惠券使用

    void inject(VideoGoodsActivity videoGoodsActivity);

    void inject(VideoListActivity videoListActivity);

    void inject(VideoPlayerActivity videoPlayerActivity);

    void inject(WebActivity webActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(AddressActivity addressActivity);//地址列表

    void inject(EditAddressActivity editAddressActivity);//编辑地址

    void inject(CartFragment cartFragment);//购物车

    void inject(ListGoodsActivity listGoodsActivity);//商品列表

    void inject(MainActivity mainActivity);

    void inject(InvoiceActivity invoiceActivity);//发票

    void inject(MemberGoodsActivity memberGoodsActivity);//会员商品界面

    void inject(MemberGoodsFragment memberGoodsFragment);

    void inject(MineOrdersActivity mineOrdersActivity);

    void inject(OderGoodsListActivity oderGoodsListActivity);//订单商品列表

    void inject(OderInfoActivity oderInfoActivity);//订单详情

    void inject(PlaceholderFragment placeholderFragment);

    void inject(NormalGoodsActivity normalGoodsActivity);

    // This is the third GoodsListFragment, from the ui.normal package, and it is distinct from the
    // two in the fragment packages.
    void inject(com.dalnoren.carnival.ui.normal.GoodsListFragment goodsListFragment);//普通商品列表

    void inject(SubmitOrdersActivity submitOrdersActivity);//提交订单


    void inject(OrderPayActivity orderPayActivity);//选择支付方式

    void inject(PayStateActivity payStateActivity);//支付订单的状态

    // This screen lives in the wxapi package rather than under ui, but it is injected from this
    // same component, so it sees the same bindings as the order and payment screens.
    void inject(WXPayEntryActivity wxPayEntryActivity);//微信支付回调
}
