/*
 * Runs as a DatabaseTask: it asks the download dao for the next reminder and copies its fields
 * into a new ProductReminder, which it stores in the inherited result field.
 */
package app.evbevia.load;

import com.bratebex.android.core.database.BratebexDataBase;

import app.local.model.ProductReminderEntity;
import app.reminder2.ProductReminder;
import database.DatabaseTask;

/**
 * Loads the single stored product reminder into a ProductReminder. The result is null when the dao
 * returns no reminder.
 */
public final class EvbeViaLoader extends DatabaseTask<ProductReminder> {

    @Override
    public void doInBackground() {
        final ProductReminderEntity entity = database.getDownloadDao().getNextReminder();
        if (entity != null) {
            final ProductReminder item = new ProductReminder();
            item.id = entity.getId();
            item.productId = entity.getProductId();
            // The start date is kept as its toString text; a null start date throws here.
            item.startDate = entity.getStartDate().toString();
            item.reminderTitle = entity.getReminderTitle();
            item.title = entity.getTitle();
            item.uri = entity.getUri();
            result = item;
        } else {
            // Assigning null explicitly means a missing row always yields a null result, not an
            // earlier value.
            result = null;
        }
    }

    public EvbeViaLoader(final BratebexDataBase db) {
        super(db);
    }
}
