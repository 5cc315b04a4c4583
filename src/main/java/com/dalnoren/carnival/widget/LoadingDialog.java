/*
 * A dialog with no title that shows a loading layout with one message line callers can change.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dalnoren.carnival.R;

public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageView = findViewById(R.id.loading_message);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }

    /**
     * false also stops the back key from closing the dialog.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }
}
