/*
 * Checks MainActivity's screen under Robolectric: its opening state, the switch preference, adding
 * and clearing blacklist keywords, adding and removing apps, and the pull reload. Each test builds
 * a fresh activity after clearing the AppDatabase singleton, then reads the database directly to
 * confirm what was stored. The helpers click views or dialog buttons and then idle the main
 * looper, so posted work such as dialogs and toasts finishes before the assertions run.
 */
package com.garverio.apps.autonotify.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.dao.BlacklistRecord;
import app.dao.PackageData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private AppDatabase database;

    @Before
    public void setUp() {
        // Cleared before the activity is built, so the activity and the test fetch the instance
        // set up after this point.
        AppDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        database = AppDatabase.getInstance(activity);
    }

    private ListView list(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void opensWithSwitchListsButtonsAndHiddenProgress() {
        // No flag is stored yet, so the switch shows the default on.
        assertTrue(((Switch) activity.findViewById(R.id.enabledSwitch)).isChecked());
        for (int id : new int[] {R.id.testNotificationButton, R.id.searchAppButton, R.id.addAppButton,
                R.id.addBlacklistButton, R.id.clearBlacklistButton}) {
            assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
        }
        assertEquals(0, list(R.id.appList).getCount());
        assertEquals(0, list(R.id.blacklistList).getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressAnimation).getVisibility());
    }

    @Test
    public void switchStoresItsState() {
        click(R.id.enabledSwitch);
        // The read default is true, so false proves the click wrote the flag.
        assertFalse(activity.getSharedPreferences("auto_notify", 0).getBoolean("enabled", true));
    }

    @Test
    public void addsKeywordAndIgnoresBlankOne() {
        click(R.id.addBlacklistButton);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("  ");
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Two spaces count as blank, so nothing is stored.
        assertEquals(0, database.blacklistDao().count());

        click(R.id.addBlacklistButton);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("promo");
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.add_blacklist_success), ShadowToast.getTextOfLatestToast());
        assertEquals("promo", list(R.id.blacklistList).getItemAtPosition(0).toString());
        assertEquals(1, database.blacklistDao().count());
    }

    @Test
    public void clearsKeywords() {
        database.blacklistDao().insert(new BlacklistRecord("promo"));
        // The insert bypassed the activity, so its list is reloaded by hand before clearing.
        activity.refreshBlacklist();
        click(R.id.clearBlacklistButton);
        // Clearing waits for the confirmation's positive button.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, database.blacklistDao().count());
        assertEquals(0, list(R.id.blacklistList).getCount());
    }

    private void fillAppEdit(String packageName, String userId, String label) {
        click(R.id.addAppButton);
        // The latest popup is the one the add-app button opened just before.
        View popup = latestPopup();
        ((TextView) popup.findViewById(R.id.appPackageName)).setText(packageName);
        ((TextView) popup.findViewById(R.id.appUserIdDialog)).setText(userId);
        ((TextView) popup.findViewById(R.id.appLabel)).setText(label);
        popup.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsAppByHand() {
        fillAppEdit("com.example.chat", "10", "");
        // With a blank label the package name is stored as the label, and the row shows it with
        // user id 10 in parentheses.
        assertEquals("com.example.chat", database.packageDao().find(10, "com.example.chat").label);
        assertEquals("com.example.chat (10)", list(R.id.appList).getItemAtPosition(0).toString());
    }

    @Test
    public void badUserIdOrBlankPackageShowsErrorAndStoresNothing() {
        // A non-numeric user id, x, brings up an error dialog titled with the error string.
        fillAppEdit("com.example.chat", "x", "Chat");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error), shadowOf(error).getTitle().toString());
        error.dismiss();
        // A blank package name is refused the same way, and the check below finds that neither
        // attempt stored a row.
        fillAppEdit(" ", "0", "Chat");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(database.packageDao().getAll().isEmpty());
    }

    @Test
    public void removesApp() {
        database.packageDao().insert(new PackageData(0, "com.example.chat", "Chat"));
        activity.refreshAppList();
        ListView apps = list(R.id.appList);
        // The row view built from the adapter lets performItemClick reach PackageItemHandler.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Chat", ((TextView) popup.getContentView().findViewById(R.id.appLabel)).getText().toString());
        popup.getContentView().findViewById(R.id.button).performClick();
        // The popup's button leads to a confirmation whose positive button removes the row, closes
        // the popup and reloads the list.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(database.packageDao().find(0, "com.example.chat"));
        assertFalse(popup.isShowing());
        assertEquals(0, apps.getCount());
    }

    @Test
    public void pullShowsRowsStoredMeanwhile() {
        // These rows are stored behind the activity's back, so only a pull can bring them into the
        // lists.
        database.packageDao().insert(new PackageData(0, "com.example.chat", "Chat"));
        database.blacklistDao().insert(new BlacklistRecord("promo"));
        for (int id : new int[] {R.id.appSwipeRefresh, R.id.blacklistSwipeRefresh}) {
            SwipeRefreshLayout swipe = activity.findViewById(id);
            swipe.setRefreshing(true);
            // Called through the private listener field, since SwipeRefreshLayout has no public
            // pull trigger.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            assertFalse(swipe.isRefreshing());
        }
        assertEquals(1, list(R.id.appList).getCount());
        assertEquals(1, list(R.id.blacklistList).getCount());
    }
}
