/*
 * Styles the status bar of an activity's window: one method sets its color, the other asks for
 * dark icons.
 */
package com.lingmao.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints the status bar.
 */
public class StatusBarUtil {

    /**
     * Paints the status bar in color, darkened by statusBarAlpha out of 255 (0 leaves it as given).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent status bar off and system-bar
        // backgrounds drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Each channel keeps 1 - alpha/255 and is rounded. Alpha 128 keeps about 0.498, so red 200
        // becomes 100, and alpha 255 gives black. The color's own alpha is dropped.
        float kept = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * kept + 0.5),
                (int) (Color.green(color) * kept + 0.5), (int) (Color.blue(color) * kept + 0.5)));
    }

    /**
     * Turns the status bar's icons dark.
     */
    public static void setLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The OR keeps the flags already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
