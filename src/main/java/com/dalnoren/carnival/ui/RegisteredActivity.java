/*
 * Registers an account from a phone number, an SMS code and a password, then signs the new user
 * in. Taps on the register button, the send-code button and the terms entry all go through the one
 * onClick switch. messageText is the single error line: validateInput writes to it and the text
 * watchers clear it. The send-code path checks only the phone number, enqueues sendCode and starts
 * codeTimer. A successful signUp stores the user, opens MainActivity, reports the sign-in to
 * MobclickAgent and posts two EventBus holders.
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
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.UserInfo;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.SMSUtils;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.VerCodeTimer;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration screen. The Register button first validates the input, then checks the SMS code
 * with verifyCode, and only then calls signUp. The loading dialog is shown in verifyCode and
 * dismissed by the callbacks that follow it.
 */
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    private CarnivalTitleBar titleBar;
    private ImageView passwordToggleView;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private Button loginButton;
    private Button authCodeButton;
    private TextView messageText;
    /**
     * Built in initViews on the send-code button with the values 60000 and 1000. It is started
     * after each send request and cancelled through onCancel in onDestroy.
     */
    private VerCodeTimer codeTimer;
    //为true时密码处于隐藏状态
    private boolean passwordHidden = true;
    /**
     * Opened in WebActivity when the terms entry is tapped; no other code here reads it.
     */
    private String agreementUrl ="https://app.brightmall.example/images/agreement.html";

    @Override
    protected int getLayoutId() {
        // Returns 0; onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        initViews();
        initLoadingDialog();
        // setListeners must run after initViews, because it attaches listeners to the fields
        // initViews fills. In the other order the first field would still be null and the call
        // would throw a NullPointerException.
        setListeners();
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        passwordToggleView = (ImageView) findViewById(R.id.login_look_password);
        phoneEdit = (EditText) findViewById(R.id.ed_name);
        passwordEdit = (EditText) findViewById(R.id.ed_pwd);
        codeEdit = (EditText) findViewById(R.id.ed_code);
        loginButton = (Button) findViewById(R.id.btn_login);
        authCodeButton = (Button) findViewById(R.id.auth_code_bottom);
        messageText = (TextView) findViewById(R.id.login_msg);

        // The terms entry is not kept in a field; its tap reaches onClick under the
        // register_carnival case.
        findViewById(R.id.register_carnival).setOnClickListener(this);

        codeTimer = new VerCodeTimer(authCodeButton, 60000, 1000);
    }

    private void initLoadingDialog() {
        loadingDialog.setLoadingText(getString(R.string.re_loading));
        // loadingDialog is inherited from BaseActivity. With outside touches turned off, a tap
        // beside the dialog leaves it up while verifyCode or signUp is pending.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void setListeners() {
        loginButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        passwordToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordHidden true means the password is hidden, so a tap reveals it, and the next tap
                // hides it again.
                if(passwordHidden){
                    //显示密码
                    passwordHidden=false;
                    passwordToggleView.setImageResource(R.drawable.icon_eye_open);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable editable = passwordEdit.getText();
                    // Changing the input type can reset the caret, so both branches move it to the
                    // end of the text. With seven characters typed, the caret goes to index 7.
                    Selection.setSelection(editable, editable.length());
                }else{
                    //关闭密码
                    passwordHidden=true;
                    passwordToggleView.setImageResource(R.drawable.icon_eye_close);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable editable = passwordEdit.getText();
                    Selection.setSelection(editable, editable.length());
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text clears the message, so deleting the last character keeps
                // whatever error is shown. The password and code watchers below follow the same
                // rule.
                if(!TextUtils.isEmpty(charSequence)) {
                    clearMessage();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)) {
                    clearMessage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)) {
                    clearMessage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action takes the button's path, with the verifyCode step and the
                // loading dialog. Returning false lets the default handling of the action
                // continue.
                onClick(loginButton);
                return false;
            }
        });
    }

    private void clearMessage(){
        messageText.setText("");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which writes its message to
     * messageText and returns false. The empty checks come first, for phone, code and password,
     * then the phone format through ToolUtils.CheckPhone. With phone and password filled but the
     * code empty, only the code message shows, even if the phone is malformed.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            messageText.setText(getString(R.string.p_phone_msg));
            return false;
        }
        if (TextUtils.isEmpty(codeEdit.getText())) {
            messageText.setText(getString(R.string.p_code_err_msg));
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText())) {
            messageText.setText(getString(R.string.p_password_err));
            return false;
        }
        if (!ToolUtils.CheckPhone(phoneEdit.getText().toString())) {
            messageText.setText(getString(R.string.p_phone_err));
            return false;
        }
        // A passing check also clears any message left from an earlier attempt or a server reply.
        clearMessage();
        return true;
    }

    /**
     * Sends signUp with the values attemptRegister passes, and each callback dismisses
     * loadingDialog first. A response with a non-success status does nothing more, and error_code
     * 0 with null data does nothing further. A non-zero error_code puts the server's msg in
     * messageText, and a network failure shows a toast instead.
     */
    private void registerUser(String phone,String pwd,String verCode){
        retrofitService.signUp(phone,pwd,verCode).enqueue(new Callback<JsonResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<JsonResponse<UserInfo>> call, Response<JsonResponse<UserInfo>> response) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                if(response.isSuccessful()){
                    JsonResponse<UserInfo> jsonResponse = response.body();
                    if(jsonResponse.getError_code() == 0) {
                        UserInfo userInfo = jsonResponse.getData();
                        if(userInfo!=null) {
                            // The user is saved and MainActivity started before the analytics call
                            // and the events. Those still run after finishTopThree, since they sit
                            // in the same callback.
                            saveUserAndGoHome(userInfo);
                            //数据统计
                            MobclickAgent.onProfileSignIn(userInfo.getUserid());
                            // Two EventBus holders go out with 0; onLoginOut in SetActivity posts
                            // the same types with -1 and 1.
                            EventBus.getDefault().post(new EntityHolders.PositionHolder(0));
                            EventBus.getDefault().post(new EntityHolders.CountHolder(0));
                        }
                    }else{
                        messageText.setText(jsonResponse.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonResponse<UserInfo>> call, Throwable t) {
                MyToast.showToast(RegisteredActivity.this,getString(R.string.network_err));
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows loadingDialog and sends verCode with phone to the server's verifyCode, code first. On
     * error_code 0 the dialog is left up and attemptRegister runs. A non-zero error_code toasts
     * the server's msg. A non-success status or a network failure toasts the network error. Each
     * of these failure paths dismisses the dialog.
     */
    public void verifyCode(String verCode,String phone) {
        if(loadingDialog!=null){
            loadingDialog.show();
        }
        retrofitService.verifyCode(verCode,phone).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if(response.isSuccessful()){
                    BaseEntity baseEntity = response.body();
                    if(baseEntity.getError_code() == 0) {
                        // attemptRegister reads the fields again and sends them trimmed, as the
                        // check did.
                        attemptRegister();
                    }else{
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        MyToast.showToast(RegisteredActivity.this,baseEntity.getMsg());
                    }
                }else{
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    MyToast.showToast(RegisteredActivity.this,getString(R.string.network_err));
                }
            }
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                MyToast.showToast(RegisteredActivity.this,getString(R.string.network_err));
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Stores the user through UserUtils.saveUser before MainActivity is started, then calls
     * finishTopThree from BaseActivity.
     */
    private void saveUserAndGoHome(UserInfo user){
        UserUtils.saveUser(RegisteredActivity.this,user);
        RegisteredActivity.this.startActivity(new Intent(RegisteredActivity.this, MainActivity.class));
        finishTopThree();
    }

    /**
     * Hides the keyboard and runs validateInput again, since the fields can be edited while
     * verifyCode is pending. The password is passed untrimmed; the phone and code are trimmed.
     */
    private void attemptRegister(){
        hideKeyboard();
        if(validateInput()){
            registerUser(phoneEdit.getText().toString().trim(),passwordEdit.getText().toString(),codeEdit.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id among the three views that registered this activity as their
        // listener; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_login:
                if(validateInput()) {
                    // Arguments go code first, phone second, matching verifyCode's signature.
                    verifyCode(codeEdit.getText().toString().trim(),phoneEdit.getText().toString().trim());
                }
                break;
            case R.id.auth_code_bottom:
                // The send-code path repeats only the phone checks of validateInput, with the same
                // two messages; the code and password may still be empty.
                if (TextUtils.isEmpty(phoneEdit.getText())) {
                    messageText.setText(getString(R.string.p_phone_msg));
                    return;
                }
                if (!ToolUtils.CheckPhone(phoneEdit.getText().toString())) {
                    messageText.setText(getString(R.string.p_phone_err));
                    return;
                }
                hideKeyboard();
                clearMessage();
                //发请求 发送验证码
                sendSmsCode(phoneEdit.getText().toString().trim(),this);
                // The timer starts as soon as the request is enqueued, without waiting for its
                // reply.
                codeTimer.start();
                break;
            case R.id.register_carnival:
                //服务条款
                startActivity(new Intent(RegisteredActivity.this,WebActivity.class).putExtra("url",agreementUrl).putExtra("title","Brightmall服务条款"));
                break;
            default:
                break;
        }
    }

    /**
     * A fresh value from SMSUtils.getTimeEncrypt is computed on each call and sent with the phone.
     * Only a successful reply with error_code 0 gives feedback, a toast of the server's msg on the
     * given context. A non-zero code, a non-success status and a network failure pass silently.
     */
    public void sendSmsCode(String phone,final Context context) {
        String encrypt = SMSUtils.getTimeEncrypt();
        retrofitService.sendCode(phone,encrypt).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if(response.isSuccessful()){
                    BaseEntity baseEntity = response.body();
                    if(baseEntity.getError_code() == 0) {
                        MyToast.showToast(context,baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initViews has assigned the timer;
        // onCancel runs before super.onDestroy.
        if(codeTimer!=null){
            codeTimer.onCancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired in the matching lifecycle calls, as in
        // RenameActivity, SetActivity and SpecialstatementActivity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
