/*
 * Implements the Room database. Each DAO is built lazily on its first request and then reused.
 * Table-change tracking and clearing cover the same six tables, and two auto-migrations carry the
 * schema from version 24 to 26. Room calls the open-delegate, invalidation-tracker, converter,
 * spec and migration hooks while it builds and opens the database.
 */
package com.bratebex.android.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.download3.DownloadDataBase
import app.database.schema.AddSeriesGuidMigration
import app.database.schema.AddErrorTypeMigration
import app.database.schema.DatabaseDaoProvider
import app.database.schema.DatabaseHelperProvider
import app.database.schema.DatabaseOrStateProvider
import schema.DownloadDataDaoProvider
import app.database.schema.BratebexDatabaseOpenDelegate
import app.categories.ModuleProviderAction
import app.local.dao.DeviceIdDao
import app.local.dao.ReminderDao
import app.local.dao.ReminderDaoImpl
import app.offline.DownloadStatusDao
import app.offline.OfflineContentDao
import app.offline.DtgDao
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

class BratebexDataBase_Impl : BratebexDataBase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * instance of each DAO.
     */
    final private val downloadDataDao:Lazy<DownloadDataBase> = lazy(DownloadDataDaoProvider())
    final private val queueDao:Lazy<DtgDao> = lazy(DatabaseDaoProvider(this))
    final private val downloadDao:Lazy<DownloadStatusDao> = lazy { ModuleProviderAction(this, 2).invoke() as DownloadStatusDao }
    final private val offlineDao:Lazy<OfflineContentDao> = lazy(DatabaseHelperProvider(this))
    final private val deviceIdDao:Lazy<DeviceIdDao> = lazy { DatabaseOrStateProvider(this, 0).invoke() as DeviceIdDao }
    final private val reminderDao:Lazy<ReminderDao> = lazy { ReminderDaoImpl(this) }
    public override fun createOpenDelegate(): RoomOpenDelegateMarker = BratebexDatabaseOpenDelegate(this)
    public override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables and no views, matching views = [] in the @Database declaration.
        var shadowTablesMap:MutableMap<String, String> = LinkedHashMap()
        var viewTables:MutableMap<String, Set<String>> = LinkedHashMap()
        // Observers are told about changes to these six tables only; a table not listed here would
        // never trigger invalidation.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "dtg_v3", "product_reminder", "device_id", "offline_content", "exoplayer_download_data", "download_status")    }
    public override fun clearAllTables() {
        // Deletes the rows of the same six tables that the tracker watches.
        super.performClear(true, "dtg_v3", "product_reminder", "device_id", "offline_content", "exoplayer_download_data", "download_status")    }
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Every DAO type is registered with an empty list, so none of them needs a type converter.
        var _typeConvertersMap:MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap.put(DownloadDataBase::class, emptyList())
        _typeConvertersMap.put(DtgDao::class, emptyList())
        _typeConvertersMap.put(DownloadStatusDao::class, emptyList())
        _typeConvertersMap.put(OfflineContentDao::class, emptyList())
        _typeConvertersMap.put(DeviceIdDao::class, emptyList())
        _typeConvertersMap.put(ReminderDao::class, emptyList())
        return _typeConvertersMap    }
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty because neither auto-migration here takes a spec class.
        var __autoMigrationSpecsSet:MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
        return __autoMigrationSpecsSet    }
    public override fun createAutoMigrations(autoMigrationSpecs:Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        var __migrations:MutableList<Migration> = ArrayList()
        // Listed in version order, 24 to 25 then 25 to 26, matching the autoMigrations pairs in
        // the declaration.
        __migrations.add(AddSeriesGuidMigration(24, 25))
        __migrations.add(AddErrorTypeMigration(25, 26))
        return __migrations    }
    /**
     * Each getter returns its lazy DAO, which is built on the first call.
     */
    public override fun getRouter(): DtgDao {
        return queueDao.value    }
    public override fun getSettings(): OfflineContentDao {
        return offlineDao.value    }
    public override fun getAnalytics(): DownloadStatusDao {
        return downloadDao.value    }
    /**
     * getReminderDao hands out the device-id DAO and getDownloadDao the reminder DAO, as declared
     * in BratebexDataBase.
     */
    public override fun getReminderDao(): DeviceIdDao {
        return deviceIdDao.value    }
    public override fun getDownloadDao(): ReminderDao {
        return reminderDao.value    }

    /** Lets the open delegate set up table-change tracking on a newly opened connection. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) =
        internalInitInvalidationTracker(connection)

    companion object {
        /** Read by the open delegate and the download state DAO provider; it selects nothing. */
        const val DEFAULT_FLAG = 0
    }
}
