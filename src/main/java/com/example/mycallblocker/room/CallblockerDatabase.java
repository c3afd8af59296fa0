/*
 * Declares the Room database over the Contact and CallLog entities, at schema version 1 and with
 * no migrations. getDatabase lazily builds a single instance with double-checked locking, using
 * the application context. Room implements getCallDao, which every repository and test helper
 * reaches as callDao.
 */
package com.example.mycallblocker.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.mycallblocker.model.CallLog;
import com.example.mycallblocker.model.Contact;

/**
 * The app's one database, opened on first use and shared by the screens, the screening service and
 * the receivers.
 */
@Database(entities = {Contact.class, CallLog.class}, version = 1, exportSchema = false)
public abstract class CallblockerDatabase extends RoomDatabase {
    // volatile makes the fully built instance visible to other threads, which the unsynchronized
    // first null check relies on.
    private static volatile CallblockerDatabase instance;

    public abstract CallDao getCallDao();

    public static CallblockerDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (CallblockerDatabase.class) {
                if (instance == null) {
                    // The application context is used so the long-lived singleton does not keep
                    // the calling Activity or Service alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            CallblockerDatabase.class, "callblocker_database").build();
                }
            }
        }
        return instance;
    }
}
