/*
 * Implements the reminder store on a Room database shared through a lazily created singleton.
 * Saving inserts an entity directly under the shared DatabaseTask lock. Scheduling and loading
 * hand the work to task objects started with execute. hasReminder is a full load followed by a
 * null check.
 */
package app.reminder;

import android.content.Context;

import androidx.room.Room;

import app.cache.CacheClearTask;
import app.database.schema.DeviceIdTableMigration;
import app.database.schema.Migration21To22;
import app.database.schema.Migration23To24;
import app.local.model.ProductReminderEntity;
import app.logging2.AppLog;
import app.reminder2.ProductReminder;
import app.evbevia.load.EvbeViaLoader;
import com.bratebex.android.core.database.BratebexDataBase;
import database.DatabaseTask;

public final class RoomReminderStore implements ReminderStore {

    public static RoomReminderStore instance;

    public final BratebexDataBase database;

    /**
     * Synchronized so that concurrent first calls create only one store. Later calls return that
     * instance whatever context they pass. The generic return is an unchecked cast, so assigning
     * it to an incompatible ReminderStore type throws ClassCastException at the caller.
     */
    public static synchronized <T extends ReminderStore> T getInstance(Context context) {
        if (instance == null) {
            instance = new RoomReminderStore(context);
        }
        return (T)instance;
    }

    public RoomReminderStore(Context context) {
        // Uses the application context, so the long-lived singleton holds no shorter-lived
        // context. The migrations chain schema versions 21 to 22, 22 to 23 and 23 to 24, and
        // queries are allowed on the main thread.
        database = Room.databaseBuilder(context.getApplicationContext(),
                                        BratebexDataBase.class, "bratebex_db")
                .addMigrations(new Migration21To22(21, 22)).addMigrations(new DeviceIdTableMigration(22, 23))
                .addMigrations(new Migration23To24(23, 24)).allowMainThreadQueries().build();
    }

    @Override
    public final void scheduleReminder(final ProductReminder reminder) {
        // The task gets the reminder through its entryDao field, which is set before execute is
        // called.
        CacheClearTask task = new CacheClearTask(database);
        task.entryDao = reminder;
        task.execute();
    }

    @Override
    public final boolean hasReminder() {
        // Runs a complete load, so it costs as much database work as loadReminder.
        return loadReminder() != null;
    }

    @Override
    public final void saveReminder(ProductReminder reminder) {
        // Holding DatabaseTask.LOCK serializes this insert with any other code that locks on the
        // same object.
        synchronized (DatabaseTask.LOCK) {
            try {
                // Passes id 0L for the new entity, and the remaining constructor arguments copy
                // the reminder's fields in order.
                database.getDownloadDao().insert(new ProductReminderEntity(0L, reminder.productId, reminder.startDate,
                                                                           reminder.reminderTitle, reminder.title,
                                                                           reminder.uri));
            } catch (Exception ex) {
                // Every exception is logged and swallowed, so the caller gets no sign that the
                // insert failed.
                AppLog.logThrowable(ex);
            }
        }
    }

    @Override
    public final ProductReminder loadReminder() {
        DatabaseTask loader = new EvbeViaLoader(database);
        // result is read right after execute returns and cast to ProductReminder. A null result
        // means no reminder, and hasReminder relies on that.
        loader.execute();
        return (ProductReminder)loader.result;
    }

}
