/*
 * Shows one store's details (name, an address line ending in a map icon, an underlined phone
 * number, business hours and an image banner), all read from a StoresListEntity in a sticky
 * EventBus event during onCreate. onCreate finds the views, attaches listeners and then fills
 * them, in that order, because the later two steps use the view fields the first one sets. Tapping
 * the address re-posts the store and opens StoresMapActivity, and tapping the phone offers to open
 * the dialer. The title bar's right side offers two share targets, and each share result is logged
 * as an analytics event carrying the store's share URL.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.StoresListHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.StoresListEntity;
import com.dalnoren.carnival.utils.GlideImgLoader;
import com.dalnoren.carnival.widget.ActionSheetDialog;
import com.dalnoren.carnival.widget.AlertDialogBuilder;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.CenteredImageSpan;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class StoresInfoActivity extends BaseActivity implements BaseActivity.ShareCallback {

    private CarnivalTitleBar titleBar;
    private Banner banner;
    private TextView titleText;
    private TextView addressText;
    private TextView phoneText;
    private TextView timeText;

    /**
     * Store shown on this screen; it is set once in onCreate and then read by every listener, by
     * shareTo, by bindStore and by onShareResult.
     */
    private StoresListEntity store;

    /**
     * Scratch builder reused by bindStore: it first holds the address with its trailing icon, then
     * is replaced by the underlined phone text.
     */
    private SpannableStringBuilder styledText;

    /**
     * Returns 0; this activity sets its layout itself with setContentView in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_info);
        // The store comes from the latest sticky StoresListHolder on the default EventBus, so the
        // launching screen must post one before starting this activity.
        store = EventBus.getDefault().getStickyEvent(StoresListHolder.class).getStore();

        initViews();
        setListeners();
        bindStore();
        // Registers this activity as the BaseActivity.ShareCallback whose onShareResult below
        // records share outcomes.
        setShareCallback(this);
    }

    private void initViews(){
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        banner = (Banner) findViewById(R.id.banner);

        titleText = (TextView) findViewById(R.id.info_title);
        addressText = (TextView) findViewById(R.id.info_address);
        phoneText = (TextView) findViewById(R.id.info_phone);
        timeText = (TextView) findViewById(R.id.info_time);
    }

    private void setListeners(){
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a two-item action sheet in which each item calls shareTo with its own
                // SHARE_MEDIA constant, WEIXIN_CIRCLE or WEIXIN.
                new ActionSheetDialog(StoresInfoActivity.this).build()
                        .setTitle(getString(R.string.share))
                        .addItem(getString(R.string.wechat_circle_friends), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        })
                        .addItem(getString(R.string.wechat_friends), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareTo(SHARE_MEDIA.WEIXIN);
                            }
                        })
                        .show();
            }
        });
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StoresMapActivity reads its store from the sticky StoresListHolder, so the
                // current store is posted again right before that screen is opened.
                EventBus.getDefault().postSticky(new StoresListHolder(store));
                viewDisplay.showActivity(context, "StoresMapActivity");
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is shown in a confirm dialog; only the positive button dials, and the
                // cancel button has no listener.
                new AlertDialogBuilder(StoresInfoActivity.this).build()
                        .setMessage(store.getPhone())
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.dial), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialPhone(store.getPhone());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Builds a web link card in which the link is getShareurl, the thumbnail is getThumb, the
     * title is the store name and the description is its address. shareListener is not declared in
     * this class, so it comes from BaseActivity.
     */
    public void shareTo(SHARE_MEDIA platform){
        UMWeb web = new UMWeb(store.getShareurl());
        UMImage thumb = new UMImage(this, store.getThumb());
        // The thumbnail is shrunk by scaling and encoded as JPEG before it is handed to the share
        // action.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressFormat = Bitmap.CompressFormat.JPEG;
        web.setThumb(thumb);
        web.setTitle(store.getName());
        web.setDescription(store.getAddress());

        new ShareAction(this).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    private void dialPhone(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved. Example: phone "12345" gives the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fills every view from store. When store is null, the views keep their layout defaults and
     * the banner is never configured or started.
     */
    private void bindStore(){
        if(store != null){
            titleText.setText(store.getName());
            styledText = new SpannableStringBuilder();
            Drawable drawable = getResources().getDrawable(R.drawable.icon_map);
            // The icon gets its intrinsic width and height as bounds before it is wrapped in the
            // span.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            CenteredImageSpan imgSpan = new CenteredImageSpan(this, drawable);// 用ImageSpan对象替换需要被替换的文本
            SpannableString spanString = new SpannableString("icon");
            // The span covers indices 0 to 4, all four characters of the placeholder "icon", so
            // the image is drawn in place of that text.
            spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.append(store.getAddress());
            // Four spaces keep the icon apart from the end of the address.
            styledText.append("    ");
            styledText.append(spanString);
            addressText.setText(styledText);

            styledText = new SpannableStringBuilder(store.getPhone());
            // Underlines the whole number from 0 to its length; with INCLUSIVE_EXCLUSIVE, text
            // inserted at the start would join the span but text added at the end would not.
            styledText.setSpan(new UnderlineSpan(), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneText.setText(styledText);

            StringBuilder stringBuilder = new StringBuilder();
            // Each hours entry gets its own line, so ["9-12", "14-18"] becomes "9-12\n14-18\n"
            // with a trailing newline; an empty list leaves the view empty.
            for (String item : store.getBusinesshours()){
                stringBuilder.append(item + "\n");
            }
            timeText.setText(stringBuilder);
            loadBanner(store.getImgs());
        }
    }

    /**
     * Sets the Glide-based loader, the default page transition and a centred indicator, then
     * passes the image URLs; start is called only after all of these settings.
     */
    private void loadBanner(List<String> images){
        banner.setImageLoader(new GlideImgLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(images);
        banner.start();
    }

    /**
     * Analytics onResume here and onPause below are called as a pair so the SDK can time each
     * visit to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onShareResult(SHARE_MEDIA type) {
        HashMap<String,String> props = new HashMap<>();
        if(store != null){
            props.put("share_url", store.getShareurl());
        }

        if(type == SHARE_MEDIA.WEIXIN){
            props.put("share_type", "WEIXIN");
        } else {
            props.put("share_type", "WEIXIN_CIRCLE");
        }

        MobclickAgent.onEvent(this, "share", props);
    }
}
