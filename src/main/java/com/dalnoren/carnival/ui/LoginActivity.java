/*
 * Runs the login screen: phone and password are checked locally, sent through
 * retrofitService.login, and on success the returned user is saved and MainActivity is opened in
 * place of this screen. A single messageView carries both local validation errors and server
 * rejection messages, and each of the three text watchers clears it. Until the agreement
 * preference is stored, initViews shows an agreement dialog whose decline closes the screen and
 * whose accept stores the preference. Links lead to registration, password recovery and the
 * agreement page in WebActivity.
 */
package com.dalnoren.carnival.ui;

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
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.UserInfo;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.AgreementDialog;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        AgreementDialog.AgreementListener {

    private CarnivalTitleBar titleBar;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private ImageView passwordToggle;
    private TextView messageView;
    /**
     * Created and shown only when the agreement preference is not yet set, and otherwise stays
     * null.
     */
    private AgreementDialog agreementDialog;
    /**
     * True while the password field is masked. Each tap on passwordToggle flips it and swaps the
     * icon and input type to match.
     */
    private boolean passwordHidden = true;

    /**
     * The same URL is used by the agreement link and by the dialog's link.
     */
    private String agreementUrl = "https://app.meridian.example/images/agreement.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here directly, so the findViewById calls in initViews depend on this
        // running first, and bindListeners needs the fields that initViews fills.
        setContentView(R.layout.activity_login);
        initViews();
        bindListeners();
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout comes from setContentView in onCreate.
        return 0;
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        passwordToggle = (ImageView) findViewById(R.id.login_look_password);
        phoneEdit = (EditText) findViewById(R.id.ed_name);
        passwordEdit = (EditText) findViewById(R.id.ed_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        messageView = (TextView) findViewById(R.id.login_msg);
        // These three views are not kept in fields. They only route clicks to onClick by their
        // ids.
        findViewById(R.id.login_registered).setOnClickListener(this);
        findViewById(R.id.login_forget_pass).setOnClickListener(this);
        findViewById(R.id.agreement_tv).setOnClickListener(this);
        // The agreement dialog is shown on every visit until onAgree stores the preference.
        // Declining closes the login screen.
        if (!preferencesHelper.getAgreement()) {
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setListener(this);
            agreementDialog.show();
        }
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordHidden) {
                    passwordHidden = false;
                    passwordToggle.setImageResource(R.drawable.icon_eye_open);
                    // The visible variation is combined with TYPE_CLASS_TEXT, and the masked
                    // branch sets the same class, so only the variation differs between the two
                    // states.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable editable = passwordEdit.getText();
                    // Changing the input type can move the caret. Putting it back at the end lets
                    // typing continue after the existing text.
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
        // The highlighted background needs both fields non-empty, so each watcher also checks the
        // other field. Emptying either field reverts the background. This is only visual: a click
        // still goes through validateInput.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The message is cleared only while the field has text.
                if (!TextUtils.isEmpty(s)) {
                    clearMessage();
                    if (!TextUtils.isEmpty(passwordEdit.getText())) {
                        // Example: phone is typed while the password is empty, so the background
                        // stays plain. Typing the first password character then makes the password
                        // watcher see a non-empty phone and switch to the selected background.
                        loginButton.setBackgroundResource(R.drawable.button_corners_login_select);
                    }
                } else {
                    // Reverts immediately when this field becomes empty, whatever the other field
                    // holds.
                    loginButton.setBackgroundResource(R.drawable.button_corners_login);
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
                    if (!TextUtils.isEmpty(phoneEdit.getText())) {
                        loginButton.setBackgroundResource(R.drawable.button_corners_login_select);
                    }
                } else {
                    loginButton.setBackgroundResource(R.drawable.button_corners_login);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs for any editor action on the password field. Returning false keeps the keyboard's
        // default handling.
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submitLogin();
                return false;
            }
        });
    }

    private void clearMessage() {
        messageView.setText("");
    }

    /**
     * The first failing check wins. Empty phone, then empty password, then the phone format.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            messageView.setText(getString(R.string.p_phone_msg));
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

    private void submitLogin() {
        // The keyboard is hidden before validation, so it also closes when validation fails and an
        // error appears.
        hideKeyboard();
        if (validateInput()) {
            // Only the phone is trimmed. The password is sent exactly as typed, so leading or
            // trailing spaces are part of it. CheckPhone in validateInput sees the untrimmed phone
            // text.
            login(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Any other view that reaches this listener does nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.login_registered:
                // Registration and password recovery are pushed on top of this screen without
                // finishing it, so Back returns here.
                startActivity(new Intent(LoginActivity.this, RegisteredActivity.class));
                break;
            case R.id.login_forget_pass:
                startActivity(new Intent(LoginActivity.this,ForgetPassActivity.class));
                break;
            case R.id.agreement_tv:
                // Opens the agreement page with the url and title extras, the same launch that
                // onAgreementClick performs from the dialog.
                startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("url", agreementUrl).putExtra("title", "Meridian服务条款"));
                break;
        }
    }

    //登录
    private void login(String phone, String password) {
        if (loadingDialog != null) {
            // The dialog is shown before the request is queued and closed in both callbacks, so it
            // spans the whole request.
            loadingDialog.show();
        }
        retrofitService.login(phone, password).enqueue(new Callback<JsonResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<JsonResponse<UserInfo>> call, Response<JsonResponse<UserInfo>> response) {
                if (loadingDialog != null) {
                    // Dismissed before the success check, so a non-successful HTTP response also
                    // closes the dialog but shows no message.
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    JsonResponse<UserInfo> jsonResponse = response.body();
                    // Only error_code 0 with non-null data counts as success. Any other code shows
                    // the server message inline.
                    if (jsonResponse.getError_code() == 0) {
                        UserInfo user = jsonResponse.getData();
                        if (user != null) {
                            // onLoginSuccess calls finish() first. The analytics sign-in and the
                            // two EventBus posts with 0 still run afterwards, because finish()
                            // does not stop this callback.
                            onLoginSuccess(user);
                            MobclickAgent.onProfileSignIn(user.getUserid());
                            EventBus.getDefault().post(new EntityHolders.PositionHolder(0));
                            EventBus.getDefault().post(new EntityHolders.CountHolder(0));
                        }
                    } else {
                        // A server rejection appears in messageView, and the next edit in either
                        // field clears it through the text watchers.
                        messageView.setText(jsonResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<UserInfo>> call, Throwable t) {
                // Network failures use a toast rather than messageView, so any inline message from
                // an earlier attempt stays visible.
                MyToast.showToast(LoginActivity.this, getString(R.string.network_err));
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause so that the time on this screen is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void onLoginSuccess(UserInfo user) {
        // The user is saved before MainActivity starts, so the stored user is already written when
        // the next screen is launched.
        UserUtils.saveUser(LoginActivity.this, user);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Finishing removes login from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onDecline() {
        // Declining the agreement leaves the login screen.
        finish();
    }

    @Override
    public void onAgree() {
        // Storing true makes the check in initViews skip the dialog on every later visit.
        preferencesHelper.setAgreement(true);
    }

    @Override
    public void onAgreementClick() {
        // Called from the dialog's link, and opens the same page as the agreement_tv click in
        // onClick.
        startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("url", agreementUrl).putExtra("title", "Meridian服务条款"));
    }
}
