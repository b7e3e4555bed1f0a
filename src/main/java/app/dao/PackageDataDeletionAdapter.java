/*
 * Supplies SQL that deletes the PackageData row whose packageName and userId equal the two bound
 * parameters.
 */
package app.dao;

import c0.d_2;

import com.garverio.apps.autonotify.db.AppDatabase;

public final class PackageDataDeletionAdapter extends d_2 {
    @Override
    public final String c() {
        return "DELETE FROM `PackageData` WHERE `packageName` = ? AND `userId` = ?";
    }

    public PackageDataDeletionAdapter(AppDatabase database) {
        super(database, 0);
    }
}
