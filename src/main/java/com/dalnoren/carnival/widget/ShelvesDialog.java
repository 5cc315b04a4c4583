/*
 * Builds a bottom sheet for choosing a shelf size and a purchase amount, then reports both through
 * ShelfListener.onConfirm. Callers run build before setShelves, which creates one radio button per
 * size and sizes the sheet, and then show. The checked-change listener, the AmountView callback
 * and the next button share the amount and selectedShelf fields: checking a size sets them, the
 * amount view updates amount, and the next button hands both to the listener.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.entity.ShelvesSize;
import com.dalnoren.carnival.utils.ViewDisplay;

import java.util.List;

import javax.inject.Inject;

public class ShelvesDialog {

    @Inject
    ViewDisplay viewDisplay;
    ImageView closeImage;
    AmountView amountView;
    private Context context;
    private Dialog dialog;
    private DisplayMetrics metrics;
    private ConstraintLayout contentLayout;
    private CustomRadioGroup radioGroup;
    private ShelfListener listener;
    /**
     * Its hashCode serves as the key for the per-button tag that stores each size's stock count.
     */
    private final String countTagKey = "count";
    private List<ShelvesSize> shelves = null;
    private int selectedIndex = -1;
    private ShelvesSize selectedShelf;
    /**
     * 购买数量
     */
    private int amount = 1;
    private String selectedText;
    private Button nextButton;

    public ShelvesDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    public ShelvesDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shelves, null);
        view.setMinimumWidth(metrics.widthPixels);
        closeImage = view.findViewById(R.id.close_img);
        contentLayout = view.findViewById(R.id.con_dialog);
        amountView = view.findViewById(R.id.amount_view);
        nextButton = view.findViewById(R.id.btn_next);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Keeps amount in step with the AmountView so the next button reads the latest value.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                ShelvesDialog.this.amount = amount;
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes on every tap, but onConfirm fires only when amount is positive
                // and a listener is set; an out-of-stock choice leaves amount at zero or below, so
                // it confirms nothing.
                dismiss();
                if (amount > 0 && listener != null) {
                    listener.onConfirm(selectedShelf, amount);
                }
            }
        });
        radioGroup = view.findViewById(R.id.custom_radiogroup);
        radioGroup.setHorizontalSpacing(16);
        radioGroup.setVerticalSpacing(16);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ShelvesDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    private void populateShelves() {
        if (shelves != null) {
            radioGroup.removeAllViews();
            // The listener is attached before the buttons are added so that the check(i) call in
            // the loop below triggers it for the first available size.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedButton = group.findViewById(checkedId);
                    int count = (int) checkedButton.getTag(countTagKey.hashCode());
                    // A size with no stock resets the amount view, disables the next button and
                    // stores the non-positive count in amount, which blocks confirmation.
                    if (count <= 0) {
                        amount = count;
                        amountView.reset();
                        nextButton.setEnabled(false);
                        return;
                    }
                    nextButton.setEnabled(true);
                    selectedText = checkedButton.getText().toString();
                    // The plain tag holds the list index, so both lookups reach the shelf that was
                    // checked.
                    selectedShelf = shelves.get(Integer.parseInt(checkedButton.getTag().toString()));
                    amountView.setGoodsStorage(shelves.get(Integer.parseInt(checkedButton.getTag().toString())).getCount());
                    // The chosen size's count goes to setGoodsStorage and the amount restarts at 1
                    // for every newly checked size.
                    amountView.setAmount(1);
                }
            });
            for (int i = 0; i < shelves.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.radiobutton_addcart, null);
                radioButton.setText(shelves.get(i).getSize());
                radioButton.setTag(i);
                radioButton.setTag(countTagKey.hashCode(), shelves.get(i).getCount());
                radioButton.setId(i);
                radioGroup.addView(radioButton);
                // Only the first size with a positive count is checked, since after that a button
                // id is already checked; if every count is zero or below, no size is checked. E.g.
                // counts 0, 3, 5 check index 1.
                if (radioGroup.getCheckedRadioButtonId() == -1 && shelves.get(i).getCount() > 0) {
                    radioGroup.check(i);
                }
            }
        }
        resetLayout();
    }

    public ShelvesDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public List<ShelvesSize> getShelves() {
        return shelves;
    }

    public ShelvesDialog setShelves(List<ShelvesSize> shelves) {
        this.shelves = shelves;
        populateShelves();
        return this;
    }

    public ShelvesDialog setListener(ShelfListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sheet height is 60 percent of the screen height and width is the full screen width, e.g.
     * 1080 by 1920 px gives 1080 by 1152 px.
     */
    private void resetLayout() {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = (int) (metrics.heightPixels * 0.6);
        layoutParams.width = metrics.widthPixels;
        contentLayout.setLayoutParams(layoutParams);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ShelfListener {
        void onConfirm(ShelvesSize shelvesSize, int count);
    }
}
