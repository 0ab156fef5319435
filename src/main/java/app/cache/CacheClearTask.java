package app.cache;

import app.reminder2.ProductReminder;
import com.bratebex.android.core.database.BratebexDataBase;
import database.DatabaseTask;

/**
 * Database task that deletes every stored entry whose id equals the id held by
 * {@link #entryDao}.
 */
public final class CacheClearTask extends DatabaseTask<Void> {
    public ProductReminder entryDao;

    /**
     * Deletes the matching entries; the task has no result.
     */
    @Override
    public final void doInBackground() {
        // Loads every stored entry and filters in memory; when none match, nothing is deleted.
        // entryDao must be assigned before this runs.
        this.database.getDownloadDao().getAll()
            .stream()
            .filter(new EntryMatchPredicate(this))
            .forEach(new EntryRemover(this));
        this.result = null;
    }

    public CacheClearTask(BratebexDataBase base) {
        super(base);
    }
}
