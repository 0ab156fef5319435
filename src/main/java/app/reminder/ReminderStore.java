package app.reminder;

import app.reminder2.ManageProfilesContentUpdater;

/**
 * Stores one product reminder: save, load, check for presence and schedule.
 */
public interface ReminderStore {

    void scheduleReminder(ManageProfilesContentUpdater reminder);

    boolean hasReminder();

    void saveReminder(ManageProfilesContentUpdater reminder);

    ManageProfilesContentUpdater loadReminder();

}
