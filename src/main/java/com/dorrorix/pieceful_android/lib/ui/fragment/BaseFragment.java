/*
 * Gives app fragments a shared toolbar setup, a loading dialog and an HTTP client. Subclasses call
 * setupToolbar with a view from a layout holding the navigation IDs. Both left-side controls then
 * close the hosting activity. showLoadingDialog and dismissLoadingDialog share one lock and one
 * dialog field. onDestroy dismisses that dialog and clears the field.
 */
package com.dorrorix.pieceful_android.lib.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;

public class BaseFragment extends Fragment {

    /**
     * Toolbar view references stay null until setupToolbar runs. Any that the inflated layout
     * lacks stay null afterwards too.
     */
    protected ImageView navigationLeft;
    protected TextView navigationLeftTextView0, navigationLeftTextView1;
    protected Button navigationLeftButton;
    protected TextView navigationMiddle;
    protected Button navigationRightButton;
    protected ImageView navigationRight1, navigationRight0;

    /**
     * The single loading dialog this fragment owns. A fresh one is built whenever
     * showLoadingDialog finds none showing, and onDestroy sets this back to null.
     */
    protected Dialog mLoadingDialog;

    /**
     * Builds a new client on every call, bound to whatever getActivity returns at that moment.
     */
    public AsyncHttpClient getHttpClient() {
        return new AsyncHttpClient(getActivity());
    }

    protected void setBackgroundColor(View view) {
        view.setBackgroundResource(R.color.colorGrey);
    }

    /**
     * The view must contain navigation_left and navigation_left_button, because listeners are set
     * on both without a null check. The other lookups are stored as returned.
     */
    protected void setupToolbar(View view) {
        navigationLeft = (ImageView) view.findViewById(R.id.navigation_left);
        navigationLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // A BaseActivity host closes through its own finishActivity. Any other activity
                // gets a plain finish().
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).finishActivity();
                } else {
                    activity.finish();
                }
            }
        });

        navigationLeftTextView0 = (TextView) view.findViewById(R.id.navigation_left_textview0);
        navigationLeftTextView1 = (TextView) view.findViewById(R.id.navigation_left_textview1);

        navigationLeftButton = (Button) view.findViewById(R.id.navigation_left_button);
        // Same closing behaviour as the left icon, so either control works as a back action.
        navigationLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).finishActivity();
                } else {
                    activity.finish();
                }
            }
        });

        navigationMiddle = (TextView) view.findViewById(R.id.navigation_middle);
        navigationRightButton = (Button) view.findViewById(R.id.navigation_right_button);
        navigationRight1 = (ImageView) view.findViewById(R.id.navigation_right1);
        navigationRight0 = (ImageView) view.findViewById(R.id.navigation_right0);
    }

    /**
     * Synchronized on the fragment, the same lock dismissLoadingDialog uses, so the showing check
     * and the replacement cannot interleave with a dismiss.
     */
    public synchronized void showLoadingDialog() {
        // Does nothing while the fragment has no activity, since the dialog needs one as its
        // context.
        if (getActivity() != null) {
            try {
                // Returning here keeps repeated calls from stacking a second dialog over one
                // already visible.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    return;
                }
                mLoadingDialog = new Dialog(getActivity(), R.style.dialog_theme);
                mLoadingDialog.setContentView(R.layout.dialog_loading);
                // Gravity is written into the window's attribute object before show() so the
                // dialog content sits centred.
                WindowManager.LayoutParams attr = mLoadingDialog.getWindow().getAttributes();
                attr.gravity = Gravity.CENTER;
                // Outside touches do not close it, so it stays until dismissed or cancelled.
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void dismissLoadingDialog() {
        try {
            // Does nothing when no dialog was created or it is already hidden. The reference is
            // kept and replaced by the next show.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing and dropping the reference keeps the dialog, which was built on the activity,
        // from outliving this fragment.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
