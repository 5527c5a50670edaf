package selsalor.edgeview.recorder.db;

import android.content.Context;

import com.google.android.gms.dynamic.ac;
import com.google.android.gms.dynamic.cxm;
import com.google.android.gms.dynamic.cxo;

public abstract class AppDataBase extends ac
{
    private static AppDataBase instance;
    public cxo daoWrapper;

    public abstract cxm recordingDao();

    /**
     * Only the first call builds the database, with that caller's Context. Later calls return the
     * same instance whatever context they pass.
     */
    public static AppDataBase getInstance(final Context context) {
        if (AppDataBase.instance == null) {
            final String name = "saved_recordings.db";
            if(name.trim().length() == 0)
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            final ac.a<AppDataBase> databaseBuilder = new ac.a<>(context, (Class<AppDataBase>) AppDataBase.class, name);
            AppDataBase.instance = (AppDataBase)databaseBuilder.a();
            // daoWrapper is set once, right after the build, from that same instance's
            // recordingDao().
            AppDataBase.instance.daoWrapper = new cxo(AppDataBase.instance.recordingDao());
        }
        return AppDataBase.instance;
    }
}
