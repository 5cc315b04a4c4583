/*
 * Shows a goods page in a JavaScript-enabled WebView and lets the user share the goods or open the
 * store list. initData reads url, title, the share fields and goodsId from the intent and builds
 * the views. It then starts two Retrofit requests: one for the store list, which becomes
 * storeDialog, and one for the goods details, which become goods and feed the share action. Page
 * script calls goList through the "control" bridge to show the store dialog, fetching the stores
 * again when the dialog does not exist yet. Share results are recorded as an analytics event.
 */
package com.dalnoren.carnival.ui.GoodsInfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.ActionSheetDialog;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.CityDialog;
import com.dalnoren.carnival.widget.ProgressWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsWebInfoActivity extends BaseActivity
    implements BaseActivity.ShareCallback, CityDialog.CityItemListener {

  private ProgressWebView webView;
  private String url;
  private CarnivalTitleBar titleBar;
  private String title;
  private CarnivalTitleBar rightTitleBar;
  private String shareTitle;
  private String shareUrl;
  private ImageView cartButton;
  private String goodsId;
  /**
   * Null until getGoodsItemInfo answers with error_code 0; sharing does nothing while it is null.
   */
  private GoodsEntity goods;
  private String[] brandNames;
  /**
   * Null until the first successful store list response. goList uses its presence to choose
   * between showing the dialog and fetching the stores again.
   */
  private CityDialog storeDialog;

  /**
   * initViews must run before refreshCartDot, which reads cartButton. brandNames is needed only
   * later, when sharing.
   */
  @Override
  protected void initData() {
    url = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
    shareTitle = getIntent().getStringExtra("shareTitle");
    shareUrl = getIntent().getStringExtra("shareUrl");
    goodsId = getIntent().getStringExtra("goodsId");
    setShareCallback(this);

    initViews();

    loadStores();
    loadGoods();
    refreshCartDot();

    brandNames = getResources().getStringArray(R.array.brand);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_goods_info_web;
  }

  @Override
  protected void initInjector(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  /**
   * Store dialog item callbacks are accepted here but do nothing.
   */
  @Override
  public void onItemClick(View v, int position) {

  }

  @Override
  public void onItemChecked(View v, int position) {

  }

  /**
   * The cart button's selected state shows the red dot; any stored count above zero turns it on.
   */
  public void refreshCartDot() {
    cartButton.setSelected(preferencesHelper.getCartRedDot() > 0);
  }

  private void initViews() {
    // Both title bar fields point to the same R.id.title_bar view, so left and right listeners
    // land on one widget.
    rightTitleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
    titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        GoodsWebInfoActivity.this.onBackPressed();
      }
    });
    cartButton = (ImageView) findViewById(R.id.btn_to_car);
    cartButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // EventBus keeps a sticky event and delivers it to subscribers that register later, such
        // as after the next screen opens.
        EventBus.getDefault()
            .postSticky(new EntityHolders.EmptyHolder());
        viewDisplay.showActivity(context, "MainActivity");
      }
    });
    if (!TextUtils.isEmpty(title)) {
      titleBar.setTitle(title);
      titleBar.setLineVisi(true);
    }
    webView = (ProgressWebView) findViewById(R.id.web);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Page JavaScript reaches JsBridge under the name control. Only goList carries
    // @JavascriptInterface, so it is the only method callable from script.
    webView.addJavascriptInterface(new JsBridge(this), "control");

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    //开启应用缓存
    webSettings.setAppCacheEnabled(true);
    //保存表单数据
    webSettings.setSaveFormData(true);
    //开启本地DOM存储
    webSettings.setDomStorageEnabled(true);
    //缓存大小 8m
    webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
    //启用或禁止WebView访问文件数据
    webSettings.setAllowFileAccess(true);
    //网络可用时：LOAD_DEFAULT 网络不可用时：LOAD_CACHE_ELSE_NETWORK
    if (ToolUtils.isOnline(this)) {
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {
      webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
    // With no url extra the WebView stays blank, but the title bar, cart button and share sheet
    // still work.
    if (!TextUtils.isEmpty(url)) {
      loadUrl(url);
    }
    rightTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The share sheet offers two targets; each item passes its SHARE_MEDIA constant to
        // shareToPlatform.
        new ActionSheetDialog(GoodsWebInfoActivity.this).build()
            .setTitle(getString(R.string.share))
            .addItem(getString(R.string.wechat_circle_friends),
                ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                  @Override
                  public void onClick(int which) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                  }
                })
            .addItem(getString(R.string.wechat_friends), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                shareToPlatform(SHARE_MEDIA.WEIXIN);
              }
            })
            .show();
      }
    });
  }

  private void loadUrl(String url) {
    webView.loadUrl(url);
    // Loading the link in the same view and returning true keeps navigation inside this WebView
    // instead of handing it to another app.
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
    // Paired with the call in onPause, so the analytics session covers only the time this screen
    // is in front.
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }


  public void shareToPlatform(SHARE_MEDIA platform) {
    // Returns quietly until the goods request has succeeded, since the share link, thumbnail and
    // text all come from goods.
    if (goods == null) {
      return;
    }
    UMWeb web =
        new UMWeb(goods.getShareurl());
    UMImage image =
        new UMImage(this, goods.getThumb());
    image.compressStyle = UMImage.CompressStyle.SCALE;
    image.compressFormat = Bitmap.CompressFormat.JPEG;
    web.setThumb(image);
    // Brand 11 shares the bare name. Any other brand is prefixed with brandNames[brand - 1], so
    // brand 1 uses the first array entry.
    if (goods.getBrand() == 11) {
      web.setTitle(goods.getName());
    } else {
      web.setTitle(brandNames[goods.getBrand() - 1] + goods.getName());
    }
    web.setDescription(goods.getComposition());
    new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
  }

  @Override
  public void onShareResult(SHARE_MEDIA platform) {
    // Any platform other than WEIXIN is recorded as WEIXIN_CIRCLE; the share sheet offers only
    // those two.
    Map params = new HashMap();
    params.put("share_url", goods.getShareurl());
    if (platform == SHARE_MEDIA.WEIXIN) {
      params.put("share_type", "WEIXIN");
    } else {
      params.put("share_type", "WEIXIN_CIRCLE");
    }
    MobclickAgent.onEvent(this, "share", params);
  }

  public class JsBridge {
    private Activity activity;

    public JsBridge(Activity activity) {
      this.activity = activity;
    }

    @JavascriptInterface
    public void goList() {
      // JavaScript interface methods run on a WebView background thread, so the dialog work is
      // posted to the UI thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (storeDialog != null) {
            storeDialog.show();
          } else {
            // With no dialog yet, this only starts a fresh store request. The dialog appears on a
            // later goList call, after that request succeeds.
            showStores(null);
          }
        }
      });
    }
  }

  private void showStores(final ArrayList<StoreEntity> stores) {
    // Builds the dialog on the UI thread but does not show it. A null list starts loadStores again
    // instead.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(stores != null) {
          storeDialog = new CityDialog(GoodsWebInfoActivity.this)
              .build().setCities(stores);
        } else{
          loadStores();
        }
      }
    });
  }

  public void loadStores() {
    retrofitService.getStoreList().enqueue(new Callback<JsonResponse<List<StoreEntity>>>() {
      @Override
      public void onResponse(Call<JsonResponse<List<StoreEntity>>> call,
                             Response<JsonResponse<List<StoreEntity>>> response) {
        // A non-2xx response, an empty body or a nonzero error_code leaves storeDialog unchanged
        // without any message; only transport failures show a toast.
        if (response.isSuccessful()) {
          if (response.body() == null) {
            return;
          }
          if (response.body().getError_code() == 0) {
            showStores((ArrayList<StoreEntity>) response.body().getData());
          }
        }
      }

      @Override
      public void onFailure(Call<JsonResponse<List<StoreEntity>>> call, Throwable t) {
        showToast(getResources().getString(R.string.network_err));
      }
    });
  }

  public void loadGoods() {
    Map<String, String> mp = new HashMap<>();
    mp.put("goodsid", goodsId);
    mp.put("token", UserUtils.getToken(context));
    // Sends goodsid and token in a String map. Failures are ignored, which leaves goods null, so
    // sharing stays inactive.
    retrofitService.getGoodsItemInfo(mp).enqueue(new Callback<JsonResponse<GoodsEntity>>() {
      @Override
      public void onResponse(Call<JsonResponse<GoodsEntity>> call,
                             Response<JsonResponse<GoodsEntity>> response) {
        if (response.isSuccessful()) {
          if (response.body() == null) {
            return;
          }
          if (response.body().getError_code() == 0) {
            goods = response.body().getData();
          }
        }
      }

      @Override
      public void onFailure(Call<JsonResponse<GoodsEntity>> call, Throwable t) {

      }
    });
  }
}
