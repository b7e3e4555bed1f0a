package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.AppSearchActivity;
import com.garverio.apps.autonotify.component.MainActivity;

/**
 * Dispatches on action: 0 adds a blacklist entry, 1 clears the blacklist, 2 opens app search, and
 * any other value opens the manual app-entry popup.
 */
public final class MainActionClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActionClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        MainActivity mainActivity;

        if (action == 0) {
            mainActivity = activity;

            EditText editText = new EditText(mainActivity.context);
            editText.setHint(R.string.add_blacklist_hint);

            // A null negative listener just dismisses the dialog; only OK triggers the insert.
            new AlertDialog.Builder(mainActivity.context)
                    .setTitle(R.string.add_blacklist_title)
                    .setMessage(R.string.add_blacklist_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setView(editText)
                    .setPositiveButton(R.string.ok, new AddBlacklistDialogListener(mainActivity, editText))
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else if (action == 1) {
            mainActivity = activity;

            new AlertDialog.Builder(mainActivity.context)
                    .setTitle(R.string.clear_blacklist_title)
                    .setMessage(R.string.clear_blacklist_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.yes, new ClearBlacklistDialogListener(mainActivity))
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else if (action == 2) {
            mainActivity = activity;

            // The progress view is shown before the search starts and nothing here hides it again;
            // request code 1 tags the result.
            mainActivity.findViewById(R.id.progressAnimation).setVisibility(View.VISIBLE);

            mainActivity.startActivityForResult(new Intent(mainActivity.context, AppSearchActivity.class), 1);
        } else {
            mainActivity = activity;

            View view2 = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_app_edit, null);

            TextView appPackageName = view2.findViewById(R.id.appPackageName);
            TextView appUserIdDialog = view2.findViewById(R.id.appUserIdDialog);
            TextView appLabel = view2.findViewById(R.id.appLabel);

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            PopupWindow popup = new PopupWindow(view2, -1, -2);
            // -1 is opaque white.
            popup.setBackgroundDrawable(new ColorDrawable(-1));
            popup.setElevation(10f);
            // Focusable so the text fields inside the popup can take keyboard input.
            popup.setFocusable(true);
            // Gravity 17 is CENTER, with no offset.
            popup.showAtLocation(view2, 17, 0, 0);

            // The confirm button gets the three fields and the popup so it can read the input and
            // close the popup after a valid save.
            view2.findViewById(R.id.button).setOnClickListener(
                    new AppEditConfirmListener(
                            mainActivity,
                            appPackageName,
                            appUserIdDialog,
                            appLabel,
                            popup
                    )
            );
        }
    }
}
