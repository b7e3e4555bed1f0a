/*
 * Handles the delete button in an app's popup by asking for confirmation first. Only a "yes" hands
 * the record and popup to the owner's delete-confirm listener; "no" just closes the alert and
 * leaves the popup open.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.component.MainActivity;

import app.dao.PackageData;

public final class DeleteAppClickListener implements View.OnClickListener {
    public final MainActivity.PackageItemHandler owner;
    public final PackageData app;
    public final PopupWindow popup;

    public DeleteAppClickListener(MainActivity.PackageItemHandler owner, PackageData app, PopupWindow popup) {
        this.owner = owner;
        this.app = app;
        this.popup = popup;
    }

    public final void onClick(View view) {
        // The alert is built on the owner's activity context, so that activity must still be alive
        // when the button is pressed.
        new AlertDialog.Builder(owner.activity.context)
                .setTitle(R.string.confirm)
                .setMessage(R.string.confirm_delete)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.yes, new MainActivity.PackageItemHandler.DeleteConfirmListener(owner, app, popup))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
