package com.google.android.gms.dynamic;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write of a Recording runs in its own transaction; getItems reads every row.
 */
public final class RecordingDaoImpl implements RecordingRepository {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public RecordingDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // nullif turns an id of 0, the default for a new Recording, into NULL, so no row
                // is stored with a literal 0 id. OR ABORT makes a conflicting insert fail rather
                // than replace the row.
                return "INSERT OR ABORT INTO `recordings`(`id`,`mName`,`mFilePath`,`mLength`,`mTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement sqlStatement, final Object obj) {
                final Recording recording = (Recording) obj;
                // Placeholder order must match the column list in createQuery. Null strings need
                // bindNull.
                sqlStatement.bindLong(1, recording.id);
                if (recording.name == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, recording.name);
                }
                if (recording.filePath == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, recording.filePath);
                }
                sqlStatement.bindLong(4, recording.length);
                sqlStatement.bindLong(5, recording.time);
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `recordings` WHERE `id` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement sqlStatement, final Object obj) {
                sqlStatement.bindLong(1, ((Recording) obj).id);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // The id is bound twice, once as the new value and once in the WHERE clause, so
                // there are six placeholders for five columns.
                return "UPDATE OR ABORT `recordings` SET `id` = ?,`mName` = ?,`mFilePath` = ?,`mLength` = ?,`mTime` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement sqlStatement, final Object obj) {
                final Recording recording = (Recording) obj;
                sqlStatement.bindLong(1, recording.id);
                if (recording.name == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, recording.name);
                }
                if (recording.filePath == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, recording.filePath);
                }
                sqlStatement.bindLong(4, recording.length);
                sqlStatement.bindLong(5, recording.time);
                // Same id as parameter 1, so the row keeps its key.
                sqlStatement.bindLong(6, recording.id);
            }
        };
    }

    /**
     * Inserts the recording inside a transaction and returns insertAdapter.insert's result.
     */
    @Override
    public final long getDuration(final Recording recording) {
        database.beginTransaction();
        try {
            final long simpleInsert = insertAdapter.insertAndReturnId(recording);
            // Marked successful only after the insert returns. If the insert throws,
            // endTransaction runs without this mark.
            database.setTransactionSuccessful();
            return simpleInsert;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads all rows with no ordering clause. An empty table gives an empty list.
     */
    @Override
    public final List<Recording> getItems() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * from recordings", 0);
        // The thread check runs before any cursor is opened, so nothing needs closing if it fails.
        this.database.assertNotMainThread();

        final Cursor query = this.database.query(acquire);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. The
            // finally block still closes the cursor and releases the statement.
            final int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("mName");
            final int columnIndexOrThrow3 = query.getColumnIndexOrThrow("mFilePath");
            final int columnIndexOrThrow4 = query.getColumnIndexOrThrow("mLength");
            final int columnIndexOrThrow5 = query.getColumnIndexOrThrow("mTime");
            final ArrayList<Recording> list = new ArrayList<Recording>(query.getCount());
            while (query.moveToNext()) {
                final Recording element = new Recording();
                // id is an int field, so it is read with getInt.
                element.id = query.getInt(columnIndexOrThrow);
                element.name = query.getString(columnIndexOrThrow2);
                element.filePath = query.getString(columnIndexOrThrow3);
                element.length = query.getLong(columnIndexOrThrow4);
                element.time = query.getLong(columnIndexOrThrow5);
                list.add(element);
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Updates the row matching recording.id and returns updateAdapter.handle's result.
     */
    @Override
    public final int getPosition(final Recording recording) {
        this.database.beginTransaction();
        try {
            final int handle = this.updateAdapter.handle(recording) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes by recording.id only. The other fields are ignored.
     */
    @Override
    public final int getIndex(final Recording recording) {
        this.database.beginTransaction();
        try {
            final int handle = this.deleteAdapter.handle(recording) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }
}
