// Stand-in for the app's bundled ZXing scanner screen (com.google.zxing.activity.CaptureActivity). The
// camera is a device and is not rebuilt: the text the camera would read is typed into a field instead.
// As the scanner did for its callers (they only act on RESULT_OK), the share code read (the text itself,
// or the part after "/sharecode/" of a share link) is looked up with TripApi.getTripByShareCode(.., true),
// which stores and syncs the trip; once found the code is kept in the share-code table and the screen
// ends with RESULT_OK.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.common.DBAppSetting.SharecodeTools;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;

public class CaptureActivity extends Activity implements BaseApi.ApiHandle {
    private static final String SHARE_PATH = "/sharecode/";

    private EditText input;
    private Button okButton;
    private TextView message;
    private String shareCode;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView prompt = new TextView(this);
        prompt.setText("扫描二维码：请输入二维码内容（分享码或分享链接）");
        prompt.setTextColor(0xFF212121);
        root.addView(prompt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        input.setHint("share code");
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        okButton = new Button(this);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanned(input.getText().toString());
            }
        });
        root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        message = new TextView(this);
        message.setTextColor(0xFFC62828);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    /** Handles one decoded text, as the camera would deliver it. */
    void onScanned(String text) {
        String code = shareCodeOf(text);
        if (TextUtils.isEmpty(code)) {
            message.setText("无效的二维码");
            return;
        }
        shareCode = code;
        message.setText("");
        okButton.setEnabled(false);
        AsyncHttpClient httpClient = new AsyncHttpClient(this);
        TripApi.getInstance().getTripByShareCode(httpClient, this, code, true);
    }

    /** The share code in a scanned text: the part after "/sharecode/" of a link, else the text itself. */
    static String shareCodeOf(String text) {
        if (text == null) {
            return null;
        }
        String code = text.trim();
        int at = code.indexOf(SHARE_PATH);
        if (at >= 0) {
            code = code.substring(at + SHARE_PATH.length());
            int end = code.length();
            for (char c : new char[]{'/', '?', '#'}) {
                int i = code.indexOf(c);
                if (i >= 0 && i < end) {
                    end = i;
                }
            }
            code = code.substring(0, end);
        }
        return code;
    }

    @Override
    public void success(int statusCode, Object obj) {
        if (destroyed) {
            return;
        }
        if (obj != null) {
            SharecodeTools.getInstance(getApplicationContext()).getSharecodeDao().insert(shareCode);
            setResult(RESULT_OK);
            finish();
        } else {
            message.setText("未找到该二维码对应的行程");
            okButton.setEnabled(true);
        }
    }

    @Override
    public void loadFinish() {
        if (!destroyed && !isFinishing()) {
            okButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
