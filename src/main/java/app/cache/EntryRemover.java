package app.cache;

import app.local.model.ProductReminderEntity;
import java.util.function.Consumer;

/**
 * Consumer that deletes each given entry from the database of the
 * {@link CacheClearTask}.
 */
public final class EntryRemover implements Consumer {
    public final CacheClearTask task;

    public EntryRemover(CacheClearTask cacheClearTask) {
        this.task = cacheClearTask;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Throws ClassCastException before any delete if the stream holds anything but
        // ProductReminderEntity.
        ProductReminderEntity entity = (ProductReminderEntity) obj;
        this.task.database.getDownloadDao().delete(entity);
    }
}
