/*
 * Splash screen that routes to MainActivity when UserUtils.isLogin reports a signed-in user, and
 * to LoginActivity otherwise. onResume queues message 1 for 1600 ms later. Handling it swaps the
 * welcome image for the start animation and queues message 0 for 3000 ms later, which starts the
 * next screen and finishes this one. From resume to routing that is about 4.6 seconds.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.gyf.immersionbar.ImmersionBar;

public class StartUpActivity extends BaseActivity {

    private ImageView startImageView,welcomeImageView;

    /**
     * Created on the main thread, so both messages are handled there and may touch the image
     * views. What value 1 runs the animation step; 0 does the routing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    //播发gif
                    welcomeImageView.setVisibility(View.GONE);
                    startImageView.setVisibility(View.VISIBLE);
                    GlideUtils.LoadImg(StartUpActivity.this, R.drawable.start_gif, startImageView);
                    handler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case 0:
                    // Login state is read when message 0 arrives, not when the screen opened.
                    if(UserUtils.isLogin(StartUpActivity.this)){
                        Intent intent = new Intent(StartUpActivity.this,MainActivity.class);
                        startActivity(intent);
                        StartUpActivity.this.finish();
                    }else{
                        Intent intent =new Intent(StartUpActivity.this,LoginActivity.class);
                        startActivity(intent);
                        StartUpActivity.this.finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_up;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The views are looked up before message 1 is queued, so the handler finds them assigned.
        startImageView=findViewById(R.id.iv_start);
        welcomeImageView=findViewById(R.id.iv_welcome);
        //状态栏颜色和黑色字体
        ImmersionBar.with(this).statusBarColor(R.color.defalut_color).statusBarDarkFont(true).init();
        // Each resume restarts the chain from message 1, so returning to this screen runs the full
        // 1.6 s plus 3 s again.
        handler.sendEmptyMessageDelayed(1,1600);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops the queued messages; onResume queues the chain again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {

    }

}
