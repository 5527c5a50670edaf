/*
 * Keeps one database over the "saved_recordings.db" file for the whole process. getInstance builds
 * it on first use and wraps its recordingDao in daoWrapper, and callers such as the record view
 * insert through daoWrapper.
 */
package selsalor.edgeview.recorder.db;

import android.content.Context;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import com.google.android.gms.dynamic.RecordingRepository;
import com.google.android.gms.dynamic.RecordingRepository2;

public abstract class AppDataBase extends RoomDatabase
{
    private static AppDataBase instance;
    public RecordingRepository2 daoWrapper;

    public abstract RecordingRepository recordingDao();

    public static AppDataBase getInstance(final Context context) {
        // The database is created only while instance is null, so every later call returns the
        // same object and daoWrapper, whatever context is passed.
        if (AppDataBase.instance == null) {
            final String name = "saved_recordings.db";
            if(name.trim().length() == 0)
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            final RoomDatabase.Builder<AppDataBase> databaseBuilder = Room.databaseBuilder(context, (Class<AppDataBase>) AppDataBase.class, name);
            // Room's build() creates the generated subclass, which supplies recordingDao before
            // the wrapper below is made from it.
            AppDataBase.instance = (AppDataBase)databaseBuilder.build();
            AppDataBase.instance.daoWrapper = new RecordingRepository2(AppDataBase.instance.recordingDao());
        }
        return AppDataBase.instance;
    }
}
