/*
 * Contract for scheduling, saving and loading a product reminder, with hasReminder telling whether
 * a load yields one.
 */
package app.reminder;

import app.reminder2.ProductReminder;

public interface ReminderStore {

    void scheduleReminder(ProductReminder reminder);

    boolean hasReminder();

    void saveReminder(ProductReminder reminder);

    ProductReminder loadReminder();

}
