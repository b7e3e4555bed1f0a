/*
 * Runs fixed SQL against the BlacklistRecord table through a database handle. Writes use a
 * prepared statement from the insertion adapter or the delete-all query, placed between calls on
 * database whose last call sits in a finally block. Reads build a query, turn the cursor into
 * records or a number, and then close the cursor and release the query in finally. Both write
 * methods keep the same order: run the statement, then a call chain reached only if that did not
 * throw, then the closing call.
 */
package app.dao;

import android.database.Cursor;

import c0.m_2;
import c0.o_2;

import com.garverio.apps.autonotify.db.AppDatabase;

import f0.f_2;

import java.util.ArrayList;

public final class BlacklistDaoImpl implements BlacklistDao {
    public final m_2 database;

    public final BlacklistInsertionAdapter insertAdapter;

    public final DeleteAllBlacklistQuery deleteAllStatement;

    public BlacklistDaoImpl(AppDatabase _database) {
        this.database = _database;
        this.insertAdapter = new BlacklistInsertionAdapter(_database);
        new BlacklistDeletionAdapter(_database);
        new DeleteBlacklistKeywordQuery(_database);
        this.deleteAllStatement = new DeleteAllBlacklistQuery(_database);
    }

    /**
     * Clears the table. The statement comes from the delete-all query before the database calls
     * begin, and goes back to it through d only after the closing call, so it is returned even
     * when execution throws.
     */
    @Override
    public final void deleteAll() {
        this.database.b();
        final f_2 stmt = this.deleteAllStatement.a();
        this.database.a();
        this.database.i();
        try {
            stmt.k();
            // Reached only when the statement ran without throwing; the finally calls run in
            // either case.
            this.database.f().q().j();
        } finally {
            this.database.j();
            this.deleteAllStatement.d(stmt);
        }
    }

    /**
     * Inserts or replaces one record. The inner finally returns the adapter's statement before the
     * outer finally runs. An exception from binding or executing skips the call chain after it but
     * not the closing call.
     */
    @Override
    public final void insert(BlacklistRecord record) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            final BlacklistInsertionAdapter adapter = this.insertAdapter;
            final f_2 stmt = adapter.a();
            try {
                adapter.e(stmt, record);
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
     * COUNT always yields one row, so the fallback to 0 covers only a cursor that has no first
     * row.
     */
    @Override
    public final int count() {
        final String sql = "SELECT COUNT(1) FROM BlacklistRecord";
        final o_2 statement = o_2.t(0, sql);
        this.database.b();
        final Cursor query = b.a_2.k(this.database, statement);
        try {
            final int result;
            if (query.moveToFirst()) {
                result = query.getInt(0);
            } else {
                result = 0;
            }

            return result;
        } finally {
            query.close();
            statement.u();
        }
    }

    /**
     * The keyword column index is looked up once by name before the loop, and the list is sized
     * from the cursor's row count. A NULL column is kept as a null keyword rather than read as a
     * string.
     */
    @Override
    public final ArrayList getAll() {
        final String sql = "SELECT * FROM BlacklistRecord";
        final o_2 statement = o_2.t(0, sql);
        this.database.b();
        final Cursor query = b.a_2.k(this.database, statement);
        try {
            final int cursorIndexOfKeyword = b.a_2.i(query, "keyword");
            final ArrayList result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final BlacklistRecord item = new BlacklistRecord();
                if (query.isNull(cursorIndexOfKeyword)) {
                    item.keyword = null;
                } else {
                    item.keyword = query.getString(cursorIndexOfKeyword);
                }
                result.add(item);
            }

            return result;
        } finally {
            query.close();
            statement.u();
        }
    }
}
