/*
 * Shows an image ad in a dialog that the user can close only through its close button. The image
 * URL comes from the three-argument constructor and is handed to GlideUtils when onCreate builds
 * the content on first show; the other constructors leave it null.
 */
package com.dalnoren.carnival.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.utils.GlideUtils;

/**
 * @describe 广告弹窗
 */

public class AdDialog extends AlertDialog {

    private String imageUrl;
    private ImageView adImage;

    private Context context;

    public AdDialog(Context context) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.context = context;
    }

    public AdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public AdDialog(Context context, String imageUrl, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addialog);
        // Dialog.onCreate runs on the first show, so these two calls override any earlier
        // setTouchOutsideEnabled; to change them, call it after show.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        adImage = findViewById(R.id.ad_album);
        GlideUtils.LoadImg(context, imageUrl, adImage);
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTouchOutsideEnabled(boolean isOnTouch) {
        this.setCanceledOnTouchOutside(isOnTouch);
    }

}
