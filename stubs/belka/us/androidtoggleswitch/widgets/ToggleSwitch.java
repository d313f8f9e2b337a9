// Stand-in for the AndroidToggleSwitch library's ToggleSwitch: a row of toggles of which one is checked.
// The labels come from android:entries (a string array) in the layout, else "1" and "2"; tapping an
// unchecked toggle checks it and tells the listener its position.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position);
    }

    /**
     * The checked and unchecked colours are fixed here, unlike the library's ToggleSwitch, which
     * takes its active and inactive background and text colours from layout attributes.
     */
    private static final int CHECKED_BACKGROUND = 0xFF2E7D32;
    private static final int CHECKED_TEXT = 0xFFFFFFFF;
    private static final int UNCHECKED_BACKGROUND = 0xFFE0E0E0;
    private static final int UNCHECKED_TEXT = 0xFF424242;

    private final List<TextView> toggles = new ArrayList<>();
    private int checkedPosition = -1;
    private OnToggleSwitchChangeListener listener;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        if (labels == null || labels.length == 0) {
            labels = new CharSequence[]{"1", "2"};
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView t = new TextView(context);
            t.setText(labels[i]);
            t.setGravity(Gravity.CENTER);
            t.setPadding(pad * 2, pad, pad * 2, pad);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != checkedPosition) {
                        setCheckedTogglePosition(position);
                        if (listener != null) {
                            listener.onToggleSwitchChangeListener(position);
                        }
                    }
                }
            });
            toggles.add(t);
            addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        refresh();
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < toggles.size(); i++) {
            boolean checked = i == checkedPosition;
            toggles.get(i).setBackgroundColor(checked ? CHECKED_BACKGROUND : UNCHECKED_BACKGROUND);
            toggles.get(i).setTextColor(checked ? CHECKED_TEXT : UNCHECKED_TEXT);
        }
    }
}
