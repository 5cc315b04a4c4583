/*
 * Lists videos in a pull-to-refresh vertical list and opens the player for a tapped video.
 * initData styles the status bar, wires the back and member buttons, then builds the adapter and
 * starts the first load. A pull runs the same loadVideos through onRefresh. Each response either
 * swaps the adapter contents or, for an empty list, swaps the list for an empty layout. A tap
 * passes the video's id and share link through static fields of VideoPlayerActivity, and its file
 * URL as an intent extra.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity2;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.Video;
import com.dalnoren.carnival.entity.VideoListEntity;
import com.dalnoren.carnival.ui.goods.ListGoodsActivity;
import com.dalnoren.carnival.ui.member.MemberPromptActivity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SettingUtils;
import com.dalnoren.carnival.utils.SpaceItemDecoration;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.pip.PIPManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class VideoListActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {

    private ImageView backButton;
    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private TextView memberButton;
    private QuickAdapter adapter;
    /**
     * Last list received; it is used only as the source handed to the adapter.
     */
    private List<Video> videos;

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false,0.2f).init();
        initViews();
        initRecyclerView();
    }

    private void initViews() {
        backButton =  findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView =  findViewById(R.id.recyclerview);
        // Loading more is turned off, so onLoadMore stays empty and only pull-to-refresh reloads
        // the list.
        recyclerView.setLoadingMoreEnabled(false);
        emptyLayout = findViewById(R.id.ll_empty);

        memberButton =  findViewById(R.id.tv_to_member);
        memberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user with no stored grade goes to the member prompt, but only while
                // SettingUtils.getIsOpen is true. Every other case opens ListGoodsActivity with
                // tag 4.
                if (TextUtils.isEmpty(UserUtils.getStringKey(VideoListActivity.this, UserUtils.GRADE))
                        && SettingUtils.getIsOpen(VideoListActivity.this)) {
                    startActivity(new Intent(VideoListActivity.this, MemberPromptActivity.class));
                } else {
                    startActivity(new Intent(VideoListActivity.this, ListGoodsActivity.class)
                            .putExtra("tag", 4));
                }
            }
        });

    }

    private void initRecyclerView() {
        MultiItemTypeSupport<Video> multiItemSupport = new
                MultiItemTypeSupport<Video>() {
                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_video_list;
                    }

                    @Override
                    public int getItemViewType(int position, Video video) {
                        return 0;
                    }
                };
        adapter = new QuickAdapter<Video>(this, multiItemSupport, null) {
            @Override
            protected void convert(QuickViewHolder holder, final Video video, int position) {
                GlideUtils.LoadImg(VideoListActivity.this,video.getHeader_url(),holder.getImageView(R.id.iv_cover));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any floating player is stopped before a new player opens, and the launch
                        // waits 200 ms after that call.
                        PIPManager.getInstance().stopFloatWindow();
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=new Intent(VideoListActivity.this,VideoPlayerActivity.class);
                                // The player reads these static fields rather than intent extras,
                                // so they must be set before startActivity. They hold the last
                                // tapped video until another tap overwrites them.
                                VideoPlayerActivity.videoId=video.getId();
                                VideoPlayerActivity.shareUrl=video.getShare_url();
                                intent.putExtra("videoUrl",video.getVideoInfo().getFile_url());
                                startActivity(intent);
                            }
                        },200);
                    }
                });
            }
        };

        // A pull calls back into onRefresh on this activity, which is registered as the loading
        // listener just below.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(MeasureUtils.dp2px(this, 12)));
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    /**
     * Fetches on an IO thread and delivers on the main thread. The refresh header is closed in
     * both handleVideos and onError, so a pull does not stay spinning after either outcome.
     */
    private void loadVideos() {
        showLoading();
        retrofitService.getVideoList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleVideos((JsonResponse) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        recyclerView.refreshComplete();
                        showToast(getString(R.string.network_err));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * A nonzero error code or null data only ends the loading state and leaves the list and empty
     * layout as they were. Example: a zero code with an empty videos list hides the recycler and
     * shows emptyLayout, while three videos show the recycler and replace the adapter's items with
     * those three.
     */
    private void handleVideos(JsonResponse<VideoListEntity> response) {
        dismissLoading();
        recyclerView.refreshComplete();
        if (response.getError_code() == 0) {
            VideoListEntity data = response.getData();
            if (data != null) {
                videos = response.getData().getVideos();
                if (videos == null || videos.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Clearing first makes a refresh replace the rows instead of appending to
                    // them.
                    adapter.clear();
                    adapter.addItems(videos);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        loadVideos();
    }

    @Override
    public void onLoadMore() {

    }
}
