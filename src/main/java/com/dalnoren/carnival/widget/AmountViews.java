/*
 * A points-redemption stepper: a digits-only editable field between decrease and increase buttons,
 * whose amount moves by coefficient on clicks and can also be typed. It reads the static
 * SubmitOrdersActivity.sharedAvailableCredit as the credit still free, and maxMoney as the
 * ceiling. Clicks report the absolute amount, while typing goes through afterTextChanged and is
 * reported as an increment over lastAmount. Programmatic text changes detach the watcher first so
 * they are not handled again as typing, except the maxMoney cut in afterTextChanged. The listener
 * must be set before any text change, since afterTextChanged calls it without a null check.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.ui.order.SubmitOrdersActivity;

public class AmountViews extends LinearLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "AmountView";
    private RadioButton decreaseButton;
    private RadioButton increaseButton;
    private EditText amountEdit;

    private int amount = 0;
    private int goodsStorage = 0;   //库存
    /**
     * Step size for button clicks; it must not be 0, since onClick divides by it.
     */
    private int coefficient = 10;  //系数
    /**
     * Ceiling for the amount; at the default of 0, every increase click that passes the credit
     * check is refused with a warning.
     */
    private int maxMoney = 0;
    private OnAmountsChangeListener listener;
    /**
     * The amount as last reported to the listener. afterTextChanged reports amount minus this as
     * the increment, and the click handlers resync it only when a listener is set.
     */
    private int lastAmount = 0;

    public AmountViews(Context context) {
        this(context, null);
    }

    public AmountViews(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amounts, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (RadioButton) findViewById(R.id.btnDecrease);
        increaseButton = (RadioButton) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
        amountEdit.setSelection(1);
        // Restricts keyboard input to digits, so afterTextChanged only parses unsigned numbers; a
        // value beyond int range still makes Integer.valueOf throw NumberFormatException.
        amountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        //init default value
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth,
                LayoutParams.WRAP_CONTENT);
        int tvWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, -1);
        int tvHeight = a.getDimensionPixelSize(R.styleable.AmountView_tvHeight, 80);
        int tvTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        int decreaseDrawableId = a.getResourceId(R.styleable.AmountView_btnDecreaseDrawable, -1);
        int increaseDrawableId = a.getResourceId(R.styleable.AmountView_btnIncreaseDrawable, -1);
        a.recycle();

        if(decreaseDrawableId != -1) {
            Drawable reduceDrawable = getResources().getDrawable(decreaseDrawableId);
            reduceDrawable.setBounds(0, 0, reduceDrawable.getMinimumWidth(),
                    reduceDrawable.getMinimumHeight());
            decreaseButton.setCompoundDrawables(reduceDrawable, null, null, null);
        }
        if(increaseDrawableId != -1) {
            Drawable addDrawable = getResources().getDrawable(increaseDrawableId);
            addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth(),
                    addDrawable.getMinimumHeight());
            increaseButton.setCompoundDrawables(addDrawable, null, null, null);


        }
        LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(params);
        increaseButton.setLayoutParams(params);
        if(btnTextSize != 0) {
            float btnTextSizeFloat = (float)btnTextSize;
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSizeFloat);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSizeFloat);

        }
        amountEdit.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, tvHeight));
        amountEdit.setMinWidth(tvWidth);
        if(tvTextSize != 0) {
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    public int getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;

        updateButtons();
    }

    public void setOnAmountChangeListener(OnAmountsChangeListener onAmountChangeListener) {
        this.listener = onAmountChangeListener;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDecrease:
                // This holds once amount reaches one full step: with coefficient 10, amount 25
                // goes to 15, while 9 stays put.
                if (amount / coefficient > 0) {
                    amount -= coefficient;
                    // Detaching the watcher keeps this setText from reaching afterTextChanged,
                    // which would otherwise report the step a second time as an increment.
                    amountEdit.removeTextChangedListener(this);
                    amountEdit.setText(amount + "");
                    amountEdit.addTextChangedListener(this);
                    if (listener != null) {
                            listener.onAmountChanged(this, amount);
                        // lastAmount changes here only when a listener is set; without one, the
                        // next typed increment is measured from the older value.
                        lastAmount = amount;
                    }
                }
                break;
            case R.id.btnIncrease:
                // Refuses the click when the credit is below one step. For example, 9 points with
                // coefficient 10 gives 0, so a warning is sent, increase is disabled and the early
                // return skips updateButtons.
                if (SubmitOrdersActivity.sharedAvailableCredit/ coefficient <= 0){
                    if(listener != null) {
                        listener.onWarning("积分使用数量不得超过现有积分上限");
                    }
                    increaseButton.setEnabled(false);
                    return;
                }
                // A step may not carry amount past maxMoney: amount 90 with coefficient 10 and
                // maxMoney 95 is refused.
                if (amount + coefficient > maxMoney) {
                    if(listener != null) {
                        listener.onWarning("已达到积分最大抵扣金额");
                    }
                    return;
                }
                if (SubmitOrdersActivity.sharedAvailableCredit/ coefficient >= 0) {

                    amount += coefficient;

                    amountEdit.removeTextChangedListener(this);
                    amountEdit.setText(amount + "");
                    amountEdit.addTextChangedListener(this);
                }

                if(listener != null) {
                    // Unlike decrease, increase reports through onIncrease, once per accepted
                    // click.
                    listener.onIncrease(this, amount);
                    lastAmount = amount;
                }
                break;
        }
        updateButtons();
    }


    public void updateButtons() {
        // The first test divides by a fixed 10 rather than coefficient: with amount 0 and credit
        // under 10, both buttons are off. The second branch, credit 0 with a positive amount,
        // enables decrease and leaves increase in whatever state it had.
        if (amount == 0 && SubmitOrdersActivity.sharedAvailableCredit/ 10 < 1){
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(false);
        }else if(SubmitOrdersActivity.sharedAvailableCredit == 0 && amount > 0){
            decreaseButton.setEnabled(true);
        } else if (amount <= 0) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
        } else{
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field counts as amount 0, so the listener gets minus lastAmount, for
        // example -30 after 30 was reported.
        if (s.toString().isEmpty()) {
            amount = 0;
            listener.onAmountEdited(this, amount - lastAmount);
            lastAmount = amount;
            updateButtons();
        } else {
            // Leading zeros parse normally, so typing 007 gives 7.
            amount = Integer.valueOf(s.toString());

            if (amount >= lastAmount) {

                // The credit left counts lastAmount as used, so it caps the growth above
                // lastAmount; it binds here when it is below the room left under maxMoney.
                if (maxMoney - lastAmount > SubmitOrdersActivity.sharedAvailableCredit) {
                    // Example: lastAmount 20, credit 30, maxMoney 100, typed 80. The room of 80
                    // exceeds the credit of 30 and the growth of 60 exceeds it too, so amount
                    // becomes 50, the reported increment is 30, and the field is rewritten to 50
                    // with the watcher detached.
                    if (amount - lastAmount > SubmitOrdersActivity.sharedAvailableCredit) {
                        amount = lastAmount + SubmitOrdersActivity.sharedAvailableCredit;
                        amountEdit.removeTextChangedListener(this);
                        listener.onAmountEdited(this, SubmitOrdersActivity.sharedAvailableCredit);
                        lastAmount = amount;
                        updateButtons();
                        amountEdit.setText(amount + "");
                        amountEdit.addTextChangedListener(this);
                    } else {
                        listener.onAmountEdited(this, amount - lastAmount);
                        lastAmount = amount;
                        updateButtons();
                    }
                } else {
                    // Here maxMoney is the tighter cap. The full growth is reported and stored
                    // before the field is cut to maxMoney with the watcher still attached, so
                    // setText re-enters this method. Example: lastAmount 20, maxMoney 40, credit
                    // 50, typed 70 reports +50, then the nested call reports -30, a net +20; the
                    // warning comes last.
                    if (amount > maxMoney) {
                        listener.onAmountEdited(this, amount - lastAmount);
                        lastAmount = amount;
                        updateButtons();
                        amountEdit.setText(maxMoney + "");
                        listener.onWarning("已设置积分最大抵扣金额");
                    } else {
                        listener.onAmountEdited(this, amount - lastAmount);
                        lastAmount = amount;
                        updateButtons();
                    }
                }
            } else {
                // Typed decreases are always accepted and reported as a negative increment; the
                // digits-only input keeps them at 0 or above.
                listener.onAmountEdited(this, amount - lastAmount);
                lastAmount = amount;
                updateButtons();
            }
        }
    }

    public interface OnAmountsChangeListener {
        void onAmountChanged(View view, int amount);

        void onWarning(String message);

        /**
         * increment is the signed change since the last report, not the new amount.
         */
        void onAmountEdited(View view, int increment);

        void onIncrease(View view, int amount);
    }

    public TextView getEtAmount() {
        return amountEdit;
    }

    public int getCoefficient() {
        return coefficient;
    }

    /**
     * Takes effect on the next click; neither the field nor amount is rounded to the new step.
     */
    public void setCoefficient(int coefficient) {
        this.coefficient = coefficient;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(int maxMoney) {
        this.maxMoney = maxMoney;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Stores the value only: the field text, lastAmount and the buttons are left as they were, so
     * the next typed increment is still measured from lastAmount.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }
}
