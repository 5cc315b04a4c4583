// Stand-in for the dkplayer controller library, which no registry serves: shows the video's title and
// play state over the stand-in VideoView.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends FrameLayout {
    private final TextView stateView;
    private String title = "";
    private int playState = VideoView.STATE_IDLE;

    public StandardVideoController(Context context) {
        super(context);
        stateView = new TextView(context);
        stateView.setTextColor(0xFFFFFFFF);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show();
    }

    public void setTitle(String title) {
        this.title = title;
        show();
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        show();
    }

    /** The stand-in player has only the normal (not full-screen or tiny) layout. */
    public void setPlayerState(int playerState) {
    }

    private void show() {
        String state = playState == VideoView.STATE_PLAYING ? "播放中"
                : playState == VideoView.STATE_PAUSED ? "已暂停" : "未播放";
        stateView.setText(title + "\n" + state);
    }
}
