/*
 * A dialog with no title and two buttons: one just closes it, the other closes it and sends a view
 * intent for the stored address.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.dalnoren.carnival.R;

/**
 * Offers a newer version; "update" opens its download URL in the browser.
 */
public class UpdateDialog extends Dialog {
    /**
     * Read only when confirm is tapped, so setUrl can be called at any time before that.
     */
    private String url;

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is started from the dialog's context; for an http address, the system
                // picks a browser or other viewer to handle ACTION_VIEW.
                dismiss();
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
