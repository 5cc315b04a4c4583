/*
 * Builds the app's home screen and routes taps from it to other screens. onCreateView inflates the
 * layout, binds views and listeners, then starts five independent asynchronous requests: home
 * content, messages, version check, settings flag and pop-up ads. Each may finish in any order. A
 * successful home response is kept in bannerEntity and drawn by renderHome into the gift card
 * panel, office panel, carousel and a list of tiles. Banner, tile and panel click handlers read
 * that same field when tapped. Pull-to-refresh repeats only the home request.
 */
package com.dalnoren.carnival.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.entity.BannerEntity;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.HomeAdEntity;
import com.dalnoren.carnival.entity.HomeItem;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.MessageEntity;
import com.dalnoren.carnival.entity.SettingEntity;
import com.dalnoren.carnival.entity.UpdateEntity;
import com.dalnoren.carnival.ui.EventActivity;
import com.dalnoren.carnival.ui.MessageActivity;
import com.dalnoren.carnival.ui.PeripheralStoresActivity;
import com.dalnoren.carnival.ui.VideoListActivity;
import com.dalnoren.carnival.ui.WebActivity;
import com.dalnoren.carnival.ui.goods.ListGoodsActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.ui.member.MemberGoodsActivity;
import com.dalnoren.carnival.ui.member.MemberPromptActivity;
import com.dalnoren.carnival.ui.normal.NormalGoodsActivity;
import com.dalnoren.carnival.utils.GlideImgLoader;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.HtmlUtils;
import com.dalnoren.carnival.utils.SettingUtils;
import com.dalnoren.carnival.utils.SystemUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.AdDialog;
import com.dalnoren.carnival.widget.AlertDialogBuilder;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.UpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the shared click listener for the gift card, office and shortcut views; onClick
 * tells them apart by view id.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, returned from onCreateView and searched by initView for every
     * child view.
     */
    private View rootView;

    private Banner banner;
    private CarnivalTitleBar titleBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * bannerImages and bannerTitles are parallel lists, rebuilt together on each render, so index
     * i in both comes from the same banner entry.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();

    /**
     * Latest home payload. It is replaced on each home response whose error code is zero, and
     * click handlers index into it at tap time, not when the views were built.
     */
    private BannerEntity bannerEntity;

    /**
     * Created once in initView and reused by checkUpdate, which only sets its download URL and
     * shows it.
     */
    private UpdateDialog updateDialog;

    /**
     * giftCardLayout, the full card panel, and giftCardImage, a placeholder image, are always
     * given opposite visibility by showGiftCard.
     */
    private LinearLayout giftCardLayout;
    private RelativeLayout giftCardRight;
    private LinearLayout giftCardLeft;
    private ImageView giftCardAllImage;
    private ImageView giftCardImage;
    private TextView giftCardTitle;
    private TextView giftCardMoney;
    private TextView giftCardDate;
    private LinearLayout officeOnlineLayout;
    private ImageView officeOnlineImage;
    private LinearLayout listWrap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout attributes are not resolved against
        // container. The fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.main_fragment_layout2, null);
        // initView must run first: setClickListeners and every request callback use the fields it
        // assigns.
        initView(rootView);
        setClickListeners();
        // The requests below are only enqueued here. Their callbacks run later and write into the
        // views bound above.
        loadHomeData();
        loadMessages();
        checkUpdate();
        loadSettings();
        loadHomeAds();
        return rootView;
    }

    /**
     * The host must be MainActivity, or the cast throws. Its component injects this fragment's
     * dependencies before use.
     */
    @Override
    protected void initData() {
        ((MainActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    /**
     * onCreateView inflates its own layout instead of relying on this id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Looks up every view the fragment uses. The banner is set up straight after its lookup
     * because initBanner reads the banner field.
     */
    private void initView(View view) {
        titleBar = (CarnivalTitleBar) view.findViewById(R.id.title_bar);
        banner = (Banner) view.findViewById(R.id.banner);
        initBanner();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        // A pull gesture reloads only the home content. Messages, settings, ads and the version
        // check run once, from onCreateView.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeData();
            }
        });
        // The dialog is bound to the host activity, so it must be created after the fragment is
        // attached.
        updateDialog = new UpdateDialog(getActivity());
        giftCardImage = (ImageView) view.findViewById(R.id.iv_gift_card);
        giftCardLayout = (LinearLayout) view.findViewById(R.id.ll_gift_card);
        giftCardLeft = (LinearLayout) view.findViewById(R.id.ll_gift_card_left);
        giftCardMoney = (TextView) view.findViewById(R.id.tv_gift_card_money);
        giftCardRight = (RelativeLayout) view.findViewById(R.id.rl_gift_card_right);
        giftCardTitle = (TextView) view.findViewById(R.id.tv_gift_card_title);
        giftCardDate = (TextView) view.findViewById(R.id.tv_gift_card_date);
        giftCardAllImage = (ImageView) view.findViewById(R.id.iv_gift_card_all);
        officeOnlineLayout = (LinearLayout) view.findViewById(R.id.ll_office_online);
        officeOnlineImage = (ImageView) view.findViewById(R.id.iv_office_online);
        listWrap = (LinearLayout) view.findViewById(R.id.list_wrap);
    }

    /**
     * The title bar's right area gets its own inline listener. The five card and office views all
     * go through this fragment's onClick.
     */
    private void setClickListeners() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the message screen opens.
                MobclickAgent.onEvent(getActivity(), "message_click");
                startActivity(new Intent(getActivity(), MessageActivity.class));
                // The dot is hidden as soon as the bar is tapped. It comes back only when
                // loadMessages next finds messages.
                titleBar.hideBadge();
            }
        });
        // These five views share onClick below, which branches on their ids.
        giftCardLeft.setOnClickListener(this);
        giftCardRight.setOnClickListener(this);
        giftCardAllImage.setOnClickListener(this);
        officeOnlineImage.setOnClickListener(this);
        giftCardImage.setOnClickListener(this);
    }

    /**
     * The circle-indicator-with-title style shows the titles list that showBannerImages supplies
     * with the images.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImgLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(getActivity(), "Article_click_rate");
                // position indexes bannerEntity.getBanner() at tap time. It matches the shown
                // slide because showBannerImages built both lists in the same order from the same
                // payload. Example: with three banners, tapping the third slide (position 2) opens
                // the third entry's URL and title.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", bannerEntity.getBanner().get(position).getUrl()).putExtra("shareTitle", bannerEntity.getBanner().get(position).getTitle()));
            }
        });
    }

    /**
     * There are two states. If a card exists with a non-empty URL, the panel is filled and shown
     * and the placeholder is hidden. Otherwise the panel is hidden, the stored user URL is cleared
     * and the placeholder is shown. Both URLs are also saved through UserUtils for other screens.
     */
    private void showGiftCard(BannerEntity bannerEntity) {
        if (bannerEntity != null && bannerEntity.getGiftCard() != null && !TextUtils.isEmpty(bannerEntity.getGiftCard().getUrl())) {
            UserUtils.setUserUrl(getActivity(), bannerEntity.getGiftCard().getUrl());
            UserUtils.setMoreUrl(getActivity(), bannerEntity.getGiftCard().getMoreUrl());
            giftCardLayout.setVisibility(View.VISIBLE);
            giftCardImage.setVisibility(View.GONE);
            giftCardMoney.setText(bannerEntity.getGiftCard().getDeposit_denomination());
            giftCardTitle.setText(bannerEntity.getGiftCard().getSetting().getTitle());
            // The date line is a fixed prefix, then the issuing date, a hyphen and the time limit,
            // joined as plain strings.
            giftCardDate.setText("期限:" + bannerEntity.getGiftCard().getIssuing_date() + "-" + bannerEntity.getGiftCard().getTimelimit());
        } else {
            giftCardLayout.setVisibility(View.GONE);
            UserUtils.setUserUrl(getActivity(), "");
            // A card object with an empty URL still keeps its more-URL. That lets the
            // placeholder's tap in onClick open it. Example: url empty, moreUrl M → panel hidden,
            // user URL "", more URL M.
            UserUtils.setMoreUrl(getActivity(), bannerEntity.getGiftCard() != null ? bannerEntity.getGiftCard().getMoreUrl() : "");
            giftCardImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The office panel appears only when an image is present. Its image view is also the tap
     * target handled in onClick.
     */
    private void showOfficeOnline(BannerEntity bannerEntity) {
        if (bannerEntity != null && bannerEntity.getOffice() != null && !TextUtils.isEmpty(bannerEntity.getOffice().getImg())) {
            officeOnlineLayout.setVisibility(View.VISIBLE);
            // The image is loaded through GlideUtils into the same view that receives taps.
            GlideUtils.LoadImgTopRound(getActivity(), bannerEntity.getOffice().getImg(), officeOnlineImage);
        } else {
            officeOnlineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the field, not renderHome's argument. When the list is null or empty, nothing is
     * removed, so tiles from an earlier load stay on screen.
     */
    private void showHomeList() {
        if (bannerEntity != null && bannerEntity.getList() != null && bannerEntity.getList().size() > 0 && listWrap != null) {
            // Clearing first keeps a refresh from adding a second copy of every tile.
            listWrap.removeAllViews();
            // One params object is shared by every tile: full width, 12dp side margins and a 24dp
            // bottom gap, each converted to pixels by dip2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(SystemUtils.dip2px(getActivity(), 12), 0, SystemUtils.dip2px(getActivity(), 12), SystemUtils.dip2px(getActivity(), 24));
            for (int i = 0; i < bannerEntity.getList().size(); i++) {
                // Inflated without a parent, so the params passed to addView decide the tile's
                // layout.
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.home_list_item, null);
                listWrap.addView(item, params);
                // Declared final so each tile's listener captures its own item and not the loop's
                // last one.
                final HomeItem homeItem = bannerEntity.getList().get(i);
                ImageView cover = (ImageView) item.findViewById(R.id.iv_cover);
                GlideUtils.LoadImgTopRound(getActivity(), homeItem.getImg(), cover);
                TextView title = (TextView) item.findViewById(R.id.tv_title);
                TextView content = (TextView) item.findViewById(R.id.tv_content);
                title.setText(homeItem.getTitle());
                content.setText(homeItem.getContent());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleHomeItemClick(homeItem);
                    }
                });
            }
        }
    }

    /**
     * Called only with a non-null payload. The gift card and office panels come first, then the
     * banner hook, the carousel and finally the tile list.
     */
    private void renderHome(BannerEntity data) {
        showGiftCard(data);
        showOfficeOnline(data);
        onBannerBound(data);
        showBannerImages(data);
        showHomeList();
    }

    /**
     * EventBus delivers each CountHolder on the main thread, where view work is allowed. It
     * delegates to reloadOnEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.CountHolder holder) {
        reloadOnEvent();
    }

    private void reloadOnEvent() {

    }

    /**
     * Assumes data.getBanner() is non-null. Both lists are cleared and refilled in entry order,
     * then start() makes the carousel show the new images and titles.
     */
    private void showBannerImages(BannerEntity data) {
        bannerImages.clear();
        bannerTitles.clear();
        for (int i = 0; i < data.getBanner().size(); i++) {
            bannerImages.add(data.getBanner().get(i).getImg());
            bannerTitles.add(data.getBanner().get(i).getTitle());
        }
        banner.setImages(bannerImages);
        banner.setBannerTitles(bannerTitles);
        banner.start();
    }

    /**
     * Sends the stored token with the home request. Both callbacks stop the refresh spinner first,
     * so a pull gesture always ends, whatever the outcome.
     */
    private void loadHomeData() {
        String token = UserUtils.getToken(getActivity());
        Call<Data<BannerEntity>> call = apiService.getHome(token);
        call.enqueue(new Callback<Data<BannerEntity>>() {
            @Override
            public void onResponse(Call<Data<BannerEntity>> call, Response<Data<BannerEntity>> response) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    Data<BannerEntity> body = response.body();
                    // An HTTP error, a missing body or a non-zero error code leaves both the
                    // screen and the stored payload unchanged.
                    if (body == null || body.getError_code() != 0) {
                        return;
                    }
                    // The field is assigned before the null check, so a response with null data
                    // clears the stored payload without re-rendering.
                    bannerEntity = body.getData();
                    if (bannerEntity == null) {
                        return;
                    }
                    renderHome(bannerEntity);
                }
            }

            @Override
            public void onFailure(Call<Data<BannerEntity>> call, Throwable t) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Compares a fixed local version with the server's, using the semantic versioning library. The
     * dialog opens only when the server version is strictly greater. Example: server 5.3.0 → 5.2.3
     * is less → dialog shown; server 5.2.3 → equal → nothing.
     */
    private void checkUpdate() {
        Call<UpdateEntity> call = apiService.getVersion();
        call.enqueue(new Callback<UpdateEntity>() {
            @Override
            public void onResponse(Call<UpdateEntity> call, Response<UpdateEntity> response) {
                if (response.isSuccessful()) {
                    UpdateEntity body = response.body();
                    // Local version used as the left side of the comparison.
                    String oldVersion = "5.2.3";
                    try {
                        // show the update dialog when the server version is newer than the app version
                        if (com.github.zafarkhaja.semver.Version.valueOf(oldVersion).lessThan(com.github.zafarkhaja.semver.Version.valueOf(body.getVersion()))) {
                            // The dialog gets the Android download URL from the same response
                            // before it is shown.
                            updateDialog.setUrl(body.getAndroid_url());
                            updateDialog.show();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // A failed version request is not retried. No dialog appears.
            @Override
            public void onFailure(Call<UpdateEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Creates one AdDialog per returned item and shows each right away, so several ads open
     * together in list order. An empty list shows none.
     */
    private void loadHomeAds() {
        String token = UserUtils.getToken(getActivity());
        Call<Data<List<HomeAdEntity>>> call = apiService.getHomeModal(token);
        call.enqueue(new Callback<Data<List<HomeAdEntity>>>() {
            @Override
            public void onResponse(Call<Data<List<HomeAdEntity>>> call, Response<Data<List<HomeAdEntity>>> response) {
                if (response.isSuccessful()) {
                    Data<List<HomeAdEntity>> body = response.body();
                    // A missing body, non-zero error code or null data shows no ads.
                    if (body == null || body.getError_code() != 0 || body.getData() == null) {
                        return;
                    }
                    List<HomeAdEntity> data = body.getData();
                    for (int i = 0; i < data.size(); i++) {
                        final AdDialog adDialog = new AdDialog(getActivity(), data.get(i).getImg(), R.style.Translucent_NoTitle);
                        adDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Data<List<HomeAdEntity>>> call, Throwable t) {

            }
        });
    }

    /**
     * Saves the server's isOpen flag through SettingUtils. onClick later reads it for the
     * shop_special shortcut.
     */
    private void loadSettings() {
        String token = UserUtils.getToken(getActivity());
        Call<JsonResponse<SettingEntity>> call = apiService.getSetting(token);
        call.enqueue(new Callback<JsonResponse<SettingEntity>>() {
            @Override
            public void onResponse(Call<JsonResponse<SettingEntity>> call, Response<JsonResponse<SettingEntity>> response) {
                JsonResponse<SettingEntity> body = response.body();
                if (response.isSuccessful()) {
                    if (body.getError_code() == 0 && body.getData() != null) {
                        // Stored only when the error code is zero and data is present. Otherwise
                        // the previously saved flag stays.
                        SettingUtils.setIsOpen(getActivity(), body.getData().getIsOpen());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<SettingEntity>> call, Throwable t) {

            }
        });
    }

    private void onBannerBound(BannerEntity data) {

    }

    /**
     * Each type string is checked in its own if, so an unknown type does nothing. For any known
     * type, a set block flag shows a dialog with the block text instead of navigating. mall and
     * vip open the same screen with tag 5 but log different events.
     */
    private void handleHomeItemClick(HomeItem homeItem) {
        if (homeItem.getType().equals("mall")) {
            if (homeItem.isBlockClick()) {
                // The message dialog is built at a 0.7 width ratio and has one positive button
                // with no listener.
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "mallClick");
                startActivity(new Intent(getActivity(), MemberGoodsActivity.class).putExtra("tag", 5));
            }
        }

        if (homeItem.getType().equals("fresh")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "new_goods");
                // fresh opens the normal goods list with type 2. The men and women tiles open it
                // with classify 1 and 2.
                startActivity(new Intent(getActivity(), NormalGoodsActivity.class).putExtra("type", 2));
            }
        }

        if (homeItem.getType().equals("store")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "Peripheral_Stores");
                startActivity(new Intent(getActivity(), PeripheralStoresActivity.class));
            }
        }

        if (homeItem.getType().equals("men")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "manClick");
                startActivity(new Intent(getActivity(), NormalGoodsActivity.class).putExtra("classify", 1));
            }
        }

        if (homeItem.getType().equals("women")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "womanClick");
                startActivity(new Intent(getActivity(), NormalGoodsActivity.class).putExtra("classify", 2));
            }
        }

        if (homeItem.getType().equals("vip")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "vipClick");
                startActivity(new Intent(getActivity(), MemberGoodsActivity.class).putExtra("tag", 5));
            }
        }

        if (homeItem.getType().equals("video")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                MobclickAgent.onEvent(getActivity(), "videoClick");
                startActivity(new Intent(getActivity(), VideoListActivity.class));
            }
        }

        // h5 needs a logged-in user and returns silently otherwise.
        if (homeItem.getType().equals("h5")) {
            if (homeItem.isBlockClick()) {
                new AlertDialogBuilder(activity).buildWithWidthRatio(0.7)
                        .setMessage(homeItem.getBlockContent())
                        .setPositiveButton("确定", null)
                        .show();
            } else {
                if (!UserUtils.isLogin(getActivity())) {
                    return;
                }
                String token = UserUtils.getToken(getActivity());
                // The page URL is the jump URL, then checkUrl's result for it, then isApp=1 and
                // the token. Example: jump URL J, token T → J + checkUrl(J) + isApp=1&token=T.
                // shareUrl gets J alone, without the token.
                startActivity(new Intent(getActivity(), EventActivity.class).putExtra("url", homeItem.getJumpUrl() + HtmlUtils.checkUrl(homeItem.getJumpUrl()) + "isApp=1&token=" + token).putExtra("title", homeItem.getTitle()).putExtra("shareUrl", homeItem.getJumpUrl()));
            }
        }
    }

    /**
     * Branches on the tapped view's id. url and token start empty and are filled only by the
     * login-gated cases.
     */
    @Override
    public void onClick(View v) {
        String url = "";
        String token = "";
        switch (v.getId()) {
            case R.id.main_store:
            case R.id.main_store2:
                MobclickAgent.onEvent(getActivity(), "Peripheral_Stores");
                startActivity(new Intent(getActivity(), PeripheralStoresActivity.class));
                break;
            case R.id.shop_vip:
                MobclickAgent.onEvent(getActivity(), "vipClick");
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra("tag", 5));
                break;
            case R.id.shop_special:
                // The tag-4 list opens when a grade is stored or the isOpen flag is false. Only a
                // user with no grade while isOpen is true sees the member prompt.
                if (!TextUtils.isEmpty(UserUtils.getStringKey(getActivity(), UserUtils.GRADE)) || !SettingUtils.getIsOpen(getActivity())) {
                    MobclickAgent.onEvent(getActivity(), "mallClick");
                    startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra("tag", 4));
                } else {
                    startActivity(new Intent(getActivity(), MemberPromptActivity.class));
                }
                break;
            case R.id.main_newest:
                MobclickAgent.onEvent(getActivity(), "new_goods");
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra("tag", 1));
                break;
            case R.id.men_special:
                MobclickAgent.onEvent(getActivity(), "manClick");
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra("classify", 1));
                break;
            case R.id.women_special:
                MobclickAgent.onEvent(getActivity(), "womanClick");
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra("classify", 2));
                break;
            case R.id.video_special:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            case R.id.ll_gift_card_left:
            case R.id.rl_gift_card_right:
                // A user who is not logged in gets no feedback. The tap is simply ignored.
                if (!UserUtils.isLogin(getActivity())) {
                    return;
                }
                token = UserUtils.getToken(getActivity());
                // The card URL is read from the current payload at tap time, followed by
                // checkUrl's result and then token=T.
                url = bannerEntity.getGiftCard().getUrl() + HtmlUtils.checkUrl(bannerEntity.getGiftCard().getUrl()) + "token=" + token;
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", url).putExtra("title", "我的定金卡"));
                break;
            case R.id.iv_gift_card_all:
                if (!UserUtils.isLogin(getActivity())) {
                    return;
                }
                token = UserUtils.getToken(getActivity());
                // Opens the card's more-URL in the same way, with a different fixed title.
                url = bannerEntity.getGiftCard().getMoreUrl() + HtmlUtils.checkUrl(bannerEntity.getGiftCard().getMoreUrl()) + "token=" + token;
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", url).putExtra("title", "所有定金卡"));
                break;
            case R.id.iv_office_online:
                if (!UserUtils.isLogin(getActivity())) {
                    return;
                }
                token = UserUtils.getToken(getActivity());
                // The office jump URL gets the same checkUrl and token suffix as the gift card
                // links.
                url = bannerEntity.getOffice().getJumpUrl() + HtmlUtils.checkUrl(bannerEntity.getOffice().getJumpUrl()) + "token=" + token;
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", url).putExtra("title", "在线办公"));
                break;
            // This image is shown only when there is no card data. It opens the "more" URL but
            // uses the same title as the card's own tap area. Without a gift card it does nothing.
            case R.id.iv_gift_card:
                if (!UserUtils.isLogin(getActivity()) || bannerEntity.getGiftCard() == null) {
                    return;
                }
                token = UserUtils.getToken(getActivity());
                url = bannerEntity.getGiftCard().getMoreUrl() + HtmlUtils.checkUrl(bannerEntity.getGiftCard().getMoreUrl()) + "token=" + token;
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", url).putExtra("title", "我的定金卡"));
                break;
        }
    }

    /**
     * Public, so other code can trigger a refresh. It does nothing when logged out.
     */
    public void loadMessages() {
        if (!UserUtils.isLogin(getActivity())) {
            return;
        }
        Call<JsonResponse<List<MessageEntity>>> call = apiService.getMessageList(UserUtils.getToken(getActivity()));
        call.enqueue(new Callback<JsonResponse<List<MessageEntity>>>() {
            @Override
            public void onResponse(Call<JsonResponse<List<MessageEntity>>> call, Response<JsonResponse<List<MessageEntity>>> response) {
                // Requires HTTP success, a body and error code zero. Otherwise the badge is left
                // as it is.
                if (response.isSuccessful() && response.body() != null && response.body().getError_code() == 0) {
                    List<MessageEntity> list = response.body().getData();
                    // An empty list returns early, so a badge shown by an earlier load is not
                    // hidden here.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Posted as sticky, so subscribers that register later still get the latest
                    // list. The badge is shown only after posting.
                    EventBus.getDefault().postSticky(new EntityHolders.MessageListHolder(list));
                    titleBar.showBadge();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<List<MessageEntity>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends under the same name, paired with onPause below.
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume.
        MobclickAgent.onPageEnd("MainFragment");
    }
}
