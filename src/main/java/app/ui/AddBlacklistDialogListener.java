/*
 * Handles the OK button of the add-keyword dialog. A non-blank entry is stored as a new blacklist
 * record, a toast confirms it, and the shown blacklist is reloaded.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.MainActivity;
import com.garverio.apps.autonotify.db.AppDatabase;

import app.dao.BlacklistRecord;

public final class AddBlacklistDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText input;

    public AddBlacklistDialogListener(MainActivity mainActivity, EditText editText) {
        this.activity = mainActivity;
        this.input = editText;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The keyword is stored untrimmed, so "  spam " keeps its spaces; trimming only decides
        // whether anything was typed.
        String keyword = input.getText().toString();

        // A blank or whitespace-only entry closes the dialog silently, with no insert, toast or
        // refresh.
        if (!keyword.trim().isEmpty()) {
            AppDatabase.getInstance(activity.context).blacklistDao().insert(new BlacklistRecord(keyword));
            Toast.makeText(activity.context, R.string.add_blacklist_success, Toast.LENGTH_SHORT).show();
            activity.refreshBlacklist();
        }
    }
}
