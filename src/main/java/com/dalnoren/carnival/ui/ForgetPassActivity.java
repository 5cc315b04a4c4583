/*
 * Resets a user's password from a phone number, an SMS code and a new password, then signs that
 * user in. The auth-code button checks the phone, asks the server to send a code and starts a
 * 60-second countdown tied to that button. The submit button, or any editor action on the password
 * field, validates all three fields and then chains verifyCode, submitForm and resetPassword, each
 * step continuing from a Retrofit callback. One message TextView shows both validation and server
 * errors, and it is cleared when any field gets non-empty text. On success the returned user is
 * saved and MainActivity is opened.
 */
package com.dalnoren.carnival.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.UserInfo;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.SMSUtils;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.VerCodeTimer;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密碼
 */

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {

    private CarnivalTitleBar titleBar;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private Button loginButton;
    private ImageView passwordToggle;
    private TextView messageView;
    /**
     * Whether the password field currently masks its text. It starts true to match the masked
     * field, and the toggle flips it together with the eye icon and the input type.
     */
    private boolean passwordHidden = true;
    private Button authCodeButton;
    /**
     * Countdown tied to the auth-code button, built with 60000 ms in total and 1000 ms per tick.
     * It is started after each send request and has onCancel called on it in onDestroy.
     */
    private VerCodeTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindListeners, because the listeners are attached to the views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        initViews();
        bindListeners();
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        passwordToggle = (ImageView) findViewById(R.id.login_look_password);
        phoneEdit = (EditText) findViewById(R.id.ed_name);
        passwordEdit = (EditText) findViewById(R.id.ed_pwd);
        codeEdit = (EditText) findViewById(R.id.ed_code);
        loginButton = (Button) findViewById(R.id.btn_login);
        messageView = (TextView) findViewById(R.id.login_msg);
        authCodeButton = (Button) findViewById(R.id.auth_code_bottom);
        // The timer is created only once here, so every later tap on the code button calls start()
        // on this same instance.
        codeTimer = new VerCodeTimer(authCodeButton, 60000, 1000);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches move the cursor to the end of the text after switching the input
                // type, so typing carries on from the end of what is already entered.
                if (passwordHidden) {
                    passwordHidden = false;
                    passwordToggle.setImageResource(R.drawable.icon_eye_open);
                    // The visible variation is set with TYPE_CLASS_TEXT, as hiding the password
                    // again sets class plus variation.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable editable = passwordEdit.getText();
                    Selection.setSelection(editable, editable.length());
                } else {
                    passwordHidden = true;
                    passwordToggle.setImageResource(R.drawable.icon_eye_close);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType
                            .TYPE_CLASS_TEXT);
                    Editable editable = passwordEdit.getText();
                    Selection.setSelection(editable, editable.length());
                }
            }
        });
        // All three watchers clear the message only for non-empty text. Deleting a field down to
        // empty leaves any error that is currently shown.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clearMessage();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clearMessage();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clearMessage();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs for every editor action on the password field and takes the button's path, with
        // the verifyCode step. Returning false leaves the keyboard's default handling for the
        // action in place.
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onClick(loginButton);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to Umeng analytics, paired with the onPause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void clearMessage() {
        messageView.setText("");
    }

    //验证输入
    private boolean validateInput() {
        // The checks run in a fixed order: phone empty, code empty, password empty, then phone
        // format. Only the first failure's message is shown. For example, an empty code with a
        // badly formed phone reports the missing code. When every check passes, the message is
        // cleared and true is returned.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            messageView.setText(getString(R.string.p_phone_msg));
            return false;
        } else if (TextUtils.isEmpty(codeEdit.getText())) {
            messageView.setText(getString(R.string.p_code_err_msg));
            return false;
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            messageView.setText(getString(R.string.p_password_err));
            return false;
        } else if (!ToolUtils.CheckPhone(phoneEdit.getText().toString())) {
            messageView.setText(getString(R.string.p_correct_phone));
            return false;
        }
        clearMessage();
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even if codeTimer was never created. The timer's
        // onCancel is called before super.onDestroy.
        if (codeTimer != null) {
            codeTimer.onCancel();
        }
        super.onDestroy();
    }

    //验证手机
    public void verifyCode(String code, String phone) {
        // loadingDialog belongs to the base class and is guarded against null at every show and
        // dismiss.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The code is checked with verifyCode before anything else. Only error_code 0 goes on to
        // submitForm, which validates again and calls resetPassword. On that path the loading
        // dialog stays up until resetPassword's callback dismisses it.
        retrofitService.verifyCode(code, phone).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // There are three outcomes. A 2xx response with error_code 0 goes on to submitForm
                // and leaves the dialog showing. A 2xx response with any other code dismisses the
                // dialog and toasts the server's msg. A non-2xx response dismisses the dialog and
                // shows the network error.
                if (response.isSuccessful()) {
                    BaseEntity baseEntity = response.body();
                    if (baseEntity.getError_code() == 0) {
                        submitForm();
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MyToast.showToast(ForgetPassActivity.this, baseEntity.getMsg());
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    MyToast.showToast(ForgetPassActivity.this, getString(R.string.network_err));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // A transport failure gets the same network-error toast and dialog dismissal as a
                // non-2xx response.
                MyToast.showToast(ForgetPassActivity.this, getString(R.string.network_err));
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Shared click handler that picks its action by view id. The password field's editor
        // action also reaches it by passing loginButton.
        switch (view.getId()) {
            case R.id.auth_code_bottom:
                // The code button does its own phone checks. A bad format shows p_phone_err here,
                // while validateInput uses p_correct_phone for the same case.
                if (TextUtils.isEmpty(phoneEdit.getText())) {
                    messageView.setText(getString(R.string.p_phone_msg));
                    return;
                }
                if (!ToolUtils.CheckPhone(phoneEdit.getText().toString())) {
                    messageView.setText(getString(R.string
                            .p_phone_err));
                    return;
                }
                hideKeyboard();
                clearMessage();
                // The timer is started as soon as the request is queued, not in its callback, so
                // it starts whatever the send result turns out to be.
                sendCode(phoneEdit.getText().toString().trim(), this);
                codeTimer.start();

                break;
            case R.id.btn_login:
                if (validateInput()) {
                    // Both values are trimmed for verifyCode, and submitForm trims them again.
                    verifyCode(codeEdit.getText().toString().trim(), phoneEdit.getText().toString().trim());
                }
                break;
        }

    }

    //发送短信验证码
    public void sendCode(String phone, final Context context) {
        // The value from SMSUtils.getTimeEncrypt is sent together with the phone. Only a 2xx
        // response with error_code 0 gives feedback, by toasting the server's msg. Other codes,
        // non-2xx responses and failures show nothing.
        String time = SMSUtils.getTimeEncrypt();
        retrofitService.sendCode(phone, time).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    BaseEntity baseEntity = response.body();
                    if (baseEntity.getError_code() == 0) {
                        MyToast.showToast(context, baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
            }
        });
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void submitForm() {
        // This validates again because the fields can be edited while verifyCode is in flight. The
        // phone and code are trimmed but the password is passed as typed, so leading or trailing
        // spaces stay part of it.
        hideKeyboard();
        if (validateInput()) {
            resetPassword(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString(), codeEdit.getText().toString().trim());
        }
    }

    //修改密碼
    private void resetPassword(String phone, String password, String verifyCode) {
        // On the normal path the dialog is already showing from verifyCode, so calling show again
        // keeps it up.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        retrofitService.resetPassword(phone, password, verifyCode).enqueue(new
                                                                     Callback<Data<UserInfo>>() {
                                                                         @Override
                                                                         public void onResponse(Call<Data<UserInfo>> call, Response<Data<UserInfo>>
                                                                                 response) {
                                                                             // The dialog is dismissed first on every response.
                                                                             // error_code 0 with non-null data toasts the msg and
                                                                             // logs the user in. error_code 0 with null data does
                                                                             // nothing more. Any other code writes the msg into
                                                                             // the inline message view instead of a toast. A
                                                                             // non-2xx response shows nothing.
                                                                             if (loadingDialog != null) {
                                                                                 loadingDialog.dismiss();
                                                                             }
                                                                             if (response.isSuccessful()) {
                                                                                 Data<UserInfo> jsonResponse = response.body();
                                                                                 if (jsonResponse.getError_code() == 0) {
                                                                                     UserInfo user = jsonResponse.getData();
                                                                                     if (user != null) {
                                                                                         MyToast.showToast(ForgetPassActivity.this,
                                                                                                 jsonResponse.getMsg());
                                                                                         onLoginSuccess(user);
                                                                                     }
                                                                                 } else {
                                                                                     messageView.setText(jsonResponse.getMsg());

                                                                                 }
                                                                             }
                                                                         }

                                                                         @Override
                                                                         public void onFailure(Call<Data<UserInfo>> call, Throwable t) {
                                                                             // A transport failure toasts the network error and
                                                                             // dismisses the dialog, but the inline message is
                                                                             // left as it is.
                                                                             MyToast.showToast(ForgetPassActivity.this, getString(R.string
                                                                                     .network_err));
                                                                             if (loadingDialog != null) {
                                                                                 loadingDialog.dismiss();
                                                                             }
                                                                         }
                                                                     });
    }

    //登录成功
    private void onLoginSuccess(UserInfo user) {
        // Stores the returned user and opens MainActivity. This screen calls finishTopThree rather than
        // finish().
        UserUtils.saveUser(ForgetPassActivity.this, user);
        startActivity(new Intent(ForgetPassActivity.this, MainActivity.class));
        finishTopThree();
    }
}
