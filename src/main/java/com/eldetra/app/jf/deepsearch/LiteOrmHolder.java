/*
 * Holds one shared LiteOrm database, created when this class is first used. It is stored as "db"
 * in the app's cache directory, with version 1 and no update listener.
 */
package com.eldetra.app.jf.deepsearch;

import com.eldetra.app.jf.JFApplication;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

public abstract class LiteOrmHolder {

    /**
     * JFApplication must already hold its instance on first access. Files in the cache directory
     * can be cleared by Android, which empties this database.
     */
    public static final LiteOrm liteOrm = LiteOrm.newSingleInstance(new DataBaseConfig(
            JFApplication.getInstance().getAppContext(),
            JFApplication.getInstance().getAppContext().getCacheDir() + "/db", true,
            1, null));
}
