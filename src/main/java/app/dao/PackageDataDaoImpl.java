/*
 * Stores and looks up PackageData rows, keyed by package name and user id, through a database
 * handle. Inserts and deletes run a prepared statement between calls on database, with the closing
 * call in finally. Reads build a query, copy the name, user id and label columns into PackageData
 * objects, and close the cursor and release the query in finally. The binding order is the same
 * everywhere: package name is parameter 1 and user id is parameter 2.
 */
package app.dao;

import android.database.Cursor;

import c0.m_2;
import c0.o_2;

import com.garverio.apps.autonotify.db.AppDatabase;

import f0.f_2;

import java.util.ArrayList;

public final class PackageDataDaoImpl implements PackageDataDao {
    public final m_2 database;

    public final PackageDataInsertionAdapter insertAdapter;

    public final DeletePackageDataQuery deleteStatement;

    public PackageDataDaoImpl(AppDatabase _database) {
        this.database = _database;
        this.insertAdapter = new PackageDataInsertionAdapter(_database);
        new PackageDataDeletionAdapter(_database);
        this.deleteStatement = new DeletePackageDataQuery(_database);
    }

    /**
     * Each column index is looked up once by name before the loop. NULL name or label columns are
     * kept as null fields, and the list is sized from the cursor's row count.
     */
    @Override
    public final ArrayList getAll() {
        final String sql = "SELECT * FROM PackageData";
        final o_2 statement = o_2.t(0, sql);
        this.database.b();
        final Cursor query = b.a_2.k(this.database, statement);
        try {
            final int cursorIndexOfPackageName = b.a_2.i(query, "packageName");
            final int cursorIndexOfUserId = b.a_2.i(query, "userId");
            final int cursorIndexOfLabel = b.a_2.i(query, "label");
            final ArrayList result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final PackageData item = new PackageData();
                if (query.isNull(cursorIndexOfPackageName)) {
                    item.packageName = null;
                } else {
                    item.packageName = query.getString(cursorIndexOfPackageName);
                }
                // The user id is read without a null check because the field is a primitive int.
                item.userId = query.getInt(cursorIndexOfUserId);
                if (query.isNull(cursorIndexOfLabel)) {
                    item.label = null;
                } else {
                    item.label = query.getString(cursorIndexOfLabel);
                }
                result.add(item);
            }

            return result;
        } finally {
            query.close();
            statement.u();
        }
    }

    /**
     * Inserts or replaces one entry. The adapter's statement is returned in the inner finally. If
     * binding or executing throws, the call chain after it is skipped, but the closing call still
     * runs.
     */
    @Override
    public final void insert(PackageData packageData) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            final PackageDataInsertionAdapter adapter = this.insertAdapter;
            final f_2 stmt = adapter.a();
            try {
                adapter.e(stmt, packageData);
                stmt.r();
            } finally {
                adapter.d(stmt);
            }
            this.database.f().q().j();
        } finally {
            this.database.j();
        }
    }

    /**
     * Both parameters are bound before the database calls begin. The statement goes back to the
     * delete query only after the closing call, even if execution throws.
     */
    @Override
    public final void deletePackage(int userId, String packageName) {
        this.database.b();
        final f_2 stmt = this.deleteStatement.a();
        // A null package name takes a separate call from a string one, so null never reaches the
        // string call.
        if (packageName == null) {
            stmt.n(1);
        } else {
            stmt.g(1, packageName);
        }
        stmt.i(2, userId);
        this.database.a();
        this.database.i();
        try {
            stmt.k();
            this.database.f().q().j();
        } finally {
            this.database.j();
            this.deleteStatement.d(stmt);
        }
    }

    /**
     * Returns null when no row matches. If several rows match, only the first is read.
     */
    @Override
    public final PackageData find(int userId, String packageName) {
        final String sql = "SELECT * FROM PackageData WHERE packageName == ? AND userId == ?";
        // The 2 passed here equals the number of placeholders in sql, just as the 0 in getAll
        // matches a query with none.
        final o_2 statement = o_2.t(2, sql);
        if (packageName == null) {
            statement.n(1);
        } else {
            statement.g(1, packageName);
        }
        statement.i(2, userId);
        this.database.b();
        final Cursor query = b.a_2.k(this.database, statement);
        try {
            final int cursorIndexOfPackageName = b.a_2.i(query, "packageName");
            final int cursorIndexOfUserId = b.a_2.i(query, "userId");
            final int cursorIndexOfLabel = b.a_2.i(query, "label");
            PackageData result = null;
            if(query.moveToFirst()) {
                result = new PackageData();
                if (query.isNull(cursorIndexOfPackageName)) {
                    result.packageName = null;
                } else {
                    result.packageName = query.getString(cursorIndexOfPackageName);
                }
                result.userId = query.getInt(cursorIndexOfUserId);
                if (query.isNull(cursorIndexOfLabel)) {
                    result.label = null;
                } else {
                    result.label = query.getString(cursorIndexOfLabel);
                }
            }
            return result;
        } finally {
            query.close();
            statement.u();
        }
    }
}
