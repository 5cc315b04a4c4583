/*
 * A dialog with no title and one text line whose content is set after construction.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dalnoren.carnival.R;

public class MessageDialog extends Dialog {
    private final TextView messageView;

    public MessageDialog(Context context) {
        super(context);
        // This must come before setContentView, where the window feature is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Clearing the window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageView = findViewById(R.id.message_text);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
