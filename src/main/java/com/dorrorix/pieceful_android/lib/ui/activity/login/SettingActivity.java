/*
 * Lets the signed-in user edit their avatar, nickname and gender, and keeps the locally stored
 * account in step with the server. On start it requests the user's profile, and every network
 * reply arrives in success, which branches on the reply's type. A UserModel fills the form, an
 * UploadImageModel sets the new avatar, and any other reply is taken as the result of saving the
 * profile. Pictures from the camera or gallery come back through onActivityResult, are shrunk off
 * the main thread with RxJava and uploaded at once. The save button then sends the edited account,
 * adding the uploaded image URL only when an upload gave an image file.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.entity.model.UploadImageModel;
import com.dorrorix.pieceful_android.lib.entity.model.UserModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Account;
import com.dorrorix.pieceful_android.lib.eventbus.AccountEvent;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.UploadImageApi;
import com.dorrorix.pieceful_android.lib.network.api.UserApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.CompressUtils;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.ImagePipelineConfigFactory;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity implements BaseApi.ApiHandle, BaseApi.FileApiHandle,
                View.OnClickListener, OnItemClickListener{

    SimpleDraweeView userImage;

    MaterialEditText nickname;

    ToggleSwitch genderSwitch;

    /**
     * Holds the chosen gender, with true meaning female as in Account.getSex. It is set when the
     * profile loads and flipped by the toggle listener.
     */
    private boolean isFemale;

    /**
     * Starts as an empty model, so the getImageFile checks at save time have an object to read
     * before any upload. Each upload reply replaces it.
     */
    UploadImageModel mUploadImageModel = new UploadImageModel();

    /**
     * The camera writes its full-size photo here. The path is kept in the saved instance state,
     * because the activity can be recreated while the camera app is in front.
     */
    private File mTempFile;
    private Bitmap mBitmap;

    public static final int OPEN_CAMERA_ACTIVITY_REQUEST_CODE = 100;
    public static final int OPEN_ALBUM_ACTIVITY_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the path first lets a camera result that arrives after recreation still find
        // the photo.
        if (savedInstanceState != null && savedInstanceState.getString("mTempFile") != null){
            mTempFile = new File(savedInstanceState.getString("mTempFile"));
        }
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        initView();

        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTempFile != null){
            outState.putString("mTempFile", mTempFile.getAbsolutePath());
        }
    }

    private void initView(){

        setupToolbar();

        navigationLeft.setVisibility(View.GONE);
        navigationLeftButton.setVisibility(View.VISIBLE);
        navigationLeftButton.setText(R.string.cancel);

        navigationMiddle.setText(R.string.setting);

        navigationRightButton.setVisibility(View.VISIBLE);
        navigationRightButton.setText(R.string.save);
        navigationRightButton.setOnClickListener(this);


        userImage = (SimpleDraweeView)findViewById(R.id.user_image);
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show alertView

                new AlertView(getResources().getString(R.string.upload_avatar),
                        null, getResources().getString(R.string.cancel),null
                        ,new String[]{getResources().getString(R.string.take_photo)
                        , getResources().getString(R.string.from_album)},
                        SettingActivity.this, AlertView.Style.ActionSheet, SettingActivity.this).show();

            }
        });


        nickname = (MaterialEditText)findViewById(R.id.nickname);

        genderSwitch = (ToggleSwitch)findViewById(R.id.genderSwitch);
    }

    private void initData(){
        showLoadingDialog();
        // The profile request needs the stored account's id.
        Account account = AccountManager.getInstance(this).getAccount();
        UserApi.Instance().getUserInfo(
                getHttpClient(),
                SettingActivity.this,
                account.getId()
        );
    }


    // Api Callbacks

    @Override
    public void success(int statusCode, Object responseObj) {

        // For a profile reply, the stored account is rebuilt from the server's user while keeping
        // the current token. It is then read back and posted as an AccountEvent on the default
        // EventBus.
        if (responseObj instanceof UserModel){
            UserModel userModel = (UserModel)responseObj;
            AccountModel accountModel = new AccountModel();
            accountModel.setAccount(userModel.getUser());
            accountModel.setToken(AccountManager.getInstance(this).getToken());

            AccountManager.getInstance(this).saveAccount(accountModel);

            Account account = AccountManager.getInstance(this).getAccount();

            EventBus.getDefault().post(new AccountEvent(account));


            // 用户头像
            userImage.setImageURI(Uri.parse(account.getAvatar()));

            nickname.setText(account.getName());

            // Toggle position 1 stands for female and 0 for male.
            if (account.getSex()){
                // 女 true
                genderSwitch.setCheckedTogglePosition(1);
                isFemale = true;
            }
            else {
                genderSwitch.setCheckedTogglePosition(0);
                isFemale = false;
            }



            // The listener is attached only after the initial position is set, and it ignores the
            // position it receives. Each change simply inverts isFemale, which depends on the
            // switch having exactly two positions.
            genderSwitch.setOnToggleSwitchChangeListener(new ToggleSwitch.OnToggleSwitchChangeListener() {
                @Override
                public void onToggleSwitchChangeListener(int position) {
                    isFemale = !isFemale;

                }
            });



        }
        else if (responseObj instanceof  UploadImageModel){

            // 根据图片地址设置头像
            mUploadImageModel = (UploadImageModel)responseObj;

            userImage.setImageURI(Uri.parse(mUploadImageModel.getImageUrl()));

        }
        else {
            // Any reply that is neither type is handled as the editProfile result. The edits
            // already sent in onClick are read from the views again and applied to the stored
            // account. The account is then saved with the existing token and the screen closes.
            Account account =  AccountManager.getInstance(this).getAccount();
            account.setName(nickname.getText().toString());

            account.setSex(isFemale);

            // 如果该图片有上传，则使用新的图片地址
            if (!TextUtils.isEmpty(mUploadImageModel.getImageFile())){
                account.setAvatar(mUploadImageModel.getImageUrl());
            }

            AccountModel accountModel = new AccountModel();
            accountModel.setToken(AccountManager.getInstance(this).getToken());
            accountModel.setAccount(account);
            AccountManager.getInstance(this).saveAccount(accountModel);

            finishActivity();
        }

    }

    @Override
    public void failure(int statusCode) {

    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
    }






    // AlertView Callback


    @Override
    public void onItemClick(Object o, int position) {

        // Positions follow the order of the action sheet's items: 0 is take photo and 1 is from
        // album. Any other position does nothing.
        if (position == 0){
            // 拍照
            openCamera();

        }
        else if (position == 1){
            // 相册
            openAlbum();

        }
    }

    private void openCamera(){
        // Naming the file by the current time in milliseconds gives each capture a new file in the
        // external cache directory. It is assigned before the camera check, so mTempFile is
        // replaced even when no camera app exists.
        mTempFile = new File(ImagePipelineConfigFactory.getExternalCacheDir(SettingActivity.this).toString(),
                System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // resolveActivity returns null when no installed app handles image capture. Starting the
        // intent in that case would throw, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null){

            // EXTRA_OUTPUT makes the camera write the full image to mTempFile rather than return
            // it in the result intent. This is why cameraResult reads the file and ignores the
            // intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));

            startActivityForResult(intent, OPEN_CAMERA_ACTIVITY_REQUEST_CODE);
        }
        else {
            ToastUtil.show(this, getResources().getString(R.string.no_camera));
        }

    }

    private void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, OPEN_ALBUM_ACTIVITY_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks are ignored. For the album, the content URI of the chosen image comes
        // back as the result intent's data.
        if (resultCode == RESULT_OK){

            if (requestCode == OPEN_CAMERA_ACTIVITY_REQUEST_CODE){
                cameraResult();
            }
            else if (requestCode == OPEN_ALBUM_ACTIVITY_REQUEST_CODE){

                Uri uri = data.getData();
                albumResult(uri);
            }
        }
    }

    private void cameraResult(){

        // The file's existence is checked before compressing, since compression reads the image
        // from this path.
        if (!mTempFile.exists()){
            ToastUtil.show(getApplicationContext(), "没有找到照片");
        }
        else {

            showLoadingDialog();

            // 照片存在
            Observable.just(mTempFile.toString())
                    .map(new Func1<String, Bitmap>() {
                        @Override
                        public Bitmap call(String picUrl) {

                            return CompressUtils.compress(SettingActivity.this, mTempFile.toString());

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bm) {
                            UploadImageApi.getInstance().uploadImage(getHttpClient(), bm, SettingActivity.this);
                        }
                    });

        }

    }


    private void albumResult(final Uri uri){


        showLoadingDialog();


        // 压缩图片
        Observable.just(uri)
                .map(new Func1<Uri, Bitmap>() {
                    @Override
                    public Bitmap call(Uri uri) {

                        Bitmap bitmap = null;
                        try {
                            // Decodes the full picture from the content resolver, scales it
                            // against the screen's width and height, then passes the scaled bitmap
                            // to compressQuality.
                            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                            int screenWidth = DeviceUtils.getScreenWidth(SettingActivity.this);
                            int screenHeight = DeviceUtils.getScreenHeight(SettingActivity.this);

                            // 固定尺寸,根据screenWidth来
                            Bitmap scaled = CompressUtils.compressDimension(bm, screenWidth, screenHeight);
                            bitmap = CompressUtils.compressQuality(scaled);


                        } catch (IOException e) {
                        }

                        // If reading the URI throws IOException, bitmap stays null. The subscriber
                        // below then shows an error toast and closes the dialog instead of
                        // uploading.
                        return bitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bm) {
                        if (bm != null){
                            UploadImageApi.getInstance().uploadImage(getHttpClient(), bm, SettingActivity.this);

                        }
                        else {
                            dismissLoadingDialog();
                            ToastUtil.show(getApplicationContext(), "图片读取失败");
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {

        // Only the save button is registered with this listener, but its id is still checked.
        if (v.getId() == R.id.navigation_right_button){

            // An empty nickname stops the save before the dialog opens or any request is sent.
            if (TextUtils.isEmpty(nickname.getText().toString())){
                ToastUtil.show(this, "昵称不能为空");
            }
            else {


                showLoadingDialog();
                // 编辑完成，提交服务器
                Account account = AccountManager.getInstance(this).getAccount();
                account.setName(nickname.getText().toString());

                account.setSex(isFemale);

                // 如果该图片有上传，则使用新的图片地址
                if (!TextUtils.isEmpty(mUploadImageModel.getImageFile())){
                    account.setAvatar(mUploadImageModel.getImageUrl());
                }

                AccountApi.Instance().editProfile(getHttpClient(), this, account);


            }
        }
    }
}
