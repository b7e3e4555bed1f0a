/*
 * Drives the app search end to end under Robolectric. Fake packages are installed, the search
 * starts from MainActivity, an app is picked, and the test checks that it is stored and listed. A
 * second test covers filtering by typed text and the pull reload. Each test starts with the
 * AppDatabase static instance cleared.
 */
package com.garverio.apps.autonotify.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garverio.apps.autonotify.R;
import com.garverio.apps.autonotify.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.dao.PackageData;
import app.ui.AppListAdapter;

/**
 * The shell listing comes from stubs/bin/pm, which prints the apps of src/test/resources/packages.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {
    @Before
    public void setUp() {
        // Cleared so the activity built below does not reuse the instance an earlier test left in
        // this static field.
        AppDatabase.instance = null;
        install("com.example.chat", "Chat", 10123);
        install("org.example.mail", "Mail", 10124);
        // Installed, but the search expects only two rows, so this app is expected not to come
        // from the stubbed listing.
        install("org.example.unlisted", "Unlisted", 10999);
    }

    private static void install(String packageName, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Linear scan by package name that returns -1 when no row matches.
     */
    private static int positionOf(ListView list, String packageName) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((PackageData) list.getItemAtPosition(i)).packageName.equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void searchButtonAddsTheChosenApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchAppButton).performClick();
        // The progress animation shows while the search is open; onActivityResult hides it later.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressAnimation).getVisibility());
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);

        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class, started.intent).setup().get();
        assertEquals(2, search.appListView.getCount());
        assertTrue(search.searchText.getHint().toString().endsWith("(2 records)"));
        int position = positionOf(search.appListView, "org.example.mail");
        // performItemClick needs a row view, built here from the adapter, to fire the item
        // listener.
        search.appListView.performItemClick(search.appListView.getAdapter().getView(position, null, search.appListView), position, 0);
        Button add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button);
        assertEquals(main.getString(R.string.add), add.getText().toString());
        add.performClick();
        assertTrue(search.isFinishing());

        // Robolectric does not deliver results on its own, so the search's result intent is handed
        // to MainActivity here.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("Mail", AppDatabase.getInstance(main).packageDao().find(0, "org.example.mail").label);
        // The row shows the label with the user id in parentheses.
        assertEquals("Mail (0)", ((ListView) main.findViewById(R.id.appList)).getItemAtPosition(0).toString());
        assertEquals(View.GONE, main.findViewById(R.id.progressAnimation).getVisibility());
    }

    @Test
    public void typingFiltersAndPullReloads() throws InterruptedException {
        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        // The worker's filtering leaves the shown rows alone until the results are published.
        ((AppListAdapter.AppFilter) search.adapter.getFilter()).performFiltering("mail");
        assertEquals(2, search.adapter.getCount());
        search.searchText.setText("MAIL");
        // The filter runs on its own thread and publishes on the main looper.
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds, idling the main looper each round so the published results
        // reach the list.
        while (search.appListView.getCount() != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, search.appListView.getCount());
        // Uppercase MAIL still finds org.example.mail, so matching ignores case.
        assertEquals(0, positionOf(search.appListView, "org.example.mail"));

        search.swipeRefresh.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire a pull, so its private listener field is
        // invoked directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(search.swipeRefresh, "mListener").onRefresh();
        // The pull reloads the full listing, back to two rows, and stops the spinner.
        assertEquals(2, search.appListView.getCount());
        assertFalse(search.swipeRefresh.isRefreshing());
    }
}
