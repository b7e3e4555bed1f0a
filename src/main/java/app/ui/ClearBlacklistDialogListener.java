/*
 * Runs when the user confirms clearing the blacklist. Every blacklist record is deleted, a toast
 * confirms it, and the shown blacklist is reloaded.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.MainActivity;
import com.garverio.apps.autonotify.db.AppDatabase;

public final class ClearBlacklistDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ClearBlacklistDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The delete finishes before the refresh, so the reload sees an empty table.
        AppDatabase.getInstance(activity.context).blacklistDao().deleteAll();

        Toast.makeText(activity.context, R.string.clear_blacklist_success, Toast.LENGTH_SHORT).show();

        activity.refreshBlacklist();
    }
}
