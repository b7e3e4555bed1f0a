/*
 * Checks the database layer under Robolectric. The package table keeps one row per pair of first
 * field and package name, and a repeated pair replaces the row. The blacklist keeps one row per
 * word. A table already on disk with other columns makes the first DAO call fail.
 */
package com.garverio.apps.autonotify.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dao.BlacklistDao;
import app.dao.BlacklistRecord;
import app.dao.PackageData;
import app.dao.PackageDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private Context context;

    @Before
    public void setUp() {
        // Drops any instance an earlier test cached, so getInstance is asked to open the database
        // again.
        AppDatabase.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appRowsAreReplacedFoundAndDeleted() {
        PackageDataDao dao = AppDatabase.getInstance(context).packageDao();
        dao.insert(new PackageData(10, "org.chat", "Chat"));
        // Repeating 10 and org.chat replaces the first row, so the label becomes Chat Work; 0 with
        // the same name is a separate row, making two in all.
        dao.insert(new PackageData(10, "org.chat", "Chat Work"));
        dao.insert(new PackageData(0, "org.chat", "Chat"));
        assertEquals("Chat Work", dao.find(10, "org.chat").label);
        assertEquals(2, dao.getAll().size());
        assertNull(dao.find(11, "org.chat"));
        dao.deletePackage(10, "org.chat");
        assertNull(dao.find(10, "org.chat"));
        assertEquals("org.chat", dao.find(0, "org.chat").packageName);
    }

    @Test
    public void blacklistRowsAreListedCountedAndCleared() {
        BlacklistDao dao = AppDatabase.getInstance(context).blacklistDao();
        dao.insert(new BlacklistRecord("spam"));
        dao.insert(new BlacklistRecord("ads"));
        // The repeated spam adds no row, so the count is 2; getAll has no fixed order, so both
        // orders pass.
        dao.insert(new BlacklistRecord("spam"));
        assertEquals(2, dao.count());
        String all = dao.getAll().toString();
        assertTrue(all, all.equals("[spam, ads]") || all.equals("[ads, spam]"));
        dao.deleteAll();
        assertEquals(0, dao.count());
    }

    @Test
    public void differingTableFailsOnFirstUse() {
        // PackageData is created by hand with other columns before the app opens the file; the
        // first DAO call must then throw IllegalStateException with the expected and found schemas
        // in its message.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("auto_notify.db"), null);
        db.execSQL("CREATE TABLE PackageData (packageName TEXT NOT NULL, label TEXT, PRIMARY KEY(packageName))");
        db.close();
        try {
            AppDatabase.getInstance(context).packageDao().getAll();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Expected") && e.getMessage().contains("Found"));
        }
    }
}
