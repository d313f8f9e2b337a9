/*
 * Screen where the user writes feedback and an optional contact, adds up to three screenshots and
 * submits them. Selected image paths live in a static list that the grid adapter, the picker
 * result and the upload code all share. On submit each picture is compressed on an io thread and
 * uploaded separately. The returned server file names are collected until there is one for every
 * selected path, and the feedback form is then posted with them as a JSON array. Without pictures
 * the form is posted straight away.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.adapter.FeedBackPicsAdapter;
import com.dorrorix.pieceful_android.lib.common.multi_image_selector.MultiImageSelectorActivity;
import com.dorrorix.pieceful_android.lib.entity.model.UploadImageModel;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.FeedbackApi;
import com.dorrorix.pieceful_android.lib.network.api.UploadImageApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.CompressUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Upper bound passed to the picker; COLUMN below sets how many thumbnails share one grid row.
     */
    public static final int MAX_SELECT_COUNT = 3;
    public static final int COLUMN = 4;

    private static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_PHOTOS = 3;
    /**
     * Static and shared with the adapter, so selections made here are what the grid draws and what
     * gets uploaded.
     */
    public static List<String> mSelectPaths = new ArrayList<>();
    private  FeedBackPicsAdapter mAdapter;

    RecyclerView mRecyclerView;
    EditText mEtInputFeedback;
    EditText mEtInputContact;
    Button mBtnCommit;

    /**
     * Server file names returned by finished uploads, in arrival order; their count is compared
     * with the selection to know when every upload is done.
     */
    private List<String> mImageFiles = new ArrayList<>();

    /**
     * Uploads of the current round that have not finished yet.
     */
    private int mUploadsPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setupToolbar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clearing the static list here keeps a later instance of this screen from starting with
        // these picks.
        mSelectPaths.clear();
    }

    private void initView() {
        navigationMiddle.setText(getString(R.string.feed_back));
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleview_feedback_pics);
        mEtInputFeedback = (EditText) findViewById(R.id.et_input_feedback);
        mEtInputContact = (EditText) findViewById(R.id.et_input_contact);
        mBtnCommit = (Button) findViewById(R.id.btn_commit_feedback);
    }

    private void initData() {
        mAdapter = new FeedBackPicsAdapter(this,mSelectPaths);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,COLUMN);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEtInputFeedback.setOnTouchListener(this);
        mBtnCommit.setOnClickListener(this);


    }

    public void goToAlbum() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", MAX_SELECT_COUNT);
        // 设置模式：多选
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (mSelectPaths.size() > 0) {
            // The cast holds because the list is always created as an ArrayList; assigning another
            // List type would break it.
            intent.putStringArrayListExtra("default_list", (ArrayList<String>) mSelectPaths);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces the selection entirely instead of being appended to
                // it.
                List<String> mPaths = data.getStringArrayListExtra("select_result");
                mSelectPaths.clear();
                mSelectPaths.addAll(mPaths);
                mAdapter.notifyDataSetChanged();

            }
        }else if(requestCode == REQUEST_PHOTOS){
            // On this result only the grid is redrawn, because the shared list may have been
            // changed elsewhere.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops parent views from intercepting the gesture so the multi-line field can scroll its
        // own text; returning false lets the EditText still handle the event.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit_feedback) {
            commit();
        }
    }

    private void commit() {
        String mFeedback = mEtInputFeedback.getText().toString().trim();
        // Blank or whitespace-only feedback is rejected before the dialog appears or any upload
        // starts.
        if (TextUtils.isEmpty(mFeedback)) {
            ToastUtil.show(this, getString(R.string.input_feedback_message));
            return;
        }
        // The dialog stays up while uploading and submitting; onKeyDown blocks back while it
        // shows.
        showLoadingDialog();
        if (!mSelectPaths.isEmpty()) {
            // 有图片
            uploadImages();
        } else {
            // 无图片
            commitFeedback(null);
        }
    }

    /**
     * 反馈
     * "feedback" -> feedback, "contact" -> contact,"screenshots" -> screenshots,
     * "client" -> 5,"version" -> version
     * @param screenshots 反馈截图文件的 JSON 数组，无图片时为 null
     */
    private void commitFeedback(String screenshots) {
        String feedback = mEtInputFeedback.getText().toString().trim();
        String contact = mEtInputContact.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.put("feedback", feedback);
        params.put("contact", contact);
        // Null when there are no pictures; otherwise a JSON array text such as ["a.jpg","b.jpg"].
        params.put("screenshots", screenshots);
        params.put("client", 5);
        params.put("version", AppUtils.getVersionName(this));
        FeedbackApi.getInstance().commit(getHttpClient(), params, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                ToastUtil.show(FeedBackActivity.this, getString(R.string.submitted_successfully));
                finishActivity();
            }

            @Override
            public void loadFinish() {
                // Emptying the collected names after every submit attempt lets a retry start from
                // zero.
                mImageFiles.clear();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 上传多张图片
     */
    private void uploadImages() {
        // Each path is compressed off the main thread and handed back on it one bitmap at a time,
        // so uploads start in path order but may finish in any order.
        mUploadsPending = mSelectPaths.size();
        mImageFiles.clear();
        Observable.from(mSelectPaths)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String picUrl) {
                        return CompressUtils.compress(FeedBackActivity.this, picUrl);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bm) {
                        uploadImage(bm);
                    }
                });
    }

    private synchronized void uploadImage(Bitmap bm) {

        UploadImageApi.getInstance().uploadImage(getHttpClient(), bm, new BaseApi.FileApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                UploadImageModel model = (UploadImageModel)responseObj;
                notifyUploaded(model.getImageFile());
            }

            @Override
            public void failure(int statusCode) {
                // One failure drops the names collected so far, so this round cannot reach the
                // full count and the form is not posted; the user can press submit again.
                mImageFiles.clear();
                ToastUtil.show(FeedBackActivity.this, getString(R.string.upload_failed));
            }

            @Override
            public void loadFinish() {
                // Only the last upload of the round closes the dialog, and only when the form was not
                // posted (an upload failed or was refused); otherwise commitFeedback closes it.
                mUploadsPending--;
                if (mUploadsPending == 0 && mImageFiles.size() < mSelectPaths.size()) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    private synchronized void notifyUploaded(String imageFile) {
        mImageFiles.add(imageFile);
        // The form is posted only when the number of names equals the number of selected paths;
        // with 3 paths the third successful upload triggers it, e.g. ["b","a","c"] in arrival
        // order.
        if(mImageFiles.size() == mSelectPaths.size()){
            JSONArray mArray = new JSONArray();
            for(String imgFile : mImageFiles){
                mArray.put(imgFile);
            }
            commitFeedback(mArray.toString());
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading dialog shows, back is consumed so the upload and submit are not left
        // running behind a closed screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLoadingDialog != null && mLoadingDialog.isShowing()){
            return true;
        }
        else {
            return super.onKeyDown(keyCode,event);
        }
    }
}
