/*
 * Builds and shows a custom alert dialog through chained calls. buildWithWidthRatio inflates the
 * layout and caches its views, the setters fill in text and wire the buttons, and show decides on
 * the divider before displaying the dialog. Every setter returns the same builder and works on the
 * views from the latest build, so building again starts a new dialog and leaves the earlier one
 * alone.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalnoren.carnival.R;

/**
 * A title, a message and up to two buttons. Call build or buildWithWidthRatio first. A button
 * shows only once set; a null text gives the default word, and every tap closes the dialog after
 * the listener, if any, has run. A size of 0 keeps the default size.
 */
public class AlertDialogBuilder {
    /**
     * Delay for dismissDelayed, in milliseconds (3 s).
     */
    private static final long DISMISS_DELAY = 3000;
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View buttonLine;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder build() {
        return buildWithWidthRatio(0.85);
    }

    public AlertDialogBuilder buildWithWidthRatio(double ratio) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is a fraction of the screen: 0.85 of 1080 px is 918 px after the int cast. The
        // height follows the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * ratio),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = dialog.findViewById(R.id.alert_title);
        messageView = dialog.findViewById(R.id.alert_message);
        negativeButton = dialog.findViewById(R.id.alert_negative);
        positiveButton = dialog.findViewById(R.id.alert_positive);
        buttonLine = dialog.findViewById(R.id.alert_button_line);
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setText(title);
        // Title and message become visible only when set, so unset ones keep the visibility the
        // layout gives them.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessageStyle(String message, String color, int size) {
        setMessage(message);
        style(messageView, color, size);
        return this;
    }

    public AlertDialogBuilder setMessageWithGravityAndSize(String message, int size, int gravity) {
        setMessage(message);
        // Only the size is styled here; the null colour leaves the text colour unchanged.
        style(messageView, null, size);
        messageView.setGravity(gravity);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, R.string.common_cancel, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, R.string.common_ok, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButtonStyle(String text, String color, int size, View.OnClickListener listener) {
        setNegativeButton(text, listener);
        style(negativeButton, color, size);
        return this;
    }

    public AlertDialogBuilder setPositiveButtonStyle(String text, String color, int size, View.OnClickListener listener) {
        setPositiveButton(text, listener);
        style(positiveButton, color, size);
        return this;
    }

    public AlertDialogBuilder show() {
        // The divider between the buttons shows only when both are visible; with a single button
        // it is hidden.
        boolean both = negativeButton.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE;
        buttonLine.setVisibility(both ? View.VISIBLE : View.GONE);
        dialog.show();
        return this;
    }

    public void dismissDelayed() {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, DISMISS_DELAY);
    }

    private void setButton(TextView button, String text, int defaultText, final View.OnClickListener listener) {
        // For example, setPositiveButton(null, l) shows the common_ok string.
        button.setText(text != null ? text : context.getString(defaultText));
        button.setVisibility(View.VISIBLE);
        // A new listener replaces any earlier one, so setting a button twice keeps only the latest
        // text and listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // dismiss runs after the listener, so the listener still sees the dialog open; a
                // listener that throws skips the dismiss.
                dialog.dismiss();
            }
        });
    }

    private static void style(TextView view, String color, int size) {
        // Color.parseColor takes strings such as "#FF5500"; a null colour leaves the current one.
        if (color != null) {
            view.setTextColor(Color.parseColor(color));
        }
        // One-argument setTextSize takes scaled pixels, so size is in sp.
        if (size != 0) {
            view.setTextSize(size);
        }
    }
}
