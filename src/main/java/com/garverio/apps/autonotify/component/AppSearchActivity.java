/*
 * Lets the user pick an installed app, per user profile, and returns the choice to the calling
 * activity. loadInstalledApps asks the shell for each profile's package list, keeps only installed
 * applications whose profile-and-uid key appears in that output, and hands them to a fresh
 * AppListAdapter. Typing in the search box filters that adapter. Tapping a row opens a popup whose
 * button sets RESULT_OK with packageName, userId and label, then finishes. Pulling the list down
 * repeats the whole load.
 */
package com.garverio.apps.autonotify.component;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garverio.apps.autonotify.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import app.shell.ShellCommand;
import app.shell.ShellTask;

import app.util.UserIdUtils;

import app.ui.AppListAdapter;

import app.dao.PackageData;

public class AppSearchActivity extends Activity {
    public EditText searchText;
    public ListView appListView;
    /**
     * Replaced on every load; the click and text listeners read this field when their events
     * arrive, so they use the latest adapter.
     */
    public AppListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_search);

        searchText = findViewById(R.id.appSearchText);
        appListView = findViewById(R.id.appListView);
        swipeRefresh= findViewById(R.id.swipeRefreshLayout);

        appListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position refers to the filtered rows on screen, so it is looked up in
            // filteredApps, not in the full list.
            PackageData packageData = (PackageData) adapter.filteredApps.get(position);

            View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_app, null);
            ((TextView) popupView.findViewById(R.id.appLabel)).setText(packageData.label);
            ((TextView) popupView.findViewById(R.id.appPackageName)).setText(packageData.packageName);
            ((TextView) popupView.findViewById(R.id.appUserIdDialog)).setText(String.valueOf(packageData.userId));

            final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popup.setElevation(10.0f);
            popup.setFocusable(true);
            popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            Button closeButton = popupView.findViewById(R.id.button);
            closeButton.setText(R.string.add);
            closeButton.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("packageName", packageData.packageName);
                intent.putExtra("userId", packageData.userId);
                intent.putExtra("label", packageData.label);
                // The result is set before finish so the caller receives these extras, and the
                // popup is dismissed before the activity closes.
                setResult(RESULT_OK, intent);
                popup.dismiss();
                finish();
            });
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refilters using the whole current text, not just the changed part.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        swipeRefresh.setOnRefreshListener(()-> {loadInstalledApps();});
        loadInstalledApps();
    }

    /**
     * Runs on the calling thread, shell commands included, and ends by replacing the adapter and
     * stopping the refresh spinner.
     */
    public final void loadInstalledApps() {
        UserManager userManager = (UserManager) getSystemService(USER_SERVICE);
        PackageManager pm = getPackageManager();
        ArrayList<Integer> profileIds = new ArrayList<>();
        for (UserHandle handle : userManager.getUserProfiles()) {
            int profileId = UserIdUtils.getIdForHandle(handle);
            // Profiles without a non-negative id are left out, so no shell command runs for them.
            if (profileId >= 0) {
                profileIds.add(profileId);
            }
        }

        // uid -> package name, as listed by the shell for every profile
        HashMap<Integer, String> packagesByUid = new HashMap<>();
        for (int userId : profileIds) {
            String[] command = {"pm list packages -U --user " + userId};
            ShellTask task = new ShellTask();
            task.commands.add(new ShellCommand(command));
            List<String> output = task.exec().output;
            // A profile whose command yields no output contributes no packages.
            if (output == null) {
                output = Collections.emptyList();
            }
            for (String line : output) {
                Matcher matcher = UserIdUtils.PACKAGE_LINE_PATTERN.matcher(line);
                // Group 1 is taken as the package name and group 2 as the uid key; lines that do
                // not match are skipped.
                if (matcher.find() && matcher.groupCount() > 0) {
                    String name = matcher.group(1);
                    packagesByUid.put(Integer.parseInt(matcher.group(2)), name);
                }
            }
        }

        List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_UNINSTALLED_PACKAGES);
        List<PackageData> packageDataList = new ArrayList<>();

        for (ApplicationInfo app : apps) {
            for (int userId : profileIds) {
                // Any exception in this block, including one from a label or icon lookup, just
                // skips this app for this profile.
                try {
                    // The key is the decimal digits of userId followed by those of uid: profile 10
                    // with uid 10123 gives 1010123, and profile 0 gives 10123. A result past int
                    // range throws NumberFormatException, which the catch swallows.
                    int combinedId = Integer.parseInt(userId + "" + app.uid);
                    // Only the key's presence matters; the package name stored for it is not
                    // compared with app.packageName.
                    if (packagesByUid.containsKey(combinedId)) {
                        PackageData packageData = new PackageData();
                        packageData.packageName = app.packageName;
                        packageData.userId = userId;
                        packageData.label = pm.getApplicationLabel(app).toString();
                        packageData.icon = pm.getApplicationIcon(app);
                        packageDataList.add(packageData);
                    }
                }
                catch (Exception ex) {}
            }
        }

        adapter = new AppListAdapter(this, packageDataList);
        appListView.setAdapter(adapter);
        // The hint shows how many app-and-profile pairs were found.
        searchText.setHint(getResources().getString(R.string.search_placeholder) + " (" + packageDataList.size() + " records)");
        // The list is rebuilt, so a pull's spinner stops.
        swipeRefresh.setRefreshing(false);
    }
}
