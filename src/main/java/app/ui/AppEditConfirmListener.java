package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.MainActivity;
import com.garverio.apps.autonotify.db.AppDatabase;

import app.dao.PackageData;
import app.dao.PackageDataDao;

/**
 * Validates the manual-entry popup and saves one PackageData row.
 */
public final class AppEditConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView packageNameView;
    public final TextView userIdView;
    public final TextView labelView;
    public final PopupWindow popup;

    public AppEditConfirmListener(
            MainActivity mainActivity,
            TextView textView,
            TextView textView2,
            TextView textView3,
            PopupWindow popupWindow
    ) {
        this.activity = mainActivity;
        this.packageNameView = textView;
        this.userIdView = textView2;
        this.labelView = textView3;
        this.popup = popupWindow;
    }

    // True when the text is empty or holds only whitespace code points
    private static boolean isBlank(String text) {
        int length = text.length();
        int offset = 0;
        while (offset < length) {
            int codePoint = text.codePointAt(offset);
            if (!Character.isWhitespace(codePoint)) {
                return false;
            }
            offset += Character.charCount(codePoint);
        }
        return true;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        TextView textView = this.packageNameView;
        TextView textView2 = this.userIdView;
        TextView textView3 = this.labelView;
        PopupWindow popupWindow = this.popup;

        String packageName = textView.getText().toString();

        int userId;
        // Empty, non-numeric or out-of-range text such as "abc" or "99999999999" falls back to -1,
        // which the check below rejects like any negative id.
        try {
            userId = Integer.parseInt(textView2.getText().toString());
        } catch (Exception e) {
            userId = -1;
        }

        // On error only a dialog is shown and the popup stays open, so the input can be corrected.
        if (userId < 0 || isBlank(packageName)) {
            Context context = mainActivity.context;

            new AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(R.string.enter_error_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            String s;

            // A blank label falls back to the package name; a non-blank label is stored as typed,
            // untrimmed.
            if (isBlank(textView3.getText().toString())) {
                s = packageName;
            } else {
                s = textView3.getText().toString();
            }

            PackageDataDao packageDao = AppDatabase.getInstance(mainActivity.context).packageDao();
            packageDao.insert(new PackageData(userId, packageName, s));

            // Dismissed only after the insert returns, so an exception from insert leaves the
            // popup open.
            popupWindow.dismiss();

            mainActivity.refreshAppList();
        }
    }
}
