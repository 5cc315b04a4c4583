/*
 * Shows the detail screen for one goods item, taken from a sticky GoodsHolder event whose goods
 * and type are handed to the presenter. On the first showGoodsInfo call, the detail layout is
 * inflated from a ViewStub, and every call then rebinds it from presenter.getGoods(). Type 1 adds
 * the shelves section, the special tip and the add-to-cart button, which opens a ShelvesDialog
 * that reports back through onConfirm. Favorite state is kept in collectEntity: it is fetched on
 * start and flipped by Retrofit add and remove calls, each followed by a briefly shown
 * MessageDialog. Sharing goes through Umeng ShareAction, and share results are logged to
 * MobclickAgent.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.IsCollectEntity;
import com.dalnoren.carnival.entity.ShelvesSize;
import com.dalnoren.carnival.ui.LoginActivity;
import com.dalnoren.carnival.utils.GlideImgLoader;
import com.dalnoren.carnival.utils.HtmlUtils;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.ActionSheetDialog;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.HtmlTagHandler;
import com.dalnoren.carnival.widget.MessageDialog;
import com.dalnoren.carnival.widget.ShelvesDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情界面
 */
public class GoodsInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        ,BaseActivity.ShareCallback, GoodsInfoContract.GoodsInfoView, ShelvesDialog.ShelfListener {
    /**
     * Visible only for type 1; updateCartButton disables it and labels it sold out when the stock
     * count is zero or less.
     */
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not bound by annotation: it is assigned in showGoodsInfo after the stub inflates, so it is
     * null before then.
     */
    ImageView discountImg;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    @BindView(R.id.title_bar)
    CarnivalTitleBar titleBar;
    /**
     * Replaced by the detail layout on the first showGoodsInfo call; once inflated it has no
     * parent, and that is what stops a second inflate.
     */
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.btn_to_car)
    ImageView btnToCar;
    /**
     * Holds the goods and type that every method here reads; injected in initInjector and attached
     * in initData.
     */
    @Inject
    GoodsInfoPresenterImpl presenter;


    /**
     * These views, like the text views below, stay null until showGoodsInfo inflates the ViewStub;
     * bindGoodsInfo relies on that having happened.
     */
    private Banner banner;
    private TextView titleText;
    private TextView addressText;
    private TextView priceText;
    private TextView discountPriceText;
    private TextView brandText;
    private TextView numberText;
    private TextView colorText;
    private TextView compositionText;

    private TextView afterSalesText,freightRuleText;
    private TextView shelvesSizeText,msgText;

    /**
     * Null until a status fetch or an add succeeds; the collect button treats null the same as not
     * collected.
     */
    private IsCollectEntity collectEntity;
    /**
     * Created once in initData and reused for every favorite message, so setMessage replaces the
     * previous text.
     */
    private MessageDialog collectDialog;
    /**
     * Rebuilt with the current sizes on each bind; null before the first bind, which the
     * add-to-cart click checks.
     */
    private ShelvesDialog sizeSelector;
    /**
     * Bound to the thread that creates the activity; it only runs the delayed dialog dismiss, and
     * onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Filled from R.array.brand in bindGoodsInfo and indexed by brand code minus one, or minus
     * five for code 11.
     */
    private String[] brandNames;
    /**
     * Indexed by promotion bubble minus one, so bubbles 1 to 4 map in order to the four tags; for
     * example, bubble 3 gives index 2, which is tag_discount_3.
     */
    Integer tagDrawables[] = new Integer[]{
            R.drawable.tag_discount_1,
            R.drawable.tag_discount_2,
            R.drawable.tag_discount_3,
            R.drawable.tag_discount_4
    };

    /**
     * The dialog is created before fetchCollectStatus and setListeners because their callbacks use
     * it; showGoodsInfo inflates the stub before any binding; onRefresh comes last, so the holder
     * data is shown first and then reloaded.
     */
    @Override
    protected void initData() {
        presenter.attachView(this,disposables);
        setShareCallback(this);

        // A sticky GoodsHolder must have been posted before this screen starts, because
        // getStickyEvent returns null when none exists; reading it does not remove it.
        EntityHolders.GoodsHolder holder = EventBus.getDefault().getStickyEvent(EntityHolders.GoodsHolder.class);
        // Goods and type must be set before fetchCollectStatus, showGoodsInfo and onRefresh run,
        // because all three read them.
        presenter.setGoods(holder.getGoods());
        presenter.setType(holder.getType());

        collectDialog = new MessageDialog(this);

        fetchCollectStatus();

        setListeners();
        showGoodsInfo();
        refreshCartDot();
        // Starts a reload at once, so data shown from the holder can be replaced by the
        // presenter's fresh copy.
        onRefresh();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    @Override
    public void showGoodsInfo() {
        // ViewStub.inflate removes the stub from its parent, so this branch runs only on the first
        // call and the view lookups happen once.
        if(viewStub.getParent()!=null){
            viewStub.inflate();
            banner = (Banner)findViewById(R.id.banner);
            titleText = (TextView) findViewById(R.id.info_title);
            addressText = (TextView) findViewById(R.id.info_address);
            priceText = (TextView) findViewById(R.id.info_price);
            discountPriceText = (TextView) findViewById(R.id.info_discount_price);
            brandText = (TextView) findViewById(R.id.info_brand);
            numberText = (TextView) findViewById(R.id.info_number);
            colorText = (TextView) findViewById(R.id.info_color);
            compositionText = (TextView) findViewById(R.id.info_composition);
            discountImg = (ImageView) findViewById(R.id.info_discount_img);
            afterSalesText = (TextView) findViewById(R.id.info_shelves_after_sales);
            freightRuleText = (TextView) findViewById(R.id.info_shelves_freight_rule);
            shelvesSizeText = (TextView) findViewById(R.id.info_shelves_size);
            msgText = (TextView) findViewById(R.id.info_msg);

            LinearLayout shelvesLayout = (LinearLayout) findViewById(R.id.info_shelves_layout);
            // The shelves section (after-sales, freight rule, sizes) is shown only for type 1.
            shelvesLayout.setVisibility(presenter.getType()==1?View.VISIBLE:View.GONE);


        }
        // Runs on every call, so a repeated showGoodsInfo rebinds the already inflated views.
        bindGoodsInfo();
    }

    /**
     * 加载商品信息
     */
    private void bindGoodsInfo() {
        // With no goods, or goods without an image list, nothing is bound and the views keep their
        // previous content.
        if(presenter.getGoods()==null || presenter.getGoods().getImgs()==null){

            return;
        }
        updateCartButton();
        initSizeSelector();
        brandNames = getResources().getStringArray(R.array.brand);
        setupBanner(presenter.getGoods().getImgs());
        // Brand 11 shows the bare name and takes its brand label from index 6 (11 - 5); any other
        // brand prefixes its label, so brand 3 uses index 2 for both the title and the brand text.
        if (presenter.getGoods().getBrand() == 11) {
            titleText.setText(presenter.getGoods().getName());
            brandText.setText(brandNames[presenter.getGoods().getBrand() - 5]);
        } else {
            titleText.setText(brandNames[presenter.getGoods().getBrand() - 1] + presenter.getGoods().getName());
            brandText.setText(brandNames[presenter.getGoods().getBrand() - 1]);
        }
        afterSalesText.setText(presenter.getGoods().getShelves_after_sales());
        freightRuleText.setText(presenter.getGoods().getShelves_freight_rule());
        // joinSizes needs a non-empty list, so the size text is set only when sizes exist;
        // otherwise it keeps its previous text.
        if(presenter.getGoods().getShelves_size()!=null && !presenter.getGoods().getShelves_size().isEmpty()){
            shelvesSizeText.setText(joinSizes(presenter.getGoods().getShelves_size()));
        }
        if (presenter.getGoods().getShelves_price() != 0) {//是否参与活动
            discountPriceText.setVisibility(View.VISIBLE);
            // &#160; is a non-breaking space, so the yen sign and the amount stay on one line.
            String originalHtml = getString(R.string.original_price) + "<s>¥&#160;"+presenter.getGoods().getShelves_original_price()+"</s>";
            Spanned htmlStr = HtmlUtils.setHtml(getString(R.string.limited_time_price) + "<fonts size='48px'>¥&#160;" + presenter.getGoods().getShelves_price()+"</fonts>");
            Spanned originalStr = HtmlUtils.setHtml(originalHtml);
            // The promotion bubble must be between 1 and 4 to index tagDrawables.
            discountImg.setImageResource(tagDrawables[presenter.getGoods().getShelves_promotion_bubble() - 1]);
            discountImg.setVisibility(View.VISIBLE);
            // The crossed-out original price goes to the secondary text, and the limited-time
            // price replaces the main price.
            discountPriceText.setText(originalStr);
            priceText.setText(htmlStr);
        } else {
            // The special tip appears only for type 1 goods that have no promotion price.
            if(presenter.getType()==1){
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(presenter.getGoods().getSpecial_tip());
            }

            String htmlText = "¥"+presenter.getGoods().getPrice();
            Spanned spannedText;
            // API 24 and later take a flags argument (0 here); older versions use the overload
            // without it, and both pass HtmlTagHandler.
            if (Build.VERSION.SDK_INT >= 24) {
                spannedText = Html.fromHtml(htmlText, 0, null, new HtmlTagHandler());
            } else {
                spannedText = Html.fromHtml(htmlText, null, new HtmlTagHandler());
            }
            // The plain price is set to a fixed 24sp; the promotion branch leaves the size as it
            // was.
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            priceText.setText(spannedText);
            priceText.getPaint();
        }

        addressText.setText(presenter.getGoods().getOrigin());
        numberText.setText(presenter.getGoods().getNumber());

        String color = presenter.getGoods().getColor();
        String fullText = color + getString(R.string.goods_color_hint);
        SpannableStringBuilder spannedColor = new SpannableStringBuilder(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66));
        // The spans start at the end of the color, so only the appended hint is grey (0x666666) at
        // 80% size; for example, with color "Red" they cover index 3 to the end.
        spannedColor.setSpan(colorSpan, color.length(), spannedColor.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        spannedColor.setSpan(sizeSpan, color.length(), spannedColor.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        colorText.setText(spannedColor);
        compositionText.setText(presenter.getGoods().getComposition());
        // Goods that have a shelf id but a status of 0 get a timed removed notice; the data is
        // still shown.
        if (presenter.getGoods().getShelvesid()!=0 && presenter.getGoods().getShelves_status()==0){
            ToolUtils.showTimeMsg(context,getString(R.string.commodity_removed));
        }
    }


    /**
     * 更新购物车按钮信息
     */
    public void updateCartButton() {
        // Called on each bind and after reduceStock; the enabled state and label depend only on
        // the type and the current shelves count.
        btnAddCar.setVisibility(presenter.getType()==1? View.VISIBLE:View.GONE);
        if(btnAddCar.getVisibility()==View.VISIBLE){
            if(presenter.getGoods().getShelves_count()<=0){
                btnAddCar.setEnabled(false);
                btnAddCar.setText(getString(R.string.sold_out));
            }else{
                btnAddCar.setEnabled(true);
                btnAddCar.setText(getString(R.string.add_shopping_cart));
            }
        }
    }

    /**
     * 初始化尺码选择器
     */
    public void initSizeSelector(){
        // Built fresh with the current sizes on each bind, with this activity as the listener that
        // receives onConfirm.
        sizeSelector = new ShelvesDialog(context).build()
                .setShelves(presenter.getGoods().getShelves_size())
                .setListener(this);
    }
    /**
     *组合可用尺码信息
     */
    public  String joinSizes(List<ShelvesSize> shelvesSizes){
        // Each size is followed by a comma and the last one is cut off: sizes S and M give "S,M,"
        // and then "S,M". An empty list makes substring(0, -1) throw.
        StringBuffer sizeText=new StringBuffer();
        for (ShelvesSize shelvesSize :shelvesSizes){
            sizeText.append(shelvesSize.getSize());
            sizeText.append(",");
        }
        return sizeText.toString().substring(0,sizeText.length()-1);
    }
    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The share sheet offers two entries, both routed to shareTo with a different platform.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(GoodsInfoActivity.this).build()
                        .setTitle(getString(R.string.share))
                        .addItem(getString(R.string.wechat_circle_friends),
                                ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    }
                                }
                        )
                        .addItem(getString(R.string.wechat_friends),
                                ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        shareTo(SHARE_MEDIA.WEIXIN);
                                    }
                                }
                        )
                        .show();
            }
        });
        // Any dialog still showing is dismissed first; a collected item is removed, and the
        // server's message is shown; otherwise the fixed added message is set before the add
        // request.
        btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectDialog != null) {
                    collectDialog.dismiss();
                }
                if (collectEntity != null && collectEntity.getIscollected() == 1) {
                    removeCollect();
                } else {
                    collectDialog.setMessage(getString(R.string.added_collect));
                    addCollect();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // EmptyHolder is posted sticky, so it remains retrievable after MainActivity starts.
        btnToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new EntityHolders.EmptyHolder());
                viewDisplay.showActivity(context,"MainActivity");
            }
        });
    }

    @Override
    public void refreshCartDot(){
        // The cart icon's selected state marks the red dot whenever the stored count is above
        // zero.
        btnToCar.setSelected(preferencesHelper.getCartRedDot()>0);
    }
    /**
     * 分享到指定平台
     * @param share_media
     */
    public void shareTo(SHARE_MEDIA share_media) {
        // The link comes from shareurl and the thumbnail from thumb, scaled and sent as JPEG; the
        // outcome goes to the inherited shareListener.
        UMWeb web = new UMWeb(presenter.getGoods().getShareurl());
        UMImage image = new UMImage(GoodsInfoActivity.this
                , presenter.getGoods().getThumb());
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.JPEG;
        web.setThumb(image);
        // Uses the same brand rule as bindGoodsInfo. The names are read from the resources here,
        // so sharing does not depend on the goods having been bound.
        if (presenter.getGoods().getBrand()== 11) {
            web.setTitle(presenter.getGoods().getName());
        } else {
            web.setTitle(getResources().getStringArray(R.array.brand)[presenter.getGoods().getBrand() - 1] + presenter.getGoods().getName());
        }
        web.setDescription(presenter.getGoods().getComposition());

        new ShareAction(GoodsInfoActivity.this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * 图片轮播
     * @param stringList
     */
    private void setupBanner(List<String> stringList) {
        // Loader, animation, indicator and images are set before start; the click listener is
        // attached afterwards.
        banner.setImageLoader(new GlideImgLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(stringList);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The full image list and the tapped position are posted sticky for the preview
                // screen opened next.
                EventBus.getDefault().postSticky(new EntityHolders.StringListHolder(presenter.getGoods().getImgs(), position));
                viewDisplay.showActivity(context,"ImagePreViewActivity");
            }
        });
    }


    @OnClick(R.id.btn_add_car)
    void onClick() {
        // Without sizes there is nothing to choose, so the tap does nothing; login is checked only
        // after that.
        if(presenter.getGoods().getShelves_size()==null || presenter.getGoods().getShelves_size().isEmpty()){
            return;
        }
        if (!UserUtils.isLogin(this)) {
            showToast(getString(R.string.please_login));
            viewDisplay.showActivity(context, "LoginActivity");
            return;
        }
        if(sizeSelector!=null){
            sizeSelector.show();
        }
    }

    /**
     * 获取收藏状态
     */
    public void fetchCollectStatus() {
        // Guests get no request, and the button keeps its layout state; failures and nonzero error
        // codes also leave it unchanged.
        if (!UserUtils.isLogin(this)) {
            return;
        }
        retrofitService.findCollect(UserUtils.getToken(this)
                , presenter.getGoods().getGoodsid())
                .enqueue(new Callback<Data<IsCollectEntity>>() {
                    @Override
                    public void onResponse(Call<Data<IsCollectEntity>> call, Response<Data<IsCollectEntity>> response) {
                        if (response.isSuccessful()) {
                            Data<IsCollectEntity> data = response.body();
                            if (data != null && data.getError_code() == 0) {
                                collectEntity = data.getData();
                                if (collectEntity != null) {
                                    updateCollectButton();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Data<IsCollectEntity>> call, Throwable t) {
                    }
                });
    }
    private void showDelayedDialog() {
        // Shows whatever message was last set on the shared dialog.
        collectDialog.show();
        // The dialog closes on its own after 1600 ms, unless the screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               collectDialog.dismiss();
            }
        }, 1600);
    }

    /**
     * 添加商品收藏
     */
    public void addCollect() {
        // Guests are sent to LoginActivity by explicit Intent, unlike the add-to-cart path, which
        // goes through viewDisplay.
        if (!UserUtils.isLogin(context)) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        retrofitService.addCollect(UserUtils.getToken(this), presenter.getGoods().getGoodsid())
                .enqueue(new Callback<Data<IsCollectEntity>>() {
                    @Override
                    public void onResponse(Call<Data<IsCollectEntity>> call, Response<Data<IsCollectEntity>> response) {
                        if (response.isSuccessful()) {
                            Data<IsCollectEntity> data = response.body();
                            if (data != null && data.getError_code() == 0) {
                                // The dialog shows on any zero error code, even if the returned
                                // entity is null, in which case the button and the event are
                                // skipped.
                                showDelayedDialog();
                                collectEntity = data.getData();
                                if (collectEntity != null) {
                                    // The state is forced to collected locally, so the button
                                    // flips without another fetch.
                                    collectEntity.setIscollected(1);
                                    updateCollectButton();
                                    // A plain (non-sticky) PositionHolder with the goods id is
                                    // posted after each successful change, for any subscriber that
                                    // is currently registered.
                                    EventBus.getDefault().post(new EntityHolders.PositionHolder(presenter.getGoods().getGoodsid()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Data<IsCollectEntity>> call, Throwable t) {
                    }
                });
    }

    /**
     * 取消商品收藏
     */
    public void removeCollect() {
        // Reached only from the collect button when collectEntity is non-null and collected, so
        // getCoid has an entity to read from.
        retrofitService.cancelCollect(UserUtils.getToken(this), collectEntity.getCoid())
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        if (response.isSuccessful()) {
                            BaseEntity ba = response.body();
                            // A successful cancel shows the server's message, resets the local
                            // state to not collected and posts the same goods-id event as an add.
                            if (ba.getError_code() == 0) {
                                collectDialog.setMessage(ba.getMsg());
                                showDelayedDialog();
                                if (collectEntity != null) {
                                    collectEntity.setIscollected(0);
                                    updateCollectButton();
                                    EventBus.getDefault().post(new EntityHolders.PositionHolder(presenter.getGoods().getGoodsid()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The pending dismiss is cleared before super.onDestroy, so the runnable cannot touch the
        // dialog after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * 更新收藏按钮信息
     */
    private void updateCollectButton() {
        btnCollect.setEnabled(true);
        // Only called after collectEntity has been checked as non-null, because it is read without
        // a guard.
        if (collectEntity.getIscollected() == 1) {
            btnCollect.setText(R.string.cancel_collection);
        } else {
            btnCollect.setText(R.string.add_collection);
        }
    }

    @Override
    public void onShareResult(SHARE_MEDIA platform) {
        HashMap<String, String> params = new HashMap<>();
        if(presenter.getGoods()!=null){
            // share_url is logged only when goods exist; any platform other than WEIXIN is logged
            // as WEIXIN_CIRCLE, which matches the two sheet options.
            params.put("share_url",presenter.getGoods().getShareurl());
        }
        if(platform == SHARE_MEDIA.WEIXIN){
            params.put("share_type","WEIXIN");
        }else{
            params.put("share_type","WEIXIN_CIRCLE");
        }
        MobclickAgent.onEvent(this,"share",params);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and initData both reload through the presenter.
        presenter.loadGoodsDetail();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onConfirm(ShelvesSize shelf, int count) {
        // Shows the loading dialog while the chosen size and count are added to the cart.
        showLoadingDialog();
        presenter.addToCart(shelf,count);
    }

    @Override
    public void reduceStock(int count) {
        // Stock never goes below zero: a count of 5 against a stock of 3 gives -2, which is stored
        // as 0, so the button turns to sold out.
        int remain = presenter.getGoods().getShelves_count() - count;
        presenter.getGoods().setShelves_count((remain<0)?0:remain);
        updateCartButton();
    }
}
