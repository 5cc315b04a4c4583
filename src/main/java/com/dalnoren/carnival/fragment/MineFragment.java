/*
 * Shows the user's profile page. onCreateView inflates the layout, looks up the views, wires their
 * clicks and draws the page through refreshUserInfo. refreshUserInfo runs again on each resume and
 * on each CountHolder event, switching between a logged-in view with the member card and user
 * details and a logged-out login prompt, and then starting a points request. Tapping the avatar
 * checks storage permission and offers gallery or camera; the chosen image comes back through
 * onActivityResult and is uploaded, and a successful upload stores the new URL and redraws the
 * page. The static lastAvatarUrl is shared by all instances and is reset on upload and on detach;
 * apiService, used by both network calls, is filled by the component injection in initData.
 */
package com.dalnoren.carnival.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.entity.Avatar;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.PointEntity;
import com.dalnoren.carnival.entity.UserInfo;
import com.dalnoren.carnival.ui.CouponActivity;
import com.dalnoren.carnival.ui.LoginActivity;
import com.dalnoren.carnival.ui.MembershipLevelActivity;
import com.dalnoren.carnival.ui.PointsDescriptionActivity;
import com.dalnoren.carnival.ui.RenameActivity;
import com.dalnoren.carnival.ui.SetActivity;
import com.dalnoren.carnival.ui.WebActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.ui.mineOrder.MineOrdersActivity;
import com.dalnoren.carnival.utils.BitmapUtils;
import com.dalnoren.carnival.utils.FileUtils;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MiPictureHelper;
import com.dalnoren.carnival.utils.SharedPreferencesConfig;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.ActionSheetDialog;
import com.dalnoren.carnival.widget.CardViewWidget;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment implements View.OnClickListener{
    private TextView nameView;
    private UserInfo userInfo;
    /**
     * Static, so it is shared by every MineFragment instance and outlives any single one; after
     * each logged-in refresh it holds the avatar URL from preferences, and an empty value forces
     * the next refresh to load the image again.
     */
    public static String lastAvatarUrl = "";
    /**
     * Request codes matched in onActivityResult; they must stay distinct so that gallery results
     * and camera results are told apart.
     */
    private static final int requestPickImage = 0;
    private static final int requestCamera = 1;
    private ImageView headImageView;
    private LinearLayout loginLayout;
    private CardViewWidget cardView;
    private TextView mineNameView;
    private TextView memberLevelView;
    private TextView phoneView;
    private TextView integralView;
    private ImageView refreshIntegralView;
    /**
     * Output file for the camera; openCamera sets it and onActivityResult reads it back, so it
     * must keep its value between the two calls.
     */
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    /**
     * The cast requires the host activity to be a MainActivity, otherwise a ClassCastException is
     * thrown before any field is injected.
     */
    @Override
    protected void initData() {
        ((MainActivity)getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mine_fragment_layout,
                container, false);
        // initView must run before bindClickListeners, which uses the header, name and refresh
        // views that initView looks up.
        initView(view);
        bindClickListeners();
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.right_layout).setOnClickListener(this);
        nameView = view.findViewById(R.id.name);
        headImageView = view.findViewById(R.id.mine_head_img);
        mineNameView = view.findViewById(R.id.mine_name);
        memberLevelView = view.findViewById(R.id.mine_member_level);
        phoneView = view.findViewById(R.id.mine_phone);
        integralView = view.findViewById(R.id.mine_integral);
        refreshIntegralView = view.findViewById(R.id.refresh_mine_integral);
        cardView = view.findViewById(R.id.mine_card);
        loginLayout = view.findViewById(R.id.mine_login_layout);

        view.findViewById(R.id.relative_name).setOnClickListener(this);
        view.findViewById(R.id.relative_vip).setOnClickListener(this);
        view.findViewById(R.id.relative_integral).setOnClickListener(this);
        view.findViewById(R.id.relative_coupons).setOnClickListener(this);
        view.findViewById(R.id.relative_purchase_record).setOnClickListener(this);
        view.findViewById(R.id.relative_front_money).setOnClickListener(this);
        // This first draw needs every view field above already assigned, because refreshUserInfo
        // touches most of them in both branches.
        refreshUserInfo();
    }

    private void bindClickListeners() {
        headImageView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        refreshIntegralView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from stored user data each time the page returns to the foreground, so changes
        // saved while it was hidden become visible.
        refreshUserInfo();
        // Paired with onPageEnd in onPause, so the analytics agent records the time spent on this
        // page.
        com.umeng.analytics.MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MineFragment");
    }

    //收到事件后刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.CountHolder countHolder) {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if (UserUtils.isLogin(getActivity())) {//已被登陆
            userInfo = UserUtils.getUser(getActivity());

            // The card is only made visible here and never hidden in this branch, so once shown it
            // stays shown until the logged-out branch runs.
            if (!TextUtils.isEmpty(UserUtils.getCARDID(activity))) {//已有会员卡号
                loginLayout.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
            }

            // This tests visibility rather than the card id, so the card contents are rewritten
            // whenever the card is showing, including when it was made visible by an earlier call.
            if (cardView.getVisibility() == View.VISIBLE) {
                cardView.setName(userInfo.getName());
                cardView.setNameMobile(userInfo.getMobile());
                cardView.setTitle(userInfo.getGrade());
                cardView.setCardId(activity, UserUtils.getCARDID(activity));
            }

            // An empty avatar shows the bundled default image. A non-empty one is only reloaded
            // when it differs from lastAvatarUrl, so a resume with an unchanged URL skips the
            // circular image load.
            if (TextUtils.isEmpty(userInfo.getAvatar())) {
                headImageView.setImageResource(R.drawable.img_head);
            } else {
                if (!lastAvatarUrl.equals(userInfo.getAvatar())) {
                    GlideUtils.LoadImgCircle(getActivity(), userInfo.getAvatar(), headImageView);
                }
            }

            // lastAvatarUrl takes the value stored in preferences, not the one in userInfo, so the
            // next comparison is made against what uploadAvatar last saved.
            lastAvatarUrl = SharedPreferencesConfig.getStringConfig(getActivity(), UserUtils.AVATAR);
            nameView.setText(userInfo.getUserid());
            // Clears the login-button background that the logged-out branch sets.
            nameView.setBackground(null);

            if (!TextUtils.isEmpty(userInfo.getName())) {
                nameView.setText(userInfo.getName());
            } else {
                nameView.setText(userInfo.getUserid());
            }

            // A non-empty grade gets the "member" suffix, so "Gold" is shown as "Gold会员"; an empty
            // grade is shown as it is.
            if (!TextUtils.isEmpty(userInfo.getGrade())) {
                memberLevelView.setText(userInfo.getGrade() + "会员");
            } else {
                memberLevelView.setText(userInfo.getGrade());
            }

            phoneView.setText(userInfo.getMobile());
            integralView.setText(userInfo.getPoints());
            // Starts a network fetch whose result later replaces the stored points shown on the
            // line above.
            refreshPoints();
        } else {
            // Logged out: every user field is reset, so the previous user's data does not remain
            // on screen.
            loginLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            // While logged out, the name view acts as the register/login button; onClick sends it
            // to LoginActivity.
            nameView.setText("注册/登录");
            nameView.setBackgroundResource(R.drawable.button_login_bg);
            headImageView.setImageResource(R.drawable.defalut_head_img);
            memberLevelView.setText(null);
            phoneView.setText(null);
            integralView.setText(null);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The header and the name share one case. When logged in, the name opens the rename
            // screen and the header opens the avatar picker; when logged out, only the name leads
            // to login and a tap on the header does nothing.
            case R.id.mine_head_img:
            case R.id.name:
                if (UserUtils.isLogin(getActivity())) {
                    if (v.getId() == R.id.name) {
                        startActivity(new Intent(getActivity(), RenameActivity.class));
                    } else if (v.getId() == R.id.mine_head_img) {
                        showAvatarSourceDialog();
                    }
                } else if (v.getId() == R.id.name) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.right_layout:
                if (UserUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SetActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // Only logged-in users can refresh, because the points request sends the stored token.
            case R.id.refresh_mine_integral:
                if (UserUtils.isLogin(getActivity())) {
                    refreshPoints();
                }

                break;
            case R.id.relative_name:
                if (UserUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), RenameActivity.class));
                }

                break;
            case R.id.relative_vip:
                if (UserUtils.isLogin(getActivity())) {
                    // Passes the current grade as "level"; userInfo is assigned by refreshUserInfo
                    // in its logged-in branch.
                    startActivity(new Intent(getActivity(), MembershipLevelActivity.class)
                            .putExtra("level", userInfo.getGrade()));
                }

                break;
            case R.id.relative_integral:
                if (UserUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), PointsDescriptionActivity.class));
                }

                break;
            case R.id.relative_coupons:
                if (UserUtils.isLogin(getActivity())) {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "my_coupon");
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }

                break;
            case R.id.relative_purchase_record:
                if (UserUtils.isLogin(getActivity())) {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "my_purchase_record");
                    startActivity(new Intent(getActivity(), MineOrdersActivity.class));
                }

                break;
            case R.id.relative_front_money:
                if (UserUtils.isLogin(getActivity())) {
                    // Opens a web page with the token appended as a query parameter. The user's
                    // own URL is preferred, with the title for "my deposit cards"; when it is
                    // empty, the page for all cards is used with the matching title.
                    String token = UserUtils.getToken(getActivity());
                    String url, title;

                    String customUrl = UserUtils.getUserUrl(getActivity());
                    String allCustomUrl = UserUtils.getMoreUrl(getActivity());

                    if (TextUtils.isEmpty(customUrl)) {
                        url = allCustomUrl + getUrlSeparator(allCustomUrl) + "token=" + token;
                        title = "所有定金卡";
                    } else {
                        url = customUrl + getUrlSeparator(customUrl) + "token=" + token;
                        title = "我的定金卡";
                    }

                    startActivity(new Intent(getActivity(), WebActivity.class)
                            .putExtra("url", url).putExtra("title", title));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the joiner for the token parameter: "page?a=1" becomes "page?a=1&token=T", and
     * "page" becomes "page?token=T".
     */
    private String getUrlSeparator(String url) {
        if (url.contains("?"))
            return "&";
        else return "?";
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, requestPickImage);
    }

    /**
     * Asks for camera permission through the base-class helper. When it is granted the camera
     * opens; when it is denied, a dialog offers to open this app's system settings page.
     */
    public void takePhoto() {
        checkPermissions(this, new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera(getActivity());
                    }

                    @Override
                    public void onDenied() {
                        new AlertDialog.Builder(getActivity()).setMessage(R.string.permission_camera)
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A package URI for this app, so the settings screen opens
                                        // this app's details page.
                                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                }
        );
    }


    /**
     * Storage permission is checked before the choice is offered. Choosing the camera then runs a
     * second check, for camera permission, in takePhoto.
     */
    private void showAvatarSourceDialog() {
        checkPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        new ActionSheetDialog(getActivity()).build()
                                .setTitle("选择头像")
                                .addItem("从相册中选择", ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                openGallery();
                                            }
                                        })
                                .addItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                takePhoto();
                                            }
                                        }).show();
                    }

                    @Override
                    public void onDenied() {
                        new AlertDialog.Builder(getActivity()).setMessage(R.string.permission_storage)
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });
    }

    private void openCamera(Activity activity) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断是否有可处理拍照的应用
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // The file is created before launch so that its Uri can be passed as EXTRA_OUTPUT;
                // the camera writes the full image there, and onActivityResult finds it through
                // photoFile.
                photoFile = FileUtils.createTmpFile(activity, FileUtils.FILEPATH);
                Uri photoURI = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Every activity that can handle the capture intent is granted read and write
                // access to the output Uri, so whichever one the user picks can write the photo.
                List<ResolveInfo> resInfoList = activity.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                startActivityForResult(intent, requestCamera);
            } else {
                Toast.makeText(activity, "没检测到相机", Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();

            new Thread(new Runnable() {
                public void run() {
                    // The toast is posted to the UI thread through the activity, because Toast
                    // must be shown from the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(),
                                    "您没有授予相机权限，设置-应用-挖挖社交-权限 开启此应用的相机授权", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                };
            }).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the intent or its Uri may be null, for example when the picker is
        // dismissed, so both are checked. MiPictureHelper turns the Uri into a file path, and an
        // empty path skips the upload.
        if (requestCode == requestPickImage) {
            Uri uri = null;
            if (data != null)
                uri = data.getData();
            if (uri != null) {
                String path = MiPictureHelper.getPath(getActivity(), uri);
                if (!TextUtils.isEmpty(path)) {
                    uploadAvatar(path);
                }
            }
        }

        // Camera result: the image arrives in photoFile rather than in data, so the file existing
        // on disk is what triggers the upload.
        if (requestCode == requestCamera) {
            if (photoFile != null && photoFile.exists()) {
                String path = photoFile.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    uploadAvatar(path);
                }

                //通知系统刷新相册
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(photoFile);
                mediaScanIntent.setData(contentUri);
                // The broadcast asks the media scanner to index the new file, so the photo appears
                // in the gallery.
                getActivity().sendBroadcast(mediaScanIntent);
            }
        }
    }

    /**
     * Encodes the image at path to a string with BitmapUtils and sends it with the login token.
     * The base class's loading dialog, when present, stays shown until either callback dismisses
     * it.
     */
    private void uploadAvatar(String path) {
        if (loadingDialog != null)
            loadingDialog.show();

        String avatar = BitmapUtils.bitmapToString(path);
        Call<Data<Avatar>> call = apiService.changeAvatar(UserUtils.getToken(getActivity()), avatar);
        call.enqueue(new Callback<Data<Avatar>>() {
            @Override
            public void onResponse(Call<Data<Avatar>> call, Response<Data<Avatar>> response) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                if (response.isSuccessful()) {
                    Avatar avatar = response.body().getData();
                    // Only error code 0 with a non-null payload updates the avatar; any other code
                    // leaves it unchanged, with no message to the user.
                    if (response.body().getError_code() == 0 && avatar != null) {
                        userInfo.setAvatar(avatar.getAvatar());
                        lastAvatarUrl = "";//清空lastAvatarUrl，使头像重新加载
                        // Saving before refreshUserInfo matters: the refresh loads the new image
                        // because lastAvatarUrl is now empty, then copies this stored URL into
                        // lastAvatarUrl, so later refreshes skip reloading the same image.
                        SharedPreferencesConfig.saveStringConfig(getActivity(), UserUtils.AVATAR, avatar.getAvatar());
                        refreshUserInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<Data<Avatar>> call, Throwable t) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Spins the refresh icon and fetches the points balance; on a successful HTTP response the
     * body's points replace the text, so 120 is shown as "120".
     */
    private void refreshPoints() {
        startRefreshAnimation();
        Call<PointEntity> call = apiService.getPoint(UserUtils.getToken(getActivity()));
        call.enqueue(new Callback<PointEntity>() {
            @Override
            public void onResponse(Call<PointEntity> call, Response<PointEntity> response) {
                // Stopped in both callbacks, so the spin ends whether the call succeeds or fails.
                stopRefreshAnimation();
                if (response.isSuccessful()) {
                    integralView.setText("" + response.body().getPoints());
                }
            }

            @Override
            public void onFailure(Call<PointEntity> call, Throwable t) {
                stopRefreshAnimation();
            }
        });
    }

    @Override
    public void onDetach() {
        // Clearing the shared static makes the next attached MineFragment load the avatar into its
        // new ImageView instead of skipping it as unchanged.
        lastAvatarUrl = "";
        super.onDetach();
    }

    private void startRefreshAnimation() {
        // The rotation animation is loaded anew on each call and started on the refresh icon.
        Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.circle_refresh_rotate);
        refreshIntegralView.startAnimation(loadingAnimation);
    }

    private void stopRefreshAnimation() {
        // Keeps the icon spinning for 1000 ms after the call ends, so a fast reply still shows
        // visible motion.
        refreshIntegralView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshIntegralView.clearAnimation();
            }
        }, 1000);
    }
}
