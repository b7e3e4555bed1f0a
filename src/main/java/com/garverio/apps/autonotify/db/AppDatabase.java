/*
 * Keeps one process-wide database, built on the first getInstance call, and declares the
 * package-data and blacklist DAO accessors that AppDatabase_Impl implements.
 */
package com.garverio.apps.autonotify.db;

import android.content.Context;

import c0.m_2;

import app.dao.BlacklistDao;
import app.dao.PackageDataDao;

public abstract class AppDatabase extends m_2 {

    public static AppDatabase instance;

    public abstract PackageDataDao packageDao();

    public abstract BlacklistDao blacklistDao();

    /**
     * Synchronized so concurrent first calls build only one database; later calls ignore their
     * context.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            m_2.a_2 builder = b.a_2.h(context);
            builder.i_3 = true;
            instance = (AppDatabase) builder.a();
        }
        return instance;
    }
}
