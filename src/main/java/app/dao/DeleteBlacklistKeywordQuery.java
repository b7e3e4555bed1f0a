/*
 * Supplies SQL that removes the BlacklistRecord rows whose keyword equals the one parameter; in
 * SQLite, == means the same as =.
 */
package app.dao;

import c0.r_2;

import com.garverio.apps.autonotify.db.AppDatabase;

public final class DeleteBlacklistKeywordQuery extends r_2 {
    @Override
    public final String c() {
        return "DELETE FROM BlacklistRecord WHERE keyword == ?";
    }

    public DeleteBlacklistKeywordQuery(AppDatabase database) {
        super(database);
    }
}
