/*
 * Supplies the insert-or-replace SQL for a package entry and binds an entry's name, user id and
 * label to its three placeholders in that order. If the new row clashes with a unique or primary
 * key constraint, SQLite replaces the old row.
 */
package app.dao;

import c0.d_2;

import com.garverio.apps.autonotify.db.AppDatabase;

import f0.f_2;

public final class PackageDataInsertionAdapter extends d_2 {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `PackageData` (`packageName`,`userId`,`label`) VALUES (?,?,?)";
    }

    public PackageDataInsertionAdapter(AppDatabase database) {
        super(database, 1);
    }

    /**
     * The cast throws for anything that is not a PackageData. Parameters 1 and 3 are the name and
     * label, and each splits into a null call or a string call.
     */
    public final void e(f_2 statement, Object entityObject) {
        final PackageData entity = (PackageData)entityObject;
        if (entity.packageName == null) {
            statement.n(1);
        }
        else {
            statement.g(1, entity.packageName);
        }
        // The user id is a primitive, so it is always bound as a value, never through the null
        // branch.
        statement.i(2, entity.userId);
        if (entity.label == null) {
            statement.n(3);
        }
        else {
            statement.g(3, entity.label);
        }
    }
}
