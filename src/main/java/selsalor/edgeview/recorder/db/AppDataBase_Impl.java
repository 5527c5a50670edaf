package selsalor.edgeview.recorder.db;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.dynamic.aa;
import com.google.android.gms.dynamic.ad;
import com.google.android.gms.dynamic.ag;
import com.google.android.gms.dynamic.cxm;
import com.google.android.gms.dynamic.cxn;
import com.google.android.gms.dynamic.n;
import com.google.android.gms.dynamic.o;
import com.google.android.gms.dynamic.x;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock in recordingDao() also
     * sees the finished object.
     */
    private volatile cxm _recordingDao;

    @Override
    protected final aa a() {
        return new aa(this, "recordings");
    }

    @Override
    protected final o b(final x configuration) {
        final ad openHelper = new ad(configuration, (ad.a)new ad.a() {
            @Override
            protected final void a() {
                if (AppDataBase_Impl.this.e != null) {
                    final int size = AppDataBase_Impl.this.e.size();
                    for (int i = 0; i < size; ++i) {
                        AppDataBase_Impl.this.e.get(i);
                    }
                }
            }
            
            @Override
            public final void a(final n db) {
                db.c("DROP TABLE IF EXISTS `recordings`");
            }
            
            @Override
            public final void b(final n db) {
                // These columns must match the expected map in d(): id is the primary key, and
                // mLength and mTime are NOT NULL.
                db.c("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mName` TEXT, `mFilePath` TEXT, `mLength` INTEGER NOT NULL, `mTime` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first hash string passed to the helper
                // below.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2ab647ee2d3d421ce1fcf99da4b186d7\")");
            }
            
            @Override
            public final void c(final n db) {
                AppDataBase_Impl.this.a_3 = db;
                final aa tracker = AppDataBase_Impl.this.c;
                // Locking the tracker and checking its d flag means the temp log table is set up
                // only once. A second open only logs an error.
                synchronized (tracker) {
                    if (tracker.d) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                    }
                    else {
                        db.a();
                        try {
                            db.c("PRAGMA temp_store = MEMORY;");
                            db.c("PRAGMA recursive_triggers='ON';");
                            db.c("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
                            db.c();
                        }
                        finally {
                            // This sits in finally so it runs even when one of the statements
                            // above throws.
                            db.b();
                        }
                        tracker.a(db);
                        // Keeps only the highest version row for each table_id. For example,
                        // versions 3 and 7 for one table leave only 7.
                        tracker.e = db.a("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
                        tracker.d = true;
                    }
                }
                if (AppDataBase_Impl.this.e != null) {
                    final int size = AppDataBase_Impl.this.e.size();
                    for (int i = 0; i < size; ++i) {
                        AppDataBase_Impl.this.e.get(i);
                    }
                }
            }
            
            @Override
            protected final void d(final n db) {
                final HashMap<String, ag.a> hashMap = new HashMap<String, ag.a>(5);
                hashMap.put("id", new ag.a("id", "INTEGER", true, 1));
                hashMap.put("mName", new ag.a("mName", "TEXT", false, 0));
                hashMap.put("mFilePath", new ag.a("mFilePath", "TEXT", false, 0));
                hashMap.put("mLength", new ag.a("mLength", "INTEGER", true, 0));
                hashMap.put("mTime", new ag.a("mTime", "INTEGER", true, 0));
                // The expected shape is five columns, with id as primary key position 1 and no
                // foreign keys or indices. Any difference from what is found on disk throws.
                final ag expected = new ag("recordings", hashMap, new HashSet<ag.b>(0), new HashSet<ag.d>(0));
                final ag found = new ag("recordings", ag.b(db, "recordings"), ag.a(db, "recordings"), ag.c(db, "recordings"));
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle recordings(selsalor.edgeview.recorder.db.RecordingItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, "2ab647ee2d3d421ce1fcf99da4b186d7", "246cd61c510beb744d5a498975a375fa");
        final Context context = configuration.b;
        final String name = configuration.c;
        final o.b.a builder = new o.b.a(context);
        builder.b = name;
        builder.c = openHelper;
        if (builder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new o.b(builder.a, builder.b, builder.c));
    }

    @Override
    public final cxm recordingDao() {
        cxm dao;
        if (this._recordingDao != null) {
            dao = this._recordingDao;
        }
        else {
            synchronized (this) {
                if (this._recordingDao == null) {
                    this._recordingDao = new cxn(this);
                }
                dao = this._recordingDao;
            }
        }
        return dao;
    }
}
