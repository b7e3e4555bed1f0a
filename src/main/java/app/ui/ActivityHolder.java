/*
 * Routes a pull-to-refresh gesture to the hosting screen, and the index stored at construction
 * picks which of its two lists gets reloaded.
 */
package app.ui;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garverio.apps.autonotify.component.MainActivity;

public final class ActivityHolder implements SwipeRefreshLayout.OnRefreshListener {
    public final Activity activity;
    /**
     * Set by whoever creates the holder; only the value 0 is singled out, and every other value
     * means the blacklist.
     */
    public final int index;

    public ActivityHolder(Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // Index 0 reloads the app list, any other the blacklist; reloading stops the spinner.
    @Override
    public final void onRefresh() {
        // The cast throws ClassCastException when the stored Activity is not a MainActivity, and
        // the constructor does not check this.
        MainActivity mainActivity = (MainActivity) activity;
        if (index == 0) {
            mainActivity.refreshAppList();
        } else {
            mainActivity.refreshBlacklist();
        }
    }
}
