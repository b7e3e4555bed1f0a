/*
 * Dispatches the main screen's action buttons by the code given at construction. Code 0 asks for a
 * keyword to blacklist, 1 asks before clearing the blacklist, and 2 opens the app search screen.
 * Any other code opens a popup form for entering an app by hand. Every click builds a fresh dialog
 * or popup and wires it to a listener that does the actual work once the user confirms.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.AppSearchActivity;
import com.garverio.apps.autonotify.component.MainActivity;

public final class MainActionClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branches; every other value, negatives included, falls
     * through to the manual-entry popup.
     */
    public final int action;
    public final MainActivity activity;

    public MainActionClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        if (action == 0) {
            // A new field is made on each click and passed to the add listener, which reads its
            // text only when OK is pressed.
            EditText editText = new EditText(activity.context);
            editText.setHint(R.string.add_blacklist_hint);

            new AlertDialog.Builder(activity.context)
                    .setTitle(R.string.add_blacklist_title)
                    .setMessage(R.string.add_blacklist_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setView(editText)
                    .setPositiveButton(R.string.ok, new AddBlacklistDialogListener(activity, editText))
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else if (action == 1) {
            new AlertDialog.Builder(activity.context)
                    .setTitle(R.string.clear_blacklist_title)
                    .setMessage(R.string.clear_blacklist_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.yes, new ClearBlacklistDialogListener(activity))
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else if (action == 2) {
            // The progress animation is shown before the search screen starts, and nothing in this
            // listener hides it again.
            activity.findViewById(R.id.progressAnimation).setVisibility(View.VISIBLE);

            // Request code 1 comes back with the search result, so the activity can recognise
            // which request it answers.
            activity.startActivityForResult(new Intent(activity.context, AppSearchActivity.class), 1);
        } else {
            View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_app_edit, null);

            TextView appPackageName = popupView.findViewById(R.id.appPackageName);
            TextView appUserIdDialog = popupView.findViewById(R.id.appUserIdDialog);
            TextView appLabel = popupView.findViewById(R.id.appLabel);

            // Full screen width and content height. Making it focusable lets its text fields take
            // keyboard input.
            PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popup.setElevation(10f);
            popup.setFocusable(true);
            popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            // The confirm listener receives the popup so it can dismiss it only after a successful
            // save.
            popupView.findViewById(R.id.button).setOnClickListener(
                    new AppEditConfirmListener(
                            activity,
                            appPackageName,
                            appUserIdDialog,
                            appLabel,
                            popup
                    )
            );
        }
    }
}
