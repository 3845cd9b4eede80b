package org.cocos2dx.lib;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for the engine's edit box (plain): a RelativeLayout in the activity's frame holding the
 * text field and the button layout, in the private fields that tzUtils reads by reflection.
 */
public class Cocos2dxEditBox {
    private static Cocos2dxEditBox sThis = null;

    private RelativeLayout mButtonLayout;

    public Cocos2dxEditBox(Context context, FrameLayout frameLayout) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(new EditText(context), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mButtonLayout = new RelativeLayout(context);
        layout.addView(mButtonLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        sThis = this;
    }
}
