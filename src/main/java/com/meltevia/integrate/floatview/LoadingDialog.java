/*
 * Full-screen, non-cancelable loading dialog with no background dim that hides the system bars
 * while shown. When constructed with an Activity, it registers a lifecycle callback through
 * ActivityUtils. When that Activity is destroyed, the callback dismisses the dialog if it is still
 * showing and unregisters itself, so the dialog window does not outlive its Activity.
 */
package com.meltevia.integrate.floatview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltevia.integrate.util.ActivityUtils;
import com.renlara.sdk.common.util.ResourceUtils;

public class LoadingDialog extends Dialog {

    /**
     * Public so callers can reach it. It is registered only when the constructor's context is an
     * Activity; for other contexts it is created but never attached.
     */
    public ActivityUtils.ActivityLifecycleCallbacks lifecycleCallbacks;

    public LoadingDialog(Context context) {
        // The theme is looked up by resource name at runtime rather than through a generated R id.
        super(context, ResourceUtils.getStyleId("Dialog_Fullscreen"));
        lifecycleCallbacks = new ActivityUtils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                if (isShowing()) {
                    dismiss();
                }
                // Unregistration is keyed by the activity, so it runs on every destroy whether or
                // not the dialog was showing.
                ActivityUtils.removeActivityLifecycleCallbacks(activity);
            }
        };
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityUtils.addActivityLifecycleCallbacks(activity, lifecycleCallbacks);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false, the back key and outside touches do not close it; only dismiss(),
        // called directly or by the destroy callback, does.
        setCancelable(false);
        setContentView(ResourceUtils.getLayoutId(getContext(), "qq_dialog_loading"));
    }

    @Override
    public void show() {
        // If there is no window, show() does nothing at all, so the dialog is never displayed.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            // dimAmount 0 leaves the content behind the full-size dialog undimmed; size and dim
            // are set before super.show() so the first display uses them.
            lp.dimAmount = 0;
            window.setAttributes(lp);
            super.show();
            // immersive full screen
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sticky immersive mode hides the status and navigation bars; a swipe reveals them
            // briefly and they hide again, while layout continues as if the bars were absent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
