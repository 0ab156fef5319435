package app.cache;

import app.local.model.ProductReminderEntity;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Predicate matching stored entries whose id equals the id held by the
 * {@code entryDao} of the given {@link CacheClearTask}.
 */
public final class EntryMatchPredicate implements Predicate {
    public final CacheClearTask task;

    public EntryMatchPredicate(CacheClearTask cacheClearTask) {
        this.task = cacheClearTask;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ProductReminderEntity entity = (ProductReminderEntity) obj;
        CacheClearTask cacheClearTask = this.task;
        // Objects.equals is null-safe, so an entry with a null id matches when entryDao.id is null
        // too; entryDao itself must already be set.
        return Objects.equals(entity.getId(), cacheClearTask.entryDao.id);
    }
}
