/*
 * Measures the soft keyboard's height with an invisible popup that has zero width, is as tall as
 * the activity's root view and is resized when the keyboard opens. A layout listener sets the
 * height to the popup's height minus its visible display frame. start shows the popup once the
 * root view is attached, and close dismisses it. Without the "keyboardheight" layout nothing is
 * shown and the height reads 0.
 */
package com.solvelix.wordchums;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

class KeyboardHeightWindow extends PopupWindow {

    private View parentView;
    private int keyboardHeight;
    /**
     * False when the layout resource is missing, which makes close and start do nothing and
     * getKeyboardHeight return 0.
     */
    private boolean ready;

    @SuppressLint("InflateParams")
    public KeyboardHeightWindow(final Activity activity) {
        super(activity);
        Context context = activity.getApplicationContext();
        String packageName = context.getPackageName();
        Resources resources = context.getResources();

        int resource_id = resources.getIdentifier("keyboardheight", "layout", packageName);
        if (resource_id != 0) {
            LayoutInflater inflator = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflator.inflate(resource_id, null, false);
            setContentView(popupView);
            // ADJUST_RESIZE with INPUT_METHOD_NEEDED lets the keyboard shrink the popup's visible
            // frame, which the listener measures.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setInputMethodMode(INPUT_METHOD_NEEDED);
            parentView = activity.getWindow().getDecorView().getRootView();
            setWidth(0);
            setHeight(parentView.getHeight());
            popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

                @Override
                public void onGlobalLayout() {
                    if (popupView != null) {
                        Rect r = new Rect();
                        popupView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = popupView.getHeight();
                        // Example: a popup height of 2000 with a visible frame from 0 to 1200
                        // gives 2000 - 1200 = 800.
                        keyboardHeight = screenHeight - (r.bottom - r.top);
                        Point size = new Point();
                        activity.getWindowManager().getDefaultDisplay().getSize(size);
                    }
                }
            });

            ready = true;
        }
        else {
            ready = false;
        }
    }

    public void close() {
        if(ready) dismiss();
    }

    public int getKeyboardHeight() {
        return ready ? keyboardHeight : 0;
    }

    public void start() {
        if (ready && !isShowing()) {
            // showAtLocation needs an attached window, so before the root view has a token the
            // call is skipped and start can be tried again later.
            if (parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

}
