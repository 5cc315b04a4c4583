/*
 * Lets the user choose whether an invoice is wanted and fill in its details. A switch shows or
 * hides the form. A radio group picks a personal type (0) or a company type (1), and the company
 * type also shows the taxpayer number field. The title and number start from saved preferences.
 * Every text or choice change recomputes whether the save button is enabled. On save, the input is
 * checked and stored, and the invoice type and switch state are posted on EventBus before the
 * screen closes. An analytics session is kept in step with onResume and onPause.
 */
package com.dalnoren.carnival.ui.invoice;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InvoiceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener {

  @BindView(R.id.title_bar)
  CarnivalTitleBar titleBar;
  @BindView(R.id.invoice_switch)
  SwitchCompat switchCompat;
  @BindView(R.id.invoice_radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.cons)
  ConstraintLayout constraintLayout;
  @BindView(R.id.btn_sub)
  Button buttonSave;
  @BindView(R.id.re1)
  RelativeLayout relativeLayoutNum;
  @BindView(R.id.invoice_num)
  EditText editTextNum;
  @BindView(R.id.invoice_title)
  EditText editTextTitle;
  @BindView(R.id.text1)
  TextView textViewMsg;
  /**
   * Holds 0 for personal and 1 for company. It starts at 0 and changes only in the radio group
   * listener.
   */
  private int invoiceType = 0;

  /**
   * Filled by activityComponent.inject in initInjector, so it is ready by the time initData reads
   * it.
   */
  @Inject PreferencesHelper preferencesHelper3;

  @Override
  protected void initData() {
    // Listeners are attached before the saved text is set, so setText fires the text watchers and
    // the save button state reflects the prefilled values.
    initListeners();
    editTextTitle.setText(preferencesHelper3.getInvoiceTitle());
    editTextNum.setText(preferencesHelper3.getInvoiceNum());
  }

  @Override
  protected void initInjector(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice;
  }

  @OnClick(R.id.btn_sub)
  void onClick() {
    if (switchCompat.isChecked()) {
      // The title is required whenever the switch is on, whatever the invoice type.
      if (TextUtils.isEmpty(editTextTitle.getText().toString())) {
        showToast(getString(R.string.enter_invoice_header));
        return;
      }
      // The title is saved before the number is checked, so a rejected number still leaves the new
      // title stored.
      preferencesHelper3.saveInvoiceTitle(editTextTitle.getText().toString().trim());
      // The taxpayer number is only checked and saved for the company type.
      if (invoiceType != 0) {
        if (TextUtils.isEmpty(editTextNum.getText().toString())) {
          showToast(getString(R.string.enter_taxpayer_identification_number));
          return;
        } else if (editTextNum.getText().toString().trim().length() != 15
            && editTextNum.getText().toString().trim().length() != 18) {
          // The identification number must be 15 or 18 characters long

          LoggerUtil
              .e(editTextNum.getText().toString().trim().length() + "==");
          // The check uses the trimmed length, so "  123456789012345  " counts as 15 and passes,
          // while a 16-character number logs "16==" and stops here.
          showToast(getString(R.string.identification_number_err));
          return;
        }
        preferencesHelper3.saveInvoiceNum(editTextNum.getText().toString().trim());
      }
    }
    // This is posted even when the switch is off. The receiver gets the last selected type
    // together with false, and no preferences are written in that case.
    EventBus.getDefault()
        .post(new EntityHolders.BooleanIntHolder(invoiceType, switchCompat.isChecked()));
    closeScreen();
  }

  public void initListeners() {
    switchCompat.setOnCheckedChangeListener(this);
    radioGroup.setOnCheckedChangeListener(this);
    editTextTitle.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateSaveButtonState();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    editTextNum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateSaveButtonState();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  /**
   * With the switch off, saving is always enabled. With it on, the personal type needs a non-empty
   * title, and the company type needs both a title and a number. The number length is checked only
   * in onClick.
   */
  private void updateSaveButtonState() {
    if (switchCompat.isChecked()) {
      if (invoiceType == 0) {
        if (!TextUtils.isEmpty(editTextTitle.getText().toString())) {
          buttonSave.setEnabled(true);
        } else {
          buttonSave.setEnabled(false);
        }
      } else {
        if (!TextUtils.isEmpty(editTextTitle.getText().toString())
            && !TextUtils.isEmpty(editTextNum.getText().toString())) {
          buttonSave.setEnabled(true);
        } else {
          buttonSave.setEnabled(false);
        }

      }
    } else {
      buttonSave.setEnabled(true);

    }
  }

  /**
   * The Umeng session is started here and paired with onPause below, so each visible period is
   * counted once.
   */
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Hiding the form does not clear its fields, so turning the switch back on shows the earlier
    // input.
    if (isChecked) {
      constraintLayout.setVisibility(View.VISIBLE);
    } else {
      constraintLayout.setVisibility(View.GONE);
    }
    updateSaveButtonState();
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    // Any other checked id leaves the type and the visibility unchanged, but the button state is
    // still recomputed.
    switch (checkedId) {
      case R.id.invoice_radio_company:
        relativeLayoutNum.setVisibility(View.VISIBLE);
        textViewMsg.setVisibility(View.VISIBLE);
        invoiceType = 1;
        break;
      case R.id.invoice_radio_personal:
        relativeLayoutNum.setVisibility(View.GONE);
        textViewMsg.setVisibility(View.GONE);
        invoiceType = 0;
        break;
    }
    updateSaveButtonState();
  }
}
