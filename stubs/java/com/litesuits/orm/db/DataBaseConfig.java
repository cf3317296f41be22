// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves:
// where the database file is, its version, and who hears of a version change.
package com.litesuits.orm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseConfig {
    public interface OnUpdateListener {
        void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    final Context context;
    final String dbName;
    final boolean debugged;
    final int dbVersion;
    final OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName, boolean debugged, int dbVersion, OnUpdateListener onUpdateListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
        this.debugged = debugged;
        this.dbVersion = dbVersion;
        this.onUpdateListener = onUpdateListener;
    }

    public String getDbName() {
        return dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public Context getContext() {
        return context;
    }
}
