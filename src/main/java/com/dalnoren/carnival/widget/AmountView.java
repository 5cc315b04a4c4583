/*
 * A quantity stepper: a text view between a decrease and an increase button, with clicks keeping
 * amount between 1 and goodsStorage. The constructor inflates the layout and applies the
 * AmountView styled attributes for sizes and button icons. Clicks, setAmount and setGoodsStorage
 * all end in updateButtons, which enables or disables the buttons from amount and goodsStorage.
 * Clicks and setAmount also report the amount to the listener, while reset only changes the
 * display and the buttons, not amount.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.utils.LoggerUtil;

public class AmountView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "AmountView";
    private RadioButton decreaseButton;
    private RadioButton increaseButton;
    private TextView amountText;

    /**
     * Starts at 1 and the click path keeps it at least 1; setAmount stores any value without
     * bounds.
     */
    private int amount = 1;
    /**
     * Upper bound for increase clicks; at the default of 1, increase does nothing until
     * setGoodsStorage raises it.
     */
    private int goodsStorage = 1;
    private OnAmountChangeListener listener;
    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountText = (TextView) findViewById(R.id.etAmount);
        decreaseButton = (RadioButton) findViewById(R.id.btnDecrease);
        increaseButton = (RadioButton) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        //init default value
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Defaults when an attribute is absent: buttons wrap content, text min width -1 and text
        // height 80 px; a text size of 0 or a drawable id of -1 means the layout's own value is
        // kept.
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
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; the icon goes left of the button text.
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
        // Both buttons share one params object, taking their width from the btnWidth attribute and
        // the full height of this layout.
        LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(params);
        increaseButton.setLayoutParams(params);
        // getDimensionPixelSize already returned pixels, hence COMPLEX_UNIT_PX rather than the
        // default sp unit.
        if(btnTextSize != 0) {
            float btnTextSizeFloat = (float)btnTextSize;
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSizeFloat);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSizeFloat);

        }
        amountText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, tvHeight));
        amountText.setMinWidth(tvWidth);
        if(tvTextSize != 0) {
            amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    public int getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        updateButtons();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.listener = onAmountChangeListener;
    }

    public void setAmount(int amount) {
        // Shows and stores the value unclamped, then refreshes the buttons and notifies the
        // listener, as a click does.
        amountText.setText(amount + "");
        this.amount = amount;
        updateButtons();
        if (listener != null) {
            listener.onAmountChanged(this, this.amount);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is notified after every click, even when the bound blocked the change; for
        // example, with amount 3 and goodsStorage 3, increase reports 3 again.
        switch (v.getId()) {
            case R.id.btnDecrease:
                if (amount > 1) {
                    amount--;
                    amountText.setText(amount + "");
                }
                break;
            case R.id.btnIncrease:
                if(amount < goodsStorage) {
                    amount++;
                    amountText.setText(amount + "");
                }
                break;
        }
        updateButtons();
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }

    public void reset() {
        // Disables both buttons and shows 0, but amount keeps its old value, so the next click or
        // setAmount works from that value.
        setAllEnabled(false);
        amountText.setText("0");
    }

    public void updateButtons() {
        // Checks run in order, and amount 1 settles the state before goodsStorage is looked at.
        // For example, amount 5 with storage 5 disables only increase, while amount 3 with storage
        // 5 enables both.
        if (amount == 1) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
        } else if (amount >= goodsStorage) {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(false);
        } else if(goodsStorage == 0){
            LoggerUtil.e("库存是0");
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(false);
        } else{
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        }
    }

    public void setAllEnabled(boolean enabled) {
        decreaseButton.setEnabled(enabled);
        increaseButton.setEnabled(enabled);
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    public TextView getEtAmount() {
        return amountText;
    }

}
