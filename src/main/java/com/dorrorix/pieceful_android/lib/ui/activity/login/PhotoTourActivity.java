/*
 * Full-screen pager for a list of picture URLs passed in the intent, opening at a given index,
 * with a "current / total" counter in the toolbar and a save button. Saving resolves the current
 * picture's URL through ImageUtils, then downloads it with Picasso and stores it with
 * SaveImageTools on an io thread. Any exception along the way ends in saveErrorWarn. The back key
 * closes the screen with a scale-out transition.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.adapter.PhotoTourAdapter;
import com.dorrorix.pieceful_android.lib.common.tools.SaveImageTools;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.ui.common.HackyViewPager;
import com.dorrorix.pieceful_android.lib.ui.common.RevealBackground;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhotoTourActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys: the list of picture URL strings, and the index of the page to show first.
     */
    public static final String PHOTO_PICTURE_LIST = "photo_picture_list";
    public static final String PHOTO_FIRST_SHOW_POSITION = "photo_first_show_position";
    RevealBackground background;
    HackyViewPager hackyViewPager;
    private List<String> picList = new ArrayList<>();
    private PhotoTourAdapter adapter;
    private int firstShowPosition;
    private boolean allowAnimation = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        setupToolbar();
        initData();
    }


    private void initData() {

        // 设置标题
        navigationLeft.setVisibility(View.VISIBLE);
        navigationMiddle.setVisibility(View.VISIBLE);
        navigationRightTextView.setVisibility(View.VISIBLE);
        navigationLeft.setColorFilter(Color.WHITE);
        navigationMiddle.setTextColor(Color.WHITE);
        navigationRightTextView.setTextColor(Color.WHITE);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // These gray colors replace the white set just above, since the last setter wins.
        navigationLeft.setColorFilter(ContextCompat.getColor(this, R.color.textGray));
        navigationMiddle.setTextColor(ContextCompat.getColor(this, R.color.textGray));
        navigationLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        // 保存图片
        navigationRightTextView.setTextColor(ContextCompat.getColor(this, R.color.textGray));
        navigationRightTextView.setText(getString(R.string.save));
        navigationRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager's current page indexes picList, the same list the adapter shows, so
                // the saved picture is the visible one.
                int currentPosition = hackyViewPager.getCurrentItem();
                String picUrl = picList.get(currentPosition);
                final String newImgUrl = ImageUtils.getNewImageUrl(PhotoTourActivity.this,picUrl);
                // An empty resolved URL means nothing is saved and no warning is shown.
                if(!TextUtils.isEmpty(newImgUrl)){

                    // Both schedulers are io because Picasso's get() blocks and refuses to run on
                    // the main thread.
                    Observable.just(newImgUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    try{

                                        // 需要在线程中处理，耗时操作
                                        Bitmap bm = Picasso.with(PhotoTourActivity.this).load(newImgUrl).get();
                                        SaveImageTools.getInstance().saveImage(PhotoTourActivity.this, bm);

                                    }catch(Exception e){
                                        e.printStackTrace();
                                        // Any failure, whether download, decoding or writing, goes
                                        // to this warning, which is called from the io thread.
                                        SaveImageTools.getInstance().saveErrorWarn(PhotoTourActivity.this);
                                    }
                                }
                            });
                }



            }
        });

        Intent intent = getIntent();
        List<String> pics = intent.getStringArrayListExtra(PHOTO_PICTURE_LIST);
        // A missing index defaults to the first page.
        firstShowPosition = intent.getIntExtra(PHOTO_FIRST_SHOW_POSITION, 0);
        // A null or empty list leaves the pager empty and the counter reads "1  / 0".
        if (pics != null && !pics.isEmpty()) {
            picList.addAll(pics);
        }
        hackyViewPager = (HackyViewPager) findViewById(R.id.viewpager_photos);
        hackyViewPager.setVisibility(View.VISIBLE);
        adapter = new PhotoTourAdapter(this, picList);
        hackyViewPager.setAdapter(adapter);
        hackyViewPager.addOnPageChangeListener(this);

        // The counter is 1-based; this first text holds until a page change rewrites it.
        String title = "1  / " + picList.size();
        navigationMiddle.setText(title);

        // An index past the end is ignored and the first page stays; a valid move triggers
        // onPageSelected, e.g. index 2 of 5 shows "3  / 5".
        if (firstShowPosition < picList.size()) {
            hackyViewPager.setCurrentItem(firstShowPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based position to the shown number, e.g. position 0 of 4 gives "1  / 4".
        String title = (position + 1) + "  / " + picList.size();
        navigationMiddle.setText(title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default key handling runs first; exit_scale is then set as the outgoing animation of the
        // closing transition.
        super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 退出时执行缩放动画
                overridePendingTransition(0, R.anim.exit_scale);
                break;
        }
        // Every key is reported as handled, whether or not it was back.
        return true;
    }
}
