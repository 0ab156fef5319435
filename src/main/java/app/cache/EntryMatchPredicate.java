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
        // A reminder built from a product (un-starring it) has no row id yet: it matches its
        // product's rows. entryDao itself must already be set.
        return cacheClearTask.entryDao.id != null ? Objects.equals(entity.getId(), cacheClearTask.entryDao.id)
                : Objects.equals(entity.getProductId(), cacheClearTask.entryDao.productId);
    }
}
