/*
 * Supplies the insert-or-replace SQL for a blacklist keyword and binds a record's keyword to its
 * one placeholder.
 */
package app.dao;

import c0.d_2;

import com.garverio.apps.autonotify.db.AppDatabase;

import f0.f_2;

public final class BlacklistInsertionAdapter extends d_2 {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `BlacklistRecord` (`keyword`) VALUES (?)";
    }

    public BlacklistInsertionAdapter(AppDatabase database) {
        super(database, 1);
    }

    /**
     * Parameter 1 is the keyword, and a null keyword takes a separate call from a string one. Any
     * object other than a BlacklistRecord fails the cast with ClassCastException.
     */
    public final void e(f_2 statement, Object entityObject) {
        final BlacklistRecord entity = (BlacklistRecord)entityObject;
        if (entity.keyword == null) {
            statement.n(1);
        }
        else {
            statement.g(1, entity.keyword);
        }
    }
}
