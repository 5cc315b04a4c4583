// Stand-in for the dkplayer video library, which no registry serves: a view that keeps the URL and
// the play state and shows them, with no decoding.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {
    public static final int PLAYER_NORMAL = 10;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final TextView urlView;
    private StandardVideoController controller;
    private int playState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        urlView = new TextView(context);
        urlView.setTextColor(0xFF999999);
        addView(urlView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setUrl(String url) {
        urlView.setText(url);
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(playState);
    }

    public int getCurrentPlayerState() {
        return PLAYER_NORMAL;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /**
     * The state goes straight to STATE_PLAYING, whereas the library first passes through its
     * preparing and prepared states while it loads the URL.
     */
    public void start() {
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (playState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    /** Only a full-screen player takes the back key; this one has no full screen. */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
    }
}
