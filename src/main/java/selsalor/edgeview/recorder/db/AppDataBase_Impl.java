/*
 * Implements the abstract database for Room. It creates the recordings table and Room's master
 * table on first open, checks the table layout after migrations, watches the recordings table for
 * changes, empties it on request and creates one DAO per database lazily. Room calls
 * createOpenHelper and createInvalidationTracker while building. The helper's delegate then
 * creates the tables and, on open, stores the live database and starts the tracker.
 */
package selsalor.edgeview.recorder.db;

import android.content.Context;
import android.util.Log;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import com.google.android.gms.dynamic.RecordingDaoImpl;
import com.google.android.gms.dynamic.RecordingRepository;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile, so a DAO published inside the lock in recordingDao is seen fully built by threads
     * that read it without the lock.
     */
    private volatile RecordingRepository _recordingDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Observers are told only about changes to the recordings table.
        return new InvalidationTracker(this, "recordings");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // This is schema version 1. The two hash strings after the delegate are checked against
        // the row in room_master_table when an existing file is opened.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)new RoomOpenHelper.Delegate(1) {
            @Override
            protected final void onCreate(final SupportSQLiteDatabase db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    final int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        AppDataBase_Impl.this.mCallbacks.get(i);
                    }
                }
            }
            
            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `recordings`");
            }
            
            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // Column names and nullability here must match the TableInfo in validateMigration,
                // or opening after a migration fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mName` TEXT, `mFilePath` TEXT, `mLength` INTEGER NOT NULL, `mTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so running
                // this again overwrites the row instead of adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2ab647ee2d3d421ce1fcf99da4b186d7\")");
            }
            
            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                AppDataBase_Impl.this.mDatabase = db;
                // mDatabase is assigned first because the tracker is set up on the database that
                // has just opened.
                internalInitInvalidationTracker(db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    final int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        AppDataBase_Impl.this.mCallbacks.get(i);
                    }
                }
            }
            
            @Override
            protected final void validateMigration(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(5);
                // The Column arguments are name, type, not-null flag and primary key position.
                // Only id has position 1, and the two TEXT columns are the only nullable ones.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("mName", new TableInfo.Column("mName", "TEXT", false, 0));
                hashMap.put("mFilePath", new TableInfo.Column("mFilePath", "TEXT", false, 0));
                hashMap.put("mLength", new TableInfo.Column("mLength", "INTEGER", true, 0));
                hashMap.put("mTime", new TableInfo.Column("mTime", "INTEGER", true, 0));
                final TableInfo expected = new TableInfo("recordings", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo found = TableInfo.read(db, "recordings");
                // Any difference in columns, foreign keys or indices aborts the open, and both
                // layouts go into the message.
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle recordings(selsalor.edgeview.recorder.db.RecordingItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, "2ab647ee2d3d421ce1fcf99da4b186d7", "246cd61c510beb744d5a498975a375fa");
        final Context context = configuration.context;
        final String name = configuration.name;
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.name(name);
        builder.callback(openHelper);
        // build() throws IllegalArgumentException when the callback or the context is missing.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM all block
        // on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `recordings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally block runs even when the delete fails. The checkpoint copies the
            // write-ahead log into the main file before space is reclaimed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final RecordingRepository recordingDao() {
        RecordingRepository dao;
        // Double-checked locking: once the DAO exists, the fast path skips the lock. The second
        // null check inside the lock stops two threads from each creating one.
        if (this._recordingDao != null) {
            dao = this._recordingDao;
        }
        else {
            synchronized (this) {
                if (this._recordingDao == null) {
                    this._recordingDao = new RecordingDaoImpl(this);
                }
                dao = this._recordingDao;
            }
        }
        return dao;
    }
}
