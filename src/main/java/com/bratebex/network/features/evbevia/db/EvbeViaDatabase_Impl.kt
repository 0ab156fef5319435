/*
 * Supplies the hooks Room calls around opening EvbeViaDatabase: it creates or drops the
 * technotifications table, checks the on-disk schema against the expected one, and tracks writes
 * to that table for invalidation. The DAO is built lazily on the first evbeViaDao call and then
 * reused, so every caller shares one EvbeViaDao_Impl bound to this database. No auto-migrations
 * and no externally provided converters are declared.
 */
package com.bratebex.network.features.evbevia.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
public class EvbeViaDatabase_Impl : EvbeViaDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single DAO
   * per database object.
   */
  private val _evbeViaDao: Lazy<EvbeViaDao> = lazy {
    EvbeViaDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 must match the @Database version. The first string is the identity hash that
    // createAllTables writes into room_master_table, and later opens compare against it.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "29238991547cb3423a6e83e95d773641", "d2dfe90bc21b365ec96ebdcb266f0725") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // This definition must stay identical to the one checked in onValidateSchema and to the
        // one in TECH_NOTIFICATION_MIGRATION_1_2, or validation fails after a create or a migrate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `technotifications` (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `link` TEXT, `message_type` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash so that a later open can detect a schema change.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29238991547cb3423a6e83e95d773641')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the entity table and leaves room_master_table in place.
        connection.execSQL("DROP TABLE IF EXISTS `technotifications`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on every open so that observers see writes to technotifications.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migrating; this database declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected columns with what read finds in the existing table. Any difference
      // in name, type, NOT NULL or primary-key position fails the open, and the message holds both
      // descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTechnotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The 1 marks id as the first and only primary-key column; 0 on the other columns means
        // they are not part of the key.
        _columnsTechnotifications.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnotifications.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // false marks link and message_type as nullable, matching the CREATE TABLE statement.
        _columnsTechnotifications.put("link", TableInfo.Column("link", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnotifications.put("message_type", TableInfo.Column("message_type", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTechnotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTechnotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTechnotifications: TableInfo = TableInfo("technotifications",
            _columnsTechnotifications, _foreignKeysTechnotifications, _indicesTechnotifications)
        val _existingTechnotifications: TableInfo = read(connection, "technotifications")
        if (!_infoTechnotifications.equals(_existingTechnotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |technotifications(com.bratebex.network.features.evbevia.data.TechNotification).
              | Expected:
              |""".trimMargin() + _infoTechnotifications + """
              |
              | Found:
              |""".trimMargin() + _existingTechnotifications)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: Map<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only technotifications is tracked, with no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "technotifications")
  }

  public override fun clearAllTables() {
    // false: there are no foreign keys to defer while clearing.
    super.performClear(false, "technotifications")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO to its required provided converters, which is an empty list.
    _typeConvertersMap.put(EvbeViaDao::class, EvbeViaDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun evbeViaDao(): EvbeViaDao = _evbeViaDao.value
}
