/*
 * Builds the main screen on create. It registers the notification channel, binds the enable switch
 * to the auto_notify preferences, wires the buttons, pull layouts and app rows to their listeners,
 * and then loads both lists. Each list is rebuilt from AppDatabase on every refresh, not updated
 * in place, so code that changes stored rows calls refreshAppList or refreshBlacklist afterwards.
 * A finished app search comes back through onActivityResult, and tapping an app row opens a popup
 * whose delete path ends in DeleteConfirmListener.
 */
package com.garverio.apps.autonotify.component;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.db.AppDatabase;

import java.util.ArrayList;

import app.dao.PackageData;
import app.ui.ActivityHolder;
import app.ui.DeleteAppClickListener;
import app.ui.EnabledSwitchListener;
import app.ui.MainActionClickListener;
import app.ui.TestNotificationClickListener;

/**
 * The launcher screen: the enable switch, the chosen apps and the blacklist keywords, each list
 * reloaded from AppDatabase.
 */
public class MainActivity extends Activity {
    /**
     * Set to this in onCreate and used for AppDatabase lookups by the activity and its nested
     * listeners, so it is null before onCreate.
     */
    public MainActivity context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);

        // Runs on every create with the same resource ids, so a recreated activity registers the
        // same channel again rather than adding another.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                getString(R.string.channel_id), getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH));

        // Private preference file, handed as the same instance to the switch listener and the test
        // notification button.
        SharedPreferences preferences = getSharedPreferences("auto_notify", MODE_PRIVATE);
        Switch enabledSwitch = findViewById(R.id.enabledSwitch);
        // An unset flag counts as on, as the listener service and the test button read it.
        enabledSwitch.setChecked(preferences.getBoolean("enabled", true));
        // Toggling off stores false under enabled, as MainActivityTest checks.
        enabledSwitch.setOnCheckedChangeListener(new EnabledSwitchListener(preferences));

        findViewById(R.id.testNotificationButton).setOnClickListener(new TestNotificationClickListener(this, preferences));
        // The int picks the shared listener's action. Code 2 is the search: it shows the progress
        // animation and starts an activity for result with request code 1, which onActivityResult
        // handles.
        findViewById(R.id.searchAppButton).setOnClickListener(new MainActionClickListener(this, 2));
        // Code 3 opens the popup for entering an app by hand; 0 asks for a blacklist keyword, and
        // 1 clears the blacklist after confirmation.
        findViewById(R.id.addAppButton).setOnClickListener(new MainActionClickListener(this, 3));
        findViewById(R.id.addBlacklistButton).setOnClickListener(new MainActionClickListener(this, 0));
        findViewById(R.id.clearBlacklistButton).setOnClickListener(new MainActionClickListener(this, 1));

        ((SwipeRefreshLayout) findViewById(R.id.appSwipeRefresh)).setOnRefreshListener(new ActivityHolder(this, 0));
        ((SwipeRefreshLayout) findViewById(R.id.blacklistSwipeRefresh)).setOnRefreshListener(new ActivityHolder(this, 1));
        ((ListView) findViewById(R.id.appList)).setOnItemClickListener(new PackageItemHandler(this));

        refreshAppList();
        refreshBlacklist();
    }

    public final void refreshAppList() {
        // getAll returns its rows directly on the calling thread, and they replace the adapter
        // wholesale.
        showList(R.id.appList, R.id.appSwipeRefresh, AppDatabase.getInstance(context).packageDao().getAll());
    }

    public final void refreshBlacklist() {
        showList(R.id.blacklistList, R.id.blacklistSwipeRefresh, AppDatabase.getInstance(context).blacklistDao().getAll());
    }

    // Rows show each item's toString; the pull spinner stops once the list is reloaded.
    private void showList(int listId, int swipeId, ArrayList items) {
        ((ListView) findViewById(listId)).setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, items));
        ((SwipeRefreshLayout) findViewById(swipeId)).setRefreshing(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shown by the search button; hidden whatever the search returned.
        findViewById(R.id.progressAnimation).setVisibility(View.GONE);
        // Only the search's request code 1 with RESULT_OK stores anything; a cancelled search,
        // whose data may be null, is skipped before data is read.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A missing userId extra stores user 0; the row then reads like Mail (0), as
            // AppSearchTest expects.
            AppDatabase.getInstance(context).packageDao().insert(new PackageData(
                    data.getIntExtra("userId", 0), data.getStringExtra("packageName"), data.getStringExtra("label")));
            refreshAppList();
        }
    }

    /**
     * Opens a popup with the tapped app's details, whose button asks to delete it.
     */
    public static final class PackageItemHandler implements AdapterView.OnItemClickListener {
        /**
         * Read by DeleteConfirmListener to reach the database context and reload the list.
         */
        public final MainActivity activity;

        public PackageItemHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter holds the PackageData rows from getAll, so this cast holds for this
            // list.
            PackageData app = (PackageData) parent.getItemAtPosition(position);

            View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_app, null);
            ((TextView) popupView.findViewById(R.id.appLabel)).setText(app.label);
            ((TextView) popupView.findViewById(R.id.appPackageName)).setText(app.packageName);
            ((TextView) popupView.findViewById(R.id.appUserIdDialog)).setText(String.valueOf(app.userId));

            PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popup.setElevation(10f);
            // Focusable so the popup takes key focus from the activity while it is shown.
            popup.setFocusable(true);
            popup.showAtLocation(view, Gravity.CENTER, 0, 0);

            // The handler, the row and the popup go along so the later delete can reach the
            // activity and close this same popup.
            popupView.findViewById(R.id.button).setOnClickListener(new DeleteAppClickListener(this, app, popup));
        }

        /**
         * Yes of the delete confirmation: removes the app, closes its popup and reloads the list.
         */
        public static final class DeleteConfirmListener implements DialogInterface.OnClickListener {
            public final PackageItemHandler handler;
            public final PackageData app;
            public final PopupWindow popup;

            public DeleteConfirmListener(PackageItemHandler handler, PackageData app, PopupWindow popup) {
                this.handler = handler;
                this.app = app;
                this.popup = popup;
            }

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                MainActivity mainActivity = handler.activity;
                // The row is matched on user id and package name together, both taken from the
                // tapped row.
                AppDatabase.getInstance(mainActivity.context).packageDao().deletePackage(app.userId, app.packageName);
                popup.dismiss();
                // Reloaded after the delete so the row drops out; MainActivityTest expects zero
                // rows and a closed popup.
                mainActivity.refreshAppList();
            }
        }
    }
}
