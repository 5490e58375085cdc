/*
 * Shows the signed-in user's profile (avatar, nickname, masked phone, account id) and routes each
 * editable row to its own screen. Profile data is applied in setUsetInforData, or, when the device
 * is offline at start, read from the locally stored current account. Changing the avatar is a
 * chain that runs through onActivityResult: a picker sheet, a permission request, the gallery
 * (request 1) or the camera (request 2), a crop (request 4), compression on an IO thread, then a
 * multipart upload whose returned URL is shown, saved locally and broadcast. photoTempUri and
 * tempImageUrl carry file locations from the launch of an external activity to its result, so each
 * must be set before that launch.
 */
package com.fentaren.tips.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.compress.ImageCompressor;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.listener.PermissionCallback;
import com.fentaren.common.log.Logger;
import com.fentaren.common.permission.PermissionRequest;
import com.fentaren.common.permission.DefaultPermissionCallback;
import com.fentaren.common.permission.PermissionType;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.FileProviderUtils;
import com.fentaren.common.utils.FileUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.SdkVersionUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.widget.BottomPopupWindow;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.UserCneterContract;
import com.fentaren.tips.user.presenter.UserCneterPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Registered under the router path "/user/center" so other modules can open this screen by path.
 */
@Route(path = "/user/center")
public class UserCenterActivity extends BaseMVPActivity<UserCneterPresenter> implements PermissionCallback, UserCneterContract.View2 {
    /**
     * Codes 3001 and 3003 share the onActivityResult switch with the avatar flow's codes 1, 2 and
     * 4, so all of them must stay distinct.
     */
    public static final int RQUEST_CHANGE_NICKNAME = 3001;//请求修改昵称
    public static final int RQUEST_CHANGE_PHOTO = 3002;//请求修改头像
    /**
     * Read from the returned intent in the RQUEST_CHANGE_NICKNAME branch of onActivityResult.
     */
    public static final String NEW_NICK_NAME = "newNickName";//新的昵称key
    public static final int RQUEST_CHANGE_PHONE = 3003;//修改手机号

    @BindView(R.id.riv_avatar)
    RoundImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_acount)
    TextView tvAcount;

    /**
     * Absolute path of the file the crop activity writes to. It is set in startPhotoCrop and read
     * when request 4 returns.
     */
    private String tempImageUrl = null;
    /**
     * Location the camera was told to save its picture to. It is set in openCapture before launch
     * and handed to the crop step when request 2 returns.
     */
    private Uri photoTempUri;
    /**
     * Built on the first avatar click and reused on later clicks.
     */
    private BottomPopupWindow mChouseWindow;
    /**
     * Filled by setUsetInforData and updated by the phone-change result. The phone and password
     * rows ignore clicks while phnNum is null or empty.
     */
    String phnNum, customId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.user_center);
    }

    @Override
    protected void initViews() {
        // Labels are filled here only when offline, from the locally stored current account. A
        // missing account gives an empty nickname and an empty avatar URL.
        if (!NetworkHelper.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getString(R.string.network_error));
            UserAccount dbUserEntity = UserDbHelper.getCurrentUser();
            tvNickname.setText(dbUserEntity == null ? "" : dbUserEntity.getNickname());
            ImageLoader.display(rivAvatar, dbUserEntity == null ? "" : dbUserEntity.getAvatarUrl()
                    , ImageOptions.create(R.drawable.ic_default_header, R.drawable.ic_default_header));
        }
    }


    @Override
    protected void loadData() {
        // Asks the presenter for the profile. setUsetInforData, the View2 callback, is where
        // profile data is applied to the screen.
        getPresenter().loadUserInfo();
    }

    @OnClick({R.id.rl_user_center_avator, R.id.rl_user_center_nickname, R.id.rl_user_center_phone, R.id.rl_user_center_change_pwd})
    public void onViewClicked(View view) {
        // When the guard reports this view id, the click is dropped before any other check.
        if (CallOnceGuard.checkOnce(view.getId())) return;
        // Every row needs the network, so all four are blocked while offline.
        if (!NetworkHelper.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getString(R.string.network_error));
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_user_center_avator) {
            showCameraAndPhoto();
        } else if (id == R.id.rl_user_center_nickname) {
            // The current nickname is passed in, and the request code makes the answer arrive in
            // the RQUEST_CHANGE_NICKNAME branch.
            ChangeNickNameActivity.startChangeNickName(this, tvNickname.getText().toString().trim(), RQUEST_CHANGE_NICKNAME);
        } else if (id == R.id.rl_user_center_phone) {
            // The phone number is known only after setUsetInforData has run, so until then this
            // row does nothing.
            if (TextUtils.isEmpty(phnNum)) return;
            UnBindPhoneActivity.startBindPhoneActivity(this, phnNum,customId, RQUEST_CHANGE_PHONE);
        } else if (id == R.id.rl_user_center_change_pwd) {
            if (TextUtils.isEmpty(phnNum)) return;
            ChangePasswordActivity.startChangePasswordActivity(this, phnNum);
        }
    }

    @Override
    public void setUsetInforData(UserInfo userInforData) {
        this.phnNum = userInforData.getPhone();
        this.customId = userInforData.getCustomId();
        tvNickname.setText(userInforData.getNickId());
        // Masks the middle four of 11 consecutive digits. For example, 12345678901 becomes
        // 123****8901, because the groups keep the first three and the last four digits. A number
        // without 11 digits in a row is shown unchanged.
        tvPhone.setText(phnNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvAcount.setText(customId);
        ImageLoader.display(rivAvatar, userInforData.getHeadPath()
                , ImageOptions.create(R.drawable.ic_default_header, R.drawable.ic_default_header));
    }


    private void showCameraAndPhoto() {
        if (mChouseWindow == null) {
            mChouseWindow = new BottomPopupWindow(this)
                    .setListAction((content, position) -> {
                        // The tapped entry's list position is passed straight through as the type,
                        // so position 1 leads to the storage permission and the gallery, and any
                        // other position to the camera.
                        checkPermissions(position);
                    }, "拍照", "从相册里选取");
        }
        mChouseWindow.show();
    }

    //type为1时打开相册(请求码1004)，否则拍照(请求码1002)
    private void checkPermissions(int type) {
        // The request code chosen here is the value onPermissionCallback receives, so 1004 and
        // 1002 must match there.
        PermissionRequest.with(this).permissions(type == 1 ? PermissionType.STORAGE : PermissionType.CAMERA).requestCode(type == 1 ? 1004 : 1002)
                .callback(new DefaultPermissionCallback(this, this)).request();
    }


    @Override
    public void onPermissionCallback(int requestCode) {
        // Maps the permission request code back to the action that asked for it. Any other code is
        // ignored.
        if (requestCode == 1004) {
            openGallery();
        } else if (requestCode == 1002) {
            openCapture();
        }
    }

    private void openGallery() {
        // Checking resolveActivity first avoids an ActivityNotFoundException when no app handles
        // the intent. The picked image returns as request 1.
        Intent i = FileProviderUtils.getGalleryIntent();
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(i, 1);
        } else showToast("手机中未安装相册应用");
    }

    private void openCapture() {
        // The file name embeds the current time down to the second.
        String imageName = "temp_" + new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg";
        File file = new File(FileUtils.getDirectory(this, "image"), imageName);
        // Creates the image directory on first use so the camera has a place to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (SdkVersionUtils.isAndroidNougat()) {
            photoTempUri = FileProviderUtils.getUriForFile(this, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoTempUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoTempUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoTempUri);
        }
        // The capture returns as request 2, after which photoTempUri points at the saved photo.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        } else showToast("手机中未安装拍照应用.");
    }


    @SuppressLint("SimpleDateFormat")
    public void startPhotoCrop(Uri imageUri) {
        // Crop output goes to a new timestamped file, and its path is kept in tempImageUrl for the
        // request 4 result.
        String imageName = "temp_" + new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg";
        File file = new File(FileUtils.getDirectory(this, "image"), imageName);
        tempImageUrl = file.getAbsolutePath();
        startActivityForResult(FileProviderUtils.getCropIntent(this, imageUri, file), 4);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all five request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1://相册
                // The gallery returns the picked image's URI in the result intent.
                Uri uri = data.getData();
                if (uri == null) {
                    showToast("获取图片失败");
                    return;
                }
                startPhotoCrop(uri);
                break;
            case 2://拍照
                try {
                    // Crops the file the camera was told to write, because the capture intent used
                    // EXTRA_OUTPUT and gives back no data of its own.
                    startPhotoCrop(photoTempUri);
                } catch (Exception e) {
                    Logger.error(TAG, e.toString());
                    showToast("获取照片失败");
                }
                break;
            case 4://裁剪
                File cropFile = new File(tempImageUrl);
                // Only an existing regular file at the saved crop path moves on to compression.
                // Otherwise the failure is only logged.
                if (cropFile.isFile() && cropFile.exists()) {
                    compressImage(cropFile);
                } else Logger.error(TAG, "获取图片失败");
                break;
            case RQUEST_CHANGE_NICKNAME:
                if (null == data) return;
                // Other listeners are notified by action string, then the label shows the returned
                // nickname.
                EventBusUtils.postAction("com.tips.action.change_user_infor");
                tvNickname.setText(data.getStringExtra(NEW_NICK_NAME));
                break;
            case RQUEST_CHANGE_PHONE:
                if (null == data) return;
                phnNum = data.getStringExtra("PHONE_NUM");
                // Uses the same 11-digit masking as setUsetInforData.
                tvPhone.setText(phnNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                break;
        }
    }

    private void compressImage(File file) {
        // Compression is capped with setMaxSize(20 * 1024 = 20480). It runs on the IO scheduler
        // and delivers on the main thread, so upLoadPhoto and the error toast run on the UI
        // thread.
        ImageCompressor.with(getContext())
                .setMaxSize(20 * 1024)
                .load(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        upLoadPhoto(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCompressError(throwable);
                    }

                    protected void onCompressError(Throwable throwable) {
                        throwable.printStackTrace();
                        showToast("获取图片失败");
                    }
                });
    }

    private void upLoadPhoto(File file) {
        // Sends the image as one multipart part, with the form name and the file name both "file"
        // and the media type image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "file", RequestBody.create(MediaType.parse("image/jpeg"), file));
        Observable<HttpResult<String>> observable = ApiClient.getInstance().create(UserApi.class)
                .uploadPhoto(part);
        // HTTP errors go to handleException. A response whose isSuccess is false instead shows its
        // own message.
        subscribe(observable, new ProgressSubscriber<HttpResult<String>>(getContext(), true, true) {
            @Override
            public void onNext(HttpResult<String> httpRequestCallback) {
                onUploadResult(httpRequestCallback);
            }

            @Override
            public void onHttpError(HttpException e) {
                handleException(e);
            }

            public void onUploadResult(HttpResult<String> result) {
                // On success, the returned string is the new avatar URL. It is displayed, written
                // to the local account found by phnNum (skipped when none matches), and broadcast
                // with the same action as a nickname change.
                if (result.isSuccess()) {
                    ToastUtils.showTipToast(ToastUtils.TYPE_SUCCESS, "修改成功");
                    ImageLoader.display(rivAvatar, result.getData()
                            , ImageOptions.create(R.drawable.ic_default_header, R.drawable.ic_default_header));
                    UserAccount entity = UserDbHelper.findByPhone(phnNum);
                    if (entity != null) {
                        entity.setAvatarUrl(result.getData());
                        UserDbHelper.saveUserAccount(entity);
                    }
                    EventBusUtils.postAction("com.tips.action.change_user_infor");
                } else showToast(result.getMessage());
            }
        });
    }
}
