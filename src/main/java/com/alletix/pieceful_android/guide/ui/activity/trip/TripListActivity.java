/*
 * Home screen that hosts the trip list fragment under a navigation drawer and lays full-screen
 * overlays over it. onCreate inflates and binds the layout, wires the toolbar menu icon to the
 * drawer, sets up the drawer buttons and the fragment, then requests a trip from the server if
 * launched with a URI whose path holds a share code. Server replies arrive through success and
 * loadFinish; a fetched trip is fed into onActivityResult as if a QR scan had succeeded, which
 * drops the empty-state view and refreshes the fragment. EventBus delivery is limited to the span
 * between onStart and onStop. The progress, top-progress and empty-state overlays are each built
 * once, held in a field while shown, and nulled on removal.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.zxing.activity.CaptureActivity;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.eventbus.AccountEvent;
import com.dorrorix.pieceful_android.lib.eventbus.BindPhoneEvent;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.ui.activity.login.FeedBackActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.login.BoundMobileActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripListRecycleViewFragment;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TripListActivity extends BaseActivity implements BaseApi.ApiHandle, View.OnClickListener {

    @Bind(R.id.drawer_feedback)
    TextView drawer_feedback_button;
    @Bind(R.id.drawer_setting)
    Button drawer_setting_button;
    @Bind(R.id.drawer_scan_qr_code)
    Button drawer_scan_qr_code_button;
    @Bind(R.id.drawer_bind_phone)
    TextView drawer_bind_phone;
    @Bind(R.id.drawer_bind_phone_line)
    View drawer_bind_phone_line;
    /**
     * Created in initHomeFragment; onActivityResult and the pull-to-refresh task call refreshView
     * on it, so both rely on initView having run.
     */
    private TripListRecycleViewFragment tripListRecycleViewFragment;
    private DrawerLayout drawerLayout;
    @Bind(R.id.trips_background)
    ImageView tripBackground;
    @Bind(R.id.trips_background_pre)
    ImageView tripBackgroundPre;
    @Bind(R.id.frame_tripList)
    FrameLayout frameLayout;
    /**
     * Empty-state view, non-null only while added to drawerLayout; addNoTripsView tests it to
     * avoid adding a second copy.
     */
    private View noFindTripsView;
    /**
     * Assigned when the empty-state view is inflated; the delayed refresh task reads it to stop
     * the spinner.
     */
    SwipeRefreshLayout swiperefresh;
    /**
     * Also used by success, so a trip fetched by share code takes the same result path as a
     * scanned QR code.
     */
    public static final int REQUEST_QRCODE = 1;
    public static final int REQ_OPEN_SYSTEM_SETTINGS = 10;
    public static final int RES_BACK_FROM_SYSTEM_SETTINGS = 11;
    public static final int OPEN_BACKPACK_SETTING_ACTIVITY_REQUEST_CODE = 200;
    private static final int OPEN_SETTING_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Kept in a field so the tip image's click listener can dismiss it.
     */
    private Dialog dialog;
    /**
     * Non-null only while the full-screen progress overlay exists; showProgressView and
     * removeProgressView use it as their guard.
     */
    private RelativeLayout relProgress;
    /**
     * Non-null only while the top progress overlay is inside frameLayout.
     */
    private RelativeLayout topProgressView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_list);
        // Must follow setContentView because binding looks views up in the inflated layout;
        // setUpDrawer later dereferences the bound buttons.
        ButterKnife.bind(this);
        setupToolbar();
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorClear));
        navigationLeft.setImageResource(R.drawable.navigation_menu_white);
        navigationLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });
        navigationMiddleImage.setVisibility(View.VISIBLE);
        navigationMiddle.setVisibility(View.GONE);
        // Runs before the share-code request so the fragment exists by the time a successful reply
        // calls refreshView on it.
        initView();
        // 通过分享码链接打开时，加载对应的行程
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String data;
        if (uri!=null){
            // Only the URI path is examined; host and query are ignored.
            data = uri.getPath();
            if (!TextUtils.isEmpty(data)) {
                // find() accepts the prefix anywhere in the path, and ".+" demands at least one
                // character after it.
                Pattern p = Pattern.compile("/sharecode/.+");
                Matcher m = p.matcher(data);
                if (m.find()) {
                    DBManager.getInstance(getApplicationContext()).checkUpdateDB();
                    // The code is everything after the 11-character prefix, e.g. path
                    // "/sharecode/abc123" gives "abc123".
                    String sharecode = data.substring("/sharecode/".length());
                    // The dialog stays up until loadFinish reports that the request has ended.
                    showLoadingDialog();
                    // Passing this makes the activity the handler that receives success and
                    // loadFinish.
                    TripApi.getInstance().getTripByShareCode(getHttpClient(), this, sharecode, true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drawer first, because initHomeFragment ends with closeDrawer, which needs drawerLayout.
     */
    private void initView() {
        setUpDrawer();
        initHomeFragment();
    }

    /**
     * Shows one full-screen image in a dialog; tapping the image closes it.
     */
    private void showTip() {
        ImageView imageview = new ImageView(this);
        imageview.setImageResource(R.drawable.new_user_tip);
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        dialog = new Dialog(this, R.style.AppDialogStyle);
        dialog.addContentView(imageview, param);
        dialog.show();
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置drawer
     */
    private void setUpDrawer() {
        // When the layout has no drawer_layout view, the whole setup is skipped and the drawer
        // buttons get no listeners.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            AccountManager.getInstance(TripListActivity.this).getAccount();
            drawer_feedback_button.setOnClickListener(this);
            drawer_setting_button.setOnClickListener(this);
            drawer_scan_qr_code_button.setOnClickListener(this);
            drawer_bind_phone.setOnClickListener(this);
            // The bind-phone entry and its divider show only while no phone number is stored;
            // INVISIBLE still reserves their space, unlike GONE.
            if (TextUtils.isEmpty(AccountManager.getInstance(getApplicationContext()).getUserPhone())) {
                drawer_bind_phone.setVisibility(View.VISIBLE);
                drawer_bind_phone_line.setVisibility(View.VISIBLE);
            } else {
                drawer_bind_phone.setVisibility(View.INVISIBLE);
                drawer_bind_phone_line.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Subscribe
    public void onEvent(BindPhoneEvent event) {
        if (TextUtils.isEmpty(AccountManager.getInstance(getApplicationContext()).getUserPhone())) {
            drawer_bind_phone.setVisibility(View.VISIBLE);
            drawer_bind_phone_line.setVisibility(View.VISIBLE);
        } else {
            drawer_bind_phone.setVisibility(View.INVISIBLE);
            drawer_bind_phone_line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The four drawer views given this listener in setUpDrawer are told apart here by id;
        // other ids do nothing.
        switch (v.getId()) {
            case R.id.drawer_bind_phone:
                Bundle bundle = new Bundle();
                bundle.putBoolean(SystemSettingActivity.REBIND_PHONE_NUMBER, true);
                // Uses SystemSettingActivity's request code, so the return is handled by the
                // rebind branch of onActivityResult.
                ActivityUtils
                        .nextForResult(
                                TripListActivity.this,
                                BoundMobileActivity.class,
                                bundle,
                                SystemSettingActivity.REQ_REBIND_PHONE_NUMBER);
                break;
            case R.id.drawer_scan_qr_code:
                // Returns with REQUEST_QRCODE; only a RESULT_OK return refreshes the list.
                ActivityUtils.nextForResult(TripListActivity.this, CaptureActivity.class, REQUEST_QRCODE);
                break;
            case R.id.drawer_feedback:
                ActivityUtils.next(TripListActivity.this, FeedBackActivity.class);
                break;
            case R.id.drawer_setting:
                // Any non-OK return from settings still refreshes the list in onActivityResult.
                ActivityUtils.nextForResult(TripListActivity.this, SystemSettingActivity.class, REQ_OPEN_SYSTEM_SETTINGS);
                break;
            default:
                break;
        }
    }

    /**
     * 打开drawer
     */
    protected void openDrawer() {
        // The null check makes the call a no-op before setUpDrawer finds the drawer or on a layout
        // without one.
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * 关闭drawer
     */
    protected void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * 初始化首页Fragment
     */
    private void initHomeFragment() {
        // A new fragment on every call; replace discards whatever occupied R.id.content.
        tripListRecycleViewFragment = new TripListRecycleViewFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content, tripListRecycleViewFragment).commit();
        closeDrawer();
    }


    @Override
    public void success(int statusCode, Object responseObj) {
        if (responseObj instanceof AccountModel) {

        } else if (responseObj instanceof TripModel) {
            onActivityResult(REQUEST_QRCODE, RESULT_OK, null);
        }
    }

    @Override
    public void loadFinish() {
        // Closes the dialog opened before the share-code request in onCreate.
        dismissLoadingDialog();
    }

    @Subscribe
    public void onAccountEvent(AccountEvent accountEvent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK with REQUEST_QRCODE clears the empty state, refreshes and switches the logo; non-OK
        // returns from settings or phone rebinding only refresh; every other pair is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QRCODE) {
                // Also tints the background overlay dark green, even if no empty-state view was
                // present.
                removeNoTripsView();
                tripListRecycleViewFragment.refreshView();
                setNavLogo(true);
            }
        } else {
            if (requestCode == REQ_OPEN_SYSTEM_SETTINGS) {
                tripListRecycleViewFragment.refreshView();
            } else if (requestCode == SystemSettingActivity.REQ_REBIND_PHONE_NUMBER) {
                tripListRecycleViewFragment.refreshView();
            }
        }
    }

    public void setBackground(String url) {
        // A null or empty URL restores the bundled background and hides the overlay image.
        if (TextUtils.isEmpty(url)) {
            tripBackground.setImageResource(R.drawable.trips_background);
            tripBackgroundPre.setVisibility(View.GONE);
        } else {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // Picasso loads the URL blurred through BlurTransformation with radius 25 and
                // sampling 10; without a network the previous image stays, though the overlay is
                // still shown below.
                Picasso.with(getApplicationContext()).load(url).transform(new BlurTransformation(getApplicationContext(), 25, 10)).into(tripBackground);
            }
            tripBackgroundPre.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so events reach the activity only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, so no event is delivered during the rest of the stop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    //自绘的进度条，可强制停止
    public synchronized void showProgressView() {
        // Built once; repeat calls do nothing until removeProgressView nulls the field.
        if (relProgress == null) {
            relProgress = new RelativeLayout(this);
            LinearLayout lin = new LinearLayout(this);
            lin.setOrientation(LinearLayout.VERTICAL);
            lin.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout's TRUE value, centring the column in the overlay.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            relProgress.addView(lin, lp);

            ImageView progress = new ImageView(this);
            progress.setImageResource(R.drawable.landing);
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            progress.startAnimation(rotateAnim);

            LinearLayout.LayoutParams lp_progress = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lin.addView(progress, lp_progress);

            TextView tv0 = new TextView(this);
            tv0.setText(getString(R.string.fetching_stroke));
            tv0.setTextColor(ContextCompat.getColor(this, R.color.textWhite));
            tv0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            LinearLayout.LayoutParams lp_tv0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv0.topMargin = DensityUtil.dip2px(TripListActivity.this, 20);
            lin.addView(tv0, lp_tv0);

            TextView tv1 = new TextView(this);
            tv1.setText(getString(R.string.wait));
            tv1.setTextColor(ContextCompat.getColor(this, R.color.textWhite));
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams lp_tv1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv1.topMargin = DensityUtil.dip2px(TripListActivity.this, 5);
            lin.addView(tv1, lp_tv1);


            // Inserted at child index 1, after the drawer layout's first child, so it draws over
            // that child and before any later children; needs drawerLayout to be non-null.
            drawerLayout.addView(relProgress, 1, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void removeProgressView() {
        // The parent check leaves an unattached overlay alone; nulling the field lets the next
        // showProgressView rebuild it.
        if (relProgress != null && relProgress.getParent() != null) {
            ((ViewGroup) (relProgress.getParent()))
                    .removeView(relProgress);
            relProgress = null;
        }
    }

    public void setNavLogo(boolean isExist) {
        // true picks list_logo, false picks logo.
        navigationMiddleImage.setImageResource(isExist ? R.drawable.list_logo : R.drawable.logo);
    }

    public void addNoTripsView() {
        // Guard against adding the empty-state view twice; removeNoTripsView resets it.
        if (noFindTripsView == null) {
            tripBackgroundPre.setVisibility(View.INVISIBLE);
            tripBackground.setImageResource(R.drawable.trips_background);
            noFindTripsView = LayoutInflater.from(TripListActivity.this).inflate(R.layout.activity_no_trips, null);
            // Same index 1 placement as the progress overlay, over the drawer layout's first
            // child.
            drawerLayout.addView(noFindTripsView, 1, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            swiperefresh = (SwipeRefreshLayout) noFindTripsView.findViewById(R.id.swiperefresh);
            ButtonRectangle btnScanQRCode = (ButtonRectangle) noFindTripsView.findViewById(R.id.btn_scan_QR_code_trips);

            swiperefresh.setColorSchemeResources(R.color.dark_green, R.color.dark_green,
                    R.color.dark_green, R.color.dark_green);

            swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Two independent delays: the list refresh starts after 1 s and the spinner
                    // stops after 2 s, whether or not the refresh has finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tripListRecycleViewFragment.refreshView();
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swiperefresh.setRefreshing(false);

                        }
                    }, 2000);
                }
            });


            btnScanQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same request code as the drawer's scan button, so a successful scan also
                    // removes this view via onActivityResult.
                    ActivityUtils.nextForResult(TripListActivity.this, CaptureActivity.class, REQUEST_QRCODE);
                }
            });
        }
    }

    private void setTranslucentBackground() {
        // The overlay image view becomes a solid dark-green layer over the background.
        tripBackgroundPre.setVisibility(View.VISIBLE);
        tripBackgroundPre.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_green));
    }

    public void removeNoTripsView() {
        // Detaches from whatever parent holds the view, then nulls the field so addNoTripsView can
        // inflate a fresh one.
        if (noFindTripsView != null && noFindTripsView.getParent() != null) {
            ((ViewGroup) (noFindTripsView.getParent()))
                    .removeView(noFindTripsView);
            noFindTripsView = null;
        }
        setTranslucentBackground();
    }

    public synchronized void showTopProgress() {
        // Built once into frameLayout: a 22-unit spinner and a label, centred horizontally 45
        // units from the top; repeat calls are no-ops until removeTopProgress.
        if (topProgressView == null) {
            topProgressView = new RelativeLayout(TripListActivity.this);
            LinearLayout lin = new LinearLayout(TripListActivity.this);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            ImageView imgProgress = new ImageView(TripListActivity.this);
            imgProgress.setImageResource(R.drawable.landing);
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            imgProgress.startAnimation(rotateAnim);
            int imgSize = DensityUtil.dip2px(TripListActivity.this, 22);
            LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(imgSize, imgSize);
            lin.addView(imgProgress, lp_img);

            TextView tv = new TextView(TripListActivity.this);
            tv.setText(getString(R.string.fetching_stroke) + "......");
            tv.setTextColor(ContextCompat.getColor(this, R.color.textWhite));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv.leftMargin = DensityUtil.dip2px(TripListActivity.this, 10);
            lin.addView(tv, lp_tv);

            RelativeLayout.LayoutParams lp_lin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_lin.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            lp_lin.topMargin = DensityUtil.dip2px(TripListActivity.this, 45);
            topProgressView.addView(lin, lp_lin);
            FrameLayout.LayoutParams lp_ropProgress = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(topProgressView, lp_ropProgress);
        }
    }


    public synchronized void removeTopProgress() {
        if (topProgressView != null) {
            // The parent is frameLayout, where showTopProgress added the overlay.
            ViewGroup parent = (ViewGroup) topProgressView.getParent();
            parent.removeView(topProgressView);
            topProgressView = null;
        }
    }
}
