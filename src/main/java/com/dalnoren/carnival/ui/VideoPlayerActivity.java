/*
 * Plays one video through a VideoView owned by the PIPManager singleton and offers close, goods,
 * cart and share actions. The video id and share link arrive in static fields set by the launching
 * screen, while the URL comes as an intent extra and is also kept in a static field. Opening the
 * goods screen moves playback into a floating window and finishes this activity. When the player
 * opens while that window is running, the window is closed and its player state is copied into a
 * fresh controller. Pause, resume and destroy are forwarded to the manager.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity2;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.utils.pip.PIPManager;
import com.dalnoren.carnival.widget.ActionSheetDialog;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayerActivity extends BaseActivity2 implements BaseActivity2.ShareCallback {
    /**
     * Static so the list screen can set it before launch; openGoodsPage forwards it to the goods
     * screen as the id extra.
     */
    public static int videoId;
    /**
     * Overwritten from the intent extra on every initData, so a launch without the extra sets it
     * to null.
     */
    public static String videoUrl = "";
    public static String shareUrl="";
    private PIPManager pipManager;
    private ImageView closeButton;
    private ImageView goodsButton;
    private ImageView cartButton;
    private ImageView shareButton;
    /**
     * Title used for every share; shareTo pairs it with a blank description.
     */
    private String  shareTitle="星悦直播好时尚";

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("videoUrl");
        }
        initViews();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_video_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        goodsButton = (ImageView) findViewById(R.id.iv_video_goods);
        goodsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodsPage();
            }
        });
        cartButton = (ImageView) findViewById(R.id.iv_video_cart);
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticky empty event is posted before MainActivity opens, so that screen can
                // still receive it once it registers.
                EventBus.getDefault().postSticky(new EntityHolders.EmptyHolder());
                viewDisplay.showActivity(context, "MainActivity");
            }
        });
        shareButton = findViewById(R.id.iv_video_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ActionSheetDialog(VideoPlayerActivity.this)
                        .build()
                        .setTitle(getString(R.string.share))
                        .addItem(getString(R.string.wechat_circle_friends),
                                ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog
                                        .OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    }
                                })
                        .addItem(getString(R.string.wechat_friends),
                                ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog
                                        .OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        shareTo(SHARE_MEDIA.WEIXIN);
                                    }
                                })
                        .show();
            }
        });

        FrameLayout container = findViewById(R.id.player_container);
        pipManager = PIPManager.getInstance();
        // The manager keeps one VideoView across activities, which lets playback carry on between
        // this screen and the floating window.
        VideoView videoView = pipManager.getVideoView();

        videoView.setUrl(videoUrl);

        StandardVideoController controller = new StandardVideoController(this);
        videoView.setVideoController(controller);

        // The floating window is running when the player is reopened from it. It is closed, and
        // the new controller takes the running player's player state and play state so it matches
        // what is already playing.
        if (pipManager.isStartFloatWindow()) {
            pipManager.stopFloatWindow();
            controller.setPlayerState(videoView.getCurrentPlayerState());
            controller.setPlayState(videoView.getCurrentPlayState());
        } else {
            // On a fresh start the manager's earlier state is cleared and this class is recorded
            // as its activity, then the URL and controller title are set.
            pipManager.reset();
            pipManager.setActClass(VideoPlayerActivity.class);
            videoView.setUrl(videoUrl);
            controller.setTitle("直播好时尚");
        }
        // In either branch the shared view is attached to this screen's container and started.
        container.addView(videoView);
        videoView.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onShareResult(SHARE_MEDIA platform) {

    }
    public void shareTo(SHARE_MEDIA media) {
        // shareUrl is the static value set by the list screen. Results go to the shareListener,
        // and onShareResult does nothing with them.
        UMWeb web = new UMWeb(shareUrl);
        UMImage image = new UMImage(this, R.drawable.icon_carnival_1);
        image.compressStyle = UMImage.CompressStyle.SCALE;   //设置缩略图的压缩方式
        image.compressFormat = Bitmap.CompressFormat.PNG; //设置缩略图的压缩类型
        web.setThumb(image);        //设置缩略图
        web.setTitle(shareTitle);
        web.setDescription("   ");
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareListener)
                .share();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the manager handles the back press it returns true, and the activity stays open.
        if (pipManager.onBackPress()) return;
        super.onBackPressed();
    }

    /**
     * Lifecycle calls go to the shared manager: pause and resume follow this activity, and destroy
     * resets it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pipManager.reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pipManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pipManager.resume();
    }

    public void openGoodsPage() {
        // Asks for the overlay permission the floating window needs. Only when it is granted does
        // playback move to the float window and the goods screen open with REORDER_TO_FRONT, which
        // brings an existing instance forward instead of stacking a new one. This activity then
        // finishes. A denial does nothing.
        AndPermission.with(this).overlay()
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        pipManager.startFloatWindow();
                        Intent intent=new Intent(VideoPlayerActivity.this,VideoGoodsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("id",videoId);
                        intent.putExtra("videoUrl",videoUrl);
                        startActivity(intent);
                        finish();
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {

                    }
                })
                .start();
    }
}
