/*
 * A RecyclerView row holder that caches child views by id in a SparseArray, so findViewById runs
 * once per id for each holder. Its chainable setters each look up a view by id, cast it to the
 * widget type they need, apply one property, and return the holder. These casts are unchecked, so
 * an id whose view is a different widget type fails with ClassCastException. An id that is not
 * found gives null, and using it throws NullPointerException.
 */
package com.dalnoren.carnival.adapter.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Desc: 万能适配器v7
 * <p>
 */
public class QuickViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private final Context context;

    public QuickViewHolder(View convertView, Context context) {
        super(convertView);
        this.views = new SparseArray<>();
        this.context = context;
    }

    /**
     * T is inferred from the caller's assignment target, and the cast is erased, so a wrong type
     * is only caught at that assignment.
     */
    protected <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            // A null result is cached too, but get reports it as missing, so a lookup that fails
            // is repeated on every call.
            this.views.put(viewId, view);
        }
        return (T)view;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public QuickViewHolder setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public QuickViewHolder setImage(int viewId, String url) {
        ImageView view = findView(viewId);
        return this;
    }

    public QuickViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public QuickViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public QuickViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public QuickViewHolder setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public QuickViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        // textColorRes is a colour resource id. setTextColor takes a colour value instead.
        view.setTextColor(view.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint({"NewApi"})
    public QuickViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public QuickViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    @SuppressLint({"NewApi"})
    public QuickViewHolder setAlpha(int viewId, float value) {
        // HONEYCOMB is API 11, the first level with View.setAlpha. Below it, a zero-length
        // AlphaAnimation with fillAfter keeps the view drawn at the given alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0L);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public QuickViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // GONE is used rather than INVISIBLE, so a hidden view takes up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public QuickViewHolder linkify(int viewId) {
        TextView view = findView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // current text into links. Text set later is not linked.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public QuickViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = findView(viewId);
        view.setTypeface(typeface);
        // OR-ing the flag in keeps any paint flags already set on the view.
        view.setPaintFlags(
                view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    /**
     * Applies the same typeface to several views; an empty id list changes nothing.
     */
    public QuickViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(
                    view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public QuickViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public QuickViewHolder setProgressMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        // The max is set first because ProgressBar clamps progress to the current max. For
        // example, with an old max of 100, setting progress 300 before raising the max to 500
        // would leave the progress at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public QuickViewHolder setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    public QuickViewHolder setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    public QuickViewHolder setRatingMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        // The max is applied first because RatingBar turns the rating into progress using its
        // current max and star count.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public QuickViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    @SuppressLint({"NewApi"})
    public QuickViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public QuickViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public QuickViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * The key must be an id declared in the app's resources; otherwise View.setTag(int, Object)
     * throws IllegalArgumentException.
     */
    public QuickViewHolder setTag(int viewId, int key, Object tag) {
        View view = findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public QuickViewHolder setChecked(int viewId, boolean checked) {
        // This works for any view that implements Checkable, such as CheckBox or Switch; other
        // views fail the cast.
        Checkable view = findView(viewId);
        view.setChecked(checked);
        return this;
    }

    public QuickViewHolder setAdapter(int viewId, Adapter adapter) {
        // The raw AdapterView type lets any Adapter be passed in, with no check against the list
        // view's expected adapter type.
        AdapterView view = findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public View getItemView() {
        return this.itemView;
    }

    /**
     * These typed getters go through the same cache as findView, so repeated calls do not search
     * the row again.
     */
    public TextView getTextView(int viewId) {
        return findView(viewId);
    }

    public Button getButton(int viewId) {
        return findView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return findView(viewId);
    }
}
