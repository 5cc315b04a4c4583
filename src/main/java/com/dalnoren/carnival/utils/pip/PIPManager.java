/*
 * Lazily created process-wide holder of a single video view that is moved between containers. A
 * floating-window flag decides which playback calls go through.
 */
package com.dalnoren.carnival.utils.pip;

import android.view.ViewGroup;

import com.dalnoren.carnival.base.CarnivalApplication;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Holds the one VideoView shared by the player screen and the floating window. While the window
 * is on, the view is kept detached and playing, and the player screen's pause, resume and reset
 * leave it alone.
 */
public class PIPManager {
    private static PIPManager instance;
    private final VideoView videoView;
    private boolean floatWindow;
    private Class<?> actClass;

    private PIPManager() {
        // The view is built on the application context, so it does not hold on to any one screen.
        videoView = new VideoView(CarnivalApplication.getInstance());
    }

    public static PIPManager getInstance() {
        // Creation is lazy and unlocked, so calls are expected from one thread.
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public boolean isStartFloatWindow() {
        return floatWindow;
    }

    public void startFloatWindow() {
        if (floatWindow) return;
        // Detaching first lets the caller add the view to the floating window; the flag check
        // stops a second start.
        detach();
        floatWindow = true;
    }

    public void stopFloatWindow() {
        if (!floatWindow) return;
        detach();
        floatWindow = false;
    }

    public void reset() {
        if (floatWindow) return;
        detach();
        // The player is released and actClass cleared together, leaving the holder empty for the
        // next screen.
        videoView.release();
        actClass = null;
    }

    public void pause() {
        if (floatWindow) return;
        videoView.pause();
    }

    public void resume() {
        if (floatWindow) return;
        videoView.resume();
    }

    public void setActClass(Class<?> cls) {
        actClass = cls;
    }

    public boolean onBackPress() {
        // While the window is floating, the player never consumes a back press.
        return !floatWindow && videoView.onBackPressed();
    }

    private void detach() {
        // A view can have only one parent, so it must be removed here before it can be added
        // elsewhere.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }
}
