/*
 * Supplies the SQL that removes every BlacklistRecord row; the blacklist DAO runs it to clear the
 * table.
 */
package app.dao;

import c0.r_2;

import com.garverio.apps.autonotify.db.AppDatabase;

public final class DeleteAllBlacklistQuery extends r_2 {
    @Override
    public final String c() {
        return "DELETE FROM BlacklistRecord";
    }

    public DeleteAllBlacklistQuery(AppDatabase database) {
        super(database);
    }
}
