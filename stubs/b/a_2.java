// Stand-in for the shrunk name of Room's utility functions (database builder, cursor and query helpers) and Kotlin's uninitialized-value marker.
package b;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;

import c0.m_2;
import c0.o_2;

import com.garverio.apps.autonotify.db.AppDatabase;

public class a_2 {
    public static final Object B = new Object();

    public static m_2.a_2 h(Context context) {
        return new m_2.a_2(context, AppDatabase.class, "auto_notify.db");
    }

    /**
     * Tries the name only as given; Room's helper also tries it in backticks before throwing.
     */
    public static int i(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }

    public static Cursor k(m_2 database, o_2 query) {
        database.a();
        return database.f().q().a.rawQueryWithFactory((db, driver, table, program) -> {
            for (int i = 0; i < query.b.length; i++) {
                DatabaseUtils.bindObjectToProgram(program, i + 1, query.b[i]);
            }
            return new SQLiteCursor(driver, table, program);
        }, query.a, null, null);
    }
}
