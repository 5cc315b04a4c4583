/*
 * Presents the privacy agreement text as HTML and reports the user's choice through an
 * AgreementListener. onCreate wires the message view to onAgreementClick, the confirm button to
 * onAgree and the cancel button to onDecline. It also blocks dismissal by back key or outside
 * touch, so one of the buttons must be used. setListener must be called before the user taps any
 * of these, since each handler calls the listener directly.
 */
package com.dalnoren.carnival.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;

/**
 * @describe 隐私协议 Dialog
 */

public class AgreementDialog extends AlertDialog {

    private AgreementListener listener;
    private Context context;

    public AgreementDialog(Context context) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.context = context;
    }

    public AgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreementdialog);

        TextView messageView = findViewById(R.id.message);
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text before
        // display.
        messageView.setText(Html.fromHtml(context.getString(R.string.agreement_content)));
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgreementClick();
            }
        });
        // 设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);
        // 隐私条款同意事件
        findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAgree runs while the dialog is still showing and dismiss follows; the decline
                // path below does the reverse.
                listener.onAgree();
                dismiss();
            }
        });
        // 设置点击返回按钮Dialog不消失
        setCancelable(false);
        // 不同意隐私条款事件
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDecline();
            }
        });
    }

    /**
     * onCreate sets outside-touch cancelling to false on first show, so this only takes effect
     * when called after show.
     */
    public void setTouchOutsideEnabled(boolean isOnTouch) {
        this.setCanceledOnTouchOutside(isOnTouch);
    }

    public interface AgreementListener {
        // 不同意协议事件
        void onDecline();
        // 同意协议事件
        void onAgree();
        // 点击协议事件
        void onAgreementClick();
    }

}
