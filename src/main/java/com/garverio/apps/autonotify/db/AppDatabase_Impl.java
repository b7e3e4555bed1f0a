/*
 * Implements the abstract database for two tables: PackageData, keyed by packageName plus userId,
 * and BlacklistRecord, keyed by keyword. When the database is opened, the tables are created if
 * missing, and the schema on disk is compared with the expected columns, reporting expected versus
 * found on a mismatch. Each DAO implementation is created lazily, once, with this database. Both
 * DAO interfaces are registered with empty lists.
 */
package com.garverio.apps.autonotify.db;

import android.content.Context;

import c0.h_2;
import c0.n_2;

import app.dao.BlacklistDao;
import app.dao.BlacklistDaoImpl;
import app.dao.PackageDataDao;
import app.dao.PackageDataDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked first read in packageDao and blacklistDao sees either null or a
     * fully built DAO, never a half-constructed one.
     */
    public volatile PackageDataDaoImpl mPackageDaoImpl;
    public volatile BlacklistDaoImpl mBlacklistDaoImpl;

    @Override
    public final h_2 c() {
        // Lists the same two table names that the create step below builds, with empty
        // shadow-table and view maps.
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        return new h_2(this, shadowTablesMap, viewTables, "PackageData", "BlacklistRecord");
    }

    @Override
    public final f0.c_2 d(c0.b_2 configuration) {
        final n_2 _openCallback = new n_2(configuration, new n_2.a_2() {
            @Override
            public void b(g0.b_2 db) {
                // IF NOT EXISTS keeps this harmless if it runs against a database that already has
                // the tables.
                db.a.execSQL("CREATE TABLE IF NOT EXISTS `PackageData` (`packageName` TEXT NOT NULL, `userId` INTEGER NOT NULL, `label` TEXT, PRIMARY KEY(`packageName`, `userId`))");
                db.a.execSQL("CREATE TABLE IF NOT EXISTS `BlacklistRecord` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
            }

            @Override
            public n_2.b_2 a(g0.b_2 db) {
                HashMap<String, e0.a_2.a_3> columns = new HashMap<String, e0.a_2.a_3>(3);
                // The true/false argument matches NOT NULL in the CREATE statement, and the
                // integer after it follows the primary-key order there: 1 for packageName, 2 for
                // userId, 0 for the non-key label.
                columns.put("packageName", new e0.a_2.a_3("packageName", "TEXT", true, 1, null, 1));
                columns.put("userId", new e0.a_2.a_3("userId", "INTEGER", true, 2, null, 1));
                columns.put("label", new e0.a_2.a_3("label", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                e0.a_2 _infoPackageData = new e0.a_2("PackageData", columns, foreignKeys, indices);
                e0.a_2 _existingPackageData = e0.a_2.a(db, "PackageData");
                // Returns at the first mismatch, so BlacklistRecord is not checked when
                // PackageData already differs.
                if (!_infoPackageData.equals(_existingPackageData)) {
                    return new n_2.b_2(false, "PackageData(com.garverio.apps.autonotify.db.PackageData).\n"
                            + " Expected:\n" + _infoPackageData + "\n"
                            + " Found:\n" + _existingPackageData);
                }
                HashMap<String, e0.a_2.a_3> columns1 = new HashMap<String, e0.a_2.a_3>(1);
                columns1.put("keyword", new e0.a_2.a_3("keyword", "TEXT", true, 1, null, 1));
                HashSet foreignKeys1 = new HashSet<>(0);
                HashSet indices1 = new HashSet<>(0);
                e0.a_2 _infoBlacklistRecord = new e0.a_2("BlacklistRecord", columns1, foreignKeys1, indices1);
                e0.a_2 _existingBlacklistRecord = e0.a_2.a(db, "BlacklistRecord");
                if (!_infoBlacklistRecord.equals(_existingBlacklistRecord)) {
                    return new n_2.b_2(false, "BlacklistRecord(com.garverio.apps.autonotify.db.BlacklistRecord).\n"
                            + " Expected:\n" + _infoBlacklistRecord + "\n"
                            + " Found:\n" + _existingBlacklistRecord);
                }
                // Reached only when both tables matched their expected layout.
                return new n_2.b_2(true, null);
            }
        });
        // The open config combines the configuration's context and name with the create/validate
        // callback above, and the configuration's own factory builds the result.
        Context context = configuration.a;
        z0.a_2.e(context, "context");
        String name = configuration.b;
        final f0.c_2.b_2 config = new f0.c_2.b_2(context, name, _openCallback);
        return configuration.c_4.a(config);
    }

    @Override
    public final List e(LinkedHashMap autoMigrationSpecs) {
        // Always an empty list, whatever specs are passed in.
        return Arrays.asList(new d0.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> g() {
        // A new empty set on each call.
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each DAO interface maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PackageDataDao.class, Collections.emptyList());
        _typeConvertersMap.put(BlacklistDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PackageDataDao packageDao() {
        // Double-checked locking: after the first creation the fast path returns without locking,
        // and the second null check inside the lock stops two threads from both creating a DAO.
        if (mPackageDaoImpl != null) {
            return mPackageDaoImpl;
        } else {
            synchronized(this) {
                if(mPackageDaoImpl == null) {
                    mPackageDaoImpl = new PackageDataDaoImpl(this);
                }
                return mPackageDaoImpl;
            }
        }
    }

    @Override
    public final BlacklistDao blacklistDao() {
        // Same double-checked scheme as packageDao, locking on this database.
        if (mBlacklistDaoImpl != null) {
            return mBlacklistDaoImpl;
        } else {
            synchronized(this) {
                if(mBlacklistDaoImpl == null) {
                    mBlacklistDaoImpl = new BlacklistDaoImpl(this);
                }
                return mBlacklistDaoImpl;
            }
        }
    }
}
