/*
 * Supplies SQL that deletes PackageData rows by package name and user id, bound as parameters 1
 * and 2.
 */
package app.dao;

import c0.r_2;

import com.garverio.apps.autonotify.db.AppDatabase;

public final class DeletePackageDataQuery extends r_2 {
    @Override
    public final String c() {
        return "DELETE FROM PackageData WHERE packageName == ? AND userId == ?";
    }

    public DeletePackageDataQuery(AppDatabase database) {
        super(database);
    }
}
