/*
 * Compound input row with a title, an editable value and an optional suffix, configured from XML
 * attributes. The constructors all funnel into the three-argument one, which inflates the layout
 * into this view and then reads the attributes; a view created in code without attributes keeps
 * the layout's own defaults. Accessors expose the inner views and text, and click and gravity
 * calls are redirected to the EditText.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;

public class TextEditView extends LinearLayout {

    private float textSize = 14F;
    private int editTextColor = Color.WHITE;
    private int titleColor = Color.WHITE;
    private int maxLength = Integer.MAX_VALUE;
    private boolean editable = true;
    private int inputType;
    private View rootView;
    private TextView titleView;
    private TextView suffixView;
    private EditText editText;

    public TextEditView(Context context) {
        this(context, null);
    }

    public TextEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the root, inflate attaches the layout and returns this view, so rootView is
        // the TextEditView itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.text_edit_layout, this);
        rootView.setSelected(true);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        titleView = findViewById(R.id.text);
        suffixView = findViewById(R.id.texts);
        editText = findViewById(R.id.edit);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // All styling below happens only when an AttributeSet is present, and the TypedArray
            // is released by recycle at the end of this block.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextEditView);
            editTextColor = attributes.getColor(R.styleable.TextEditView_editColor, Color.WHITE);
            titleColor = attributes.getColor(R.styleable.TextEditView_titleColor, Color.WHITE);
            // getDimension returns pixels, which is why sizes are applied with COMPLEX_UNIT_PX;
            // the 14F fallback is therefore 14 px, not 14 sp.
            textSize = attributes.getDimension(R.styleable.TextEditView_textSize, 14F);
            maxLength = attributes.getInteger(R.styleable.TextEditView_maxLength, Integer.MAX_VALUE);
            inputType = attributes.getInt(R.styleable.TextEditView_editInputType, 0);
            editable = attributes.getBoolean(R.styleable.TextEditView_editEnable, true);
            float titlePadding = attributes.getDimension(R.styleable.TextEditView_editTitlePadding, 0F);
            float suffixViewPadding = attributes.getDimension(R.styleable.TextEditView_suffixTextPadding, 0F);
            String suffixText = attributes.getString(R.styleable.TextEditView_suffixText);
            String title = attributes.getString(R.styleable.TextEditView_editTitle);
            // This local String shadows the editText field, so the field is reached as
            // this.editText throughout this block.
            String editText = attributes.getString(R.styleable.TextEditView_textValueText);
            String hint = attributes.getString(R.styleable.TextEditView_textValueHint);
            int gravity = attributes.getInteger(R.styleable.TextEditView_textValueGravity, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // -1 marks a missing background resource in the suffix choice below.
            int suffixViewBg = attributes.getResourceId(R.styleable.TextEditView_suffixBackground, -1);
            // Set text sizes
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Set View Gravity
            this.editText.setGravity(gravity);
            // Apply padding
            if (titlePadding != 0) {
                titleView.setPadding((int) titlePadding, 0, 0, 0);
            }
            // Suffix view padding, text or background
            suffixView.setVisibility(VISIBLE);
            if (suffixViewPadding != 0) {
                suffixView.setPadding(0,0,(int) suffixViewPadding, 0);
            }
            // Suffix text wins over a background, and with neither the suffix is hidden; e.g. only
            // a background resource leaves the layout's suffix text and shows that drawable.
            if (!TextUtils.isEmpty(suffixText))
                suffixView.setText(suffixText);
            else if (suffixViewBg != -1)
                suffixView.setBackgroundResource(suffixViewBg);
            else
                suffixView.setVisibility(GONE);
            if (!TextUtils.isEmpty(hint))
                this.editText.setHint(hint);
            // Set Text
            titleView.setTextColor(titleColor);
            // With the default editable value true this makes the field focusable and requests
            // focus for it.
            setEditEnabled(editable);
            this.editText.setTextColor(editTextColor);
            this.editText.setText(editText);
            // Set inputType
            switch (inputType){
                // 0 plain text, 1 decimal number, 2 integer, 3 number keyboard whose key listener
                // accepts ASCII digits and letters; any other value leaves the layout's input
                // type.
                case 0:
                    this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 1:
                    this.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case 2:
                    this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    this.editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                    break;
            }
            // setFilters replaces existing filters; the default Integer.MAX_VALUE length imposes
            // no practical limit.
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            titleView.setText(title);
            attributes.recycle();
        }
    }

    public TextView getTextView() {
        return titleView;
    }

    /**
     * Swaps the stored reference only; the new view is not styled or added to this layout.
     */
    public void setTextView(TextView textView) {
        this.titleView = textView;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }

    /**
     * Clicks are registered on the EditText, so the listener receives the EditText as its view,
     * not this layout.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        editText.setOnClickListener(l);
    }

    /**
     * Selected state applies to this layout, since rootView is this view, while enabling applies
     * only to the EditText, so the row can be shown as unselected with its text not editable.
     */
    public void setGroupSelected(boolean selected){
        rootView.setSelected(selected);
        editText.setEnabled(selected);
    }

    /**
     * Applies to the EditText only, not to this LinearLayout's own child arrangement. LinearLayout's
     * constructor calls this before the EditText exists, and applyAttributes sets its gravity then.
     */
    @Override
    public void setGravity(int gravity){
        if (editText != null)
            editText.setGravity(gravity);
    }

    /**
     * Leaves the EditText enabled but, when false, hides the cursor and removes focusability, so
     * the text stays drawn normally yet cannot be typed into.
     */
    public void setEditEnabled(boolean enabled){
        editText.setCursorVisible(enabled);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        if (enabled)
            editText.requestFocus();
    }
}
