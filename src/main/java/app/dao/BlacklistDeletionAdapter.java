/*
 * Supplies SQL that deletes the BlacklistRecord rows whose keyword equals the one bound parameter.
 */
package app.dao;

import c0.d_2;

import com.garverio.apps.autonotify.db.AppDatabase;

public final class BlacklistDeletionAdapter extends d_2 {
    @Override
    public final String c() {
        return "DELETE FROM `BlacklistRecord` WHERE `keyword` = ?";
    }

    public BlacklistDeletionAdapter(AppDatabase database) {
        super(database, 0);
    }
}
