/*
 * Combines a persisted DAO with an in-memory DAO. Inserts go to one store or the other, reads
 * return the persisted list followed by the in-memory list, and cleanup empties both.
 */
package com.bratebex.network.features.evbevia.db

import com.bratebex.network.features.evbevia.data.TechNotification

class EvbeViaLocalDataSource(
    private val evbeViaDao: EvbeViaDao,
    private val memoryEvbeViaDao: EvbeViaDao,
) {
    /**
     * Represents both stored and temporary/transitive messages
     */
    suspend fun getStoredItems() =
        with(memoryEvbeViaDao.getTechNotifications()) {
            // The in-memory list is fetched first as the with receiver and then appended; plus
            // concatenates the two lists without removing ids that appear in both.
            evbeViaDao.getTechNotifications() + this
        }

    suspend fun insertTechNotification(techNotification: TechNotification) {
        evbeViaDao.insert(techNotification)
    }

    suspend fun insertTechNotice(techNotification: TechNotification) {
        memoryEvbeViaDao.insert(techNotification)
    }

    suspend fun removeConsumedNotifications() {
        //cleanup both stored and in-memory notifications
        evbeViaDao.removeConsumedNotifications()
        // Runs only if the persisted delete above returns normally.
        memoryEvbeViaDao.removeConsumedNotifications()
    }
}
