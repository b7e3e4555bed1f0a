package app.ui;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps the activity and index exactly as passed; both are final.
 */
public final class ActivityHolder implements SwipeRefreshLayout.f_2 {
    public final Activity activity;
    public final int index;

    public ActivityHolder(Activity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
