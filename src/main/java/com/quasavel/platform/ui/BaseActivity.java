/*
 * Base for activities that keeps each instance in the app-wide ActivityStack from onCreate to
 * onDestroy and turns swipe-back off by default. It also tracks whether the activity is between
 * onResume and onStop, so toasts appear only while it is visible.
 */
package com.quasavel.platform.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.quasavel.platform.apply.ActivityStack;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {
    /**
     * Starts true, so showToast stays silent until the first onResume.
     */
    protected boolean stopped = true;

    public final void showToast(String msg) {
        if (!stopped) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        stopped = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }
}
