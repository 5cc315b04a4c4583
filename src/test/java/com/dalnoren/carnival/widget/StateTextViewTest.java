/*
 * Runs two widgets inside a Robolectric activity: StateTextView, whose state setters choose its
 * text and visibility, and VerCodeTimer, which counts down on a button and then gives it back.
 * Time is moved through the main looper's shadow, so the whole countdown runs without real
 * waiting.
 */
package com.dalnoren.carnival.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.utils.VerCodeTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's resources and the support library load in the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateTextViewTest {

    @Test
    public void orderStateAndCodeButtonShowTheirTexts() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        assertEquals(0xFFFFFFFF, activity.getResources().getColor(R.color.colorPrimary));

        StateTextView state = new StateTextView(activity);
        state.setState(2);
        assertEquals("已支付", state.getText().toString());
        // State 5 of setBtnState hides the view; a later setBtn1State(1) sets its text and shows
        // it again.
        state.setBtnState(5);
        assertEquals(View.GONE, state.getVisibility());
        state.setBtn1State(1);
        assertEquals("立即支付", state.getText().toString());
        assertEquals(View.VISIBLE, state.getVisibility());

        Button button = new Button(activity);
        new VerCodeTimer(button, 60000, 1000).start();
        // One second into a 60 s countdown with 1 s ticks, the button takes no clicks and its text
        // ends with S.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(button.isClickable());
        assertTrue(button.getText().toString().endsWith("S"));
        // Sixty more seconds run past the end of the countdown, after which the text returns and
        // clicks work again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
