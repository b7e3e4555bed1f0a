/*
 * Validates and saves the manual app-entry form shown in a popup. It reads the package name, user
 * id and label fields and shows an alert for bad input, leaving the popup open so the fields can
 * be corrected. Valid input is inserted as a package record, then the popup is closed and the app
 * list reloaded.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.MainActivity;
import com.garverio.apps.autonotify.db.AppDatabase;

import app.dao.PackageData;

public final class AppEditConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView packageNameView;
    public final TextView userIdView;
    public final TextView labelView;
    public final PopupWindow popup;

    public AppEditConfirmListener(
            MainActivity mainActivity,
            TextView packageNameView,
            TextView userIdView,
            TextView labelView,
            PopupWindow popup
    ) {
        this.activity = mainActivity;
        this.packageNameView = packageNameView;
        this.userIdView = userIdView;
        this.labelView = labelView;
        this.popup = popup;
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
            // Advancing by charCount steps over both halves of a surrogate pair, so each
            // supplementary character is tested once.
            offset += Character.charCount(codePoint);
        }
        return true;
    }

    public final void onClick(View view) {
        String packageName = packageNameView.getText().toString();

        int userId;
        try {
            // Any parse failure, such as an empty field or "12a", becomes -1 and so falls into the
            // error branch below; "0" is accepted.
            userId = Integer.parseInt(userIdView.getText().toString());
        } catch (Exception e) {
            userId = -1;
        }

        // Negative ids, whether typed like "-3" or produced by a failed parse, show the same error
        // dialog as a blank package name.
        if (userId < 0 || isBlank(packageName)) {
            new AlertDialog.Builder(activity.context)
                    .setTitle(R.string.error)
                    .setMessage(R.string.enter_error_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            String label;

            // An empty or whitespace-only label falls back to the package name, so "com.example.x"
            // with no label is stored with that name as its label.
            if (isBlank(labelView.getText().toString())) {
                label = packageName;
            } else {
                // A non-blank label is stored as typed, without trimming.
                label = labelView.getText().toString();
            }

            // The insert runs before dismiss and refresh, so the reloaded list can already contain
            // the new record.
            AppDatabase.getInstance(activity.context).packageDao().insert(new PackageData(userId, packageName, label));

            popup.dismiss();

            activity.refreshAppList();
        }
    }
}
