/*
 * Counts down on a button: each tick disables it and shows the whole seconds left, so 59500 ms
 * remaining shows 59S, and finishing restores the prompt text and makes it clickable again.
 */
package com.dalnoren.carnival.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class VerCodeTimer extends CountDownTimer {

    private Button mTextView;


    public VerCodeTimer(Button mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText((millisUntilFinished / 1000) + "S");
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }

    /**
     * Cancelling in mid-count leaves the button unclickable with its last countdown text. The
     * button reference is then cleared, so the timer must not be started again afterwards.
     */
    public void onCancel() {
        cancel();
        mTextView = null;
    }

}
