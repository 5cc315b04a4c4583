/*
 * Shows a web page whose address, title and share data arrive as Intent extras, and lets the user
 * share it to WeChat. onCreate reads the extras, registers this activity as the share callback,
 * then calls initViews. initViews configures the WebView, loads the page and wires the title bar's
 * right action to a two-item share sheet. Picking an item calls shareTo. onShareResult later
 * records an analytics "share" event tagged with shareUrl and the platform, and onResume and
 * onPause report visits to the same analytics agent.
 */
package com.dalnoren.carnival.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.widget.ActionSheetDialog;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.ProgressWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class WebActivity extends BaseActivity implements BaseActivity.ShareCallback {
    private ProgressWebView webView;
    private String url;
    private String title;
    private String shareTitle;
    private String shareUrl;
    private CarnivalTitleBar titleBar;
    private CarnivalTitleBar rightTitleBar;

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Missing extras come back as null. title and url are guarded by isEmpty checks in
        // initViews, while shareTitle is passed to the share item as it is.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        // EventActivity passes the link to share apart from url, which carries the token.
        shareUrl = getIntent().hasExtra("shareUrl") ? getIntent().getStringExtra("shareUrl") : url;
        // Registers this activity with the base class as the share callback; onShareResult is the
        // method it implements.
        setShareCallback(this);
        initViews();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        // onCreate sets the layout itself with setContentView.
        return 0;
    }

    private void initViews() {
        rightTitleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without a title extra, the bar keeps the title and line state its layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
            titleBar.setLineVisi(true);
        }
        webView = (ProgressWebView) findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//支持网页的viewport设置
        webSettings.setLoadWithOverviewMode(true);

        // 判断是否在线， 来设置缓存或更新
        if (ToolUtils.isOnline(this)) {
            // 在线时使用默认缓存策略
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 离线时优先读取本地缓存数据
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The page loads once, under the cache mode chosen above from connectivity at creation
        // time. An empty or missing url leaves the WebView without a page.
        if (!TextUtils.isEmpty(url)) {
            loadPage(url);
        }
        // Each sheet item has its own listener calling shareTo, so the which argument is not used.
        rightTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ActionSheetDialog(WebActivity.this).build()
                        .setTitle(getString(R.string.share))
                        .addItem(getString(R.string.wechat_circle_friends), ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    }
                                }).addItem(getString(R.string.wechat_friends), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareTo(SHARE_MEDIA.WEIXIN);
                            }
                        }).show();
            }
        });
    }

    /**
     * Builds the shared item from shareUrl, a fixed drawable thumbnail and shareTitle. The share
     * outcome goes to shareListener.
     */
    public void shareTo(SHARE_MEDIA platform) {
        UMWeb umWeb = new UMWeb(shareUrl);
        UMImage mediaThumb = new UMImage(this, R.drawable.icon_carnival_1);
        mediaThumb.compressStyle = UMImage.CompressStyle.SCALE;
        mediaThumb.compressFormat = Bitmap.CompressFormat.PNG;
        umWeb.setThumb(mediaThumb);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription("   ");
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }


    /**
     * Starts the load, then installs a client whose shouldOverrideUrlLoading loads every followed
     * link into this same WebView and returns true to mark it handled. The inner url is the
     * clicked link, not this method's argument.
     */
    private void loadPage(final String url) {
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the agent can time each visit to this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onShareResult(SHARE_MEDIA platform) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("share_url", shareUrl);
        // Any platform other than WEIXIN is logged as WEIXIN_CIRCLE, matching the two items the
        // sheet offers. For example, sharing to friends logs {share_url: shareUrl, share_type:
        // "WEIXIN"}.
        if (platform == SHARE_MEDIA.WEIXIN) {
            hashMap.put("share_type", "WEIXIN");
        } else {
            hashMap.put("share_type", "WEIXIN_CIRCLE");
        }
        MobclickAgent.onEvent(this, "share", hashMap);
    }
}
