// Stand-in for the app's customised copy of MaterialDesign's ButtonFlat: a borderless Button with the
// added setCanEnable (whether it takes clicks).
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonFlat extends Button {

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x00000000);
    }

    /** Enables or disables the button; a disabled one takes no clicks. */
    public void setCanEnable(boolean canEnable) {
        setEnabled(canEnable);
    }
}
