/*
 * Reads, upserts and deletes TechNotification rows in the technotifications table of a
 * RoomDatabase. Each DAO method runs its SQL inside performSuspending on the shared database,
 * which hands the block a connection. The message_type column holds text. A single
 * EvbeViaConverter turns TechNotificationType into that text on insert and back again on read, so
 * both directions must agree on the mapping.
 */
package com.bratebex.network.features.evbevia.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.bratebex.network.features.evbevia.data.TechNotification
import com.bratebex.network.features.evbevia.data.TechNotificationType
import com.bratebex.network.features.evbevia.data.EvbeViaConverter

import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class EvbeViaDao_Impl(
  __db: RoomDatabase,
) : EvbeViaDao {
  private val __db: RoomDatabase

  /**
   * Shared by the insert adapter and getTechNotifications, so one converter instance serves every
   * conversion in this DAO.
   */
  private val __evbeViaConverter: EvbeViaConverter = EvbeViaConverter()

  private val __insertAdapterOfTechNotification: EntityInsertAdapter<TechNotification>

  init {
    this.__db = __db
    this.__insertAdapterOfTechNotification = object : EntityInsertAdapter<TechNotification>() {
      // OR REPLACE makes insert an upsert keyed on the id primary key: a second notification with
      // an existing id overwrites the earlier row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `technotifications` (`id`,`message`,`link`,`message_type`) VALUES (?,?,?,?)"

      // Parameter positions 1 to 4 follow the column list in createQuery, so reordering either one
      // requires reordering the other.
      protected override fun bind(statement: SQLiteStatement, entity: TechNotification) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.message)
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLink)
        }
        val _tmpMessageType: TechNotificationType? = entity.messageType
        // A null result from the converter is stored as SQL NULL, which the nullable message_type
        // column accepts.
        val _tmp: String? = __evbeViaConverter.fromMessageType(_tmpMessageType)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
      }
    }
  }

  override suspend fun getTechNotifications(): List<TechNotification> {
    val _sql: String = "SELECT * FROM technotifications"
    // The arguments run this as a read-only query outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are looked up by name once, before any row is stepped, so the column
        // order of SELECT * does not matter; a missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "message_type")
        val _result: MutableList<TechNotification> = mutableListOf<TechNotification>()
        // Each step yields one row; an empty table never enters the loop and returns an empty
        // list.
        while (_stmt.step()) {
          val _item: TechNotification
          val _tmpId: String
          // id and message are read without null checks because the schema declares them NOT NULL.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpMessageType: TechNotificationType?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfMessageType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfMessageType)
          }
          // A NULL column reaches the converter as null, so toNotificationType decides what a
          // missing type becomes.
          _tmpMessageType = __evbeViaConverter.toNotificationType(_tmp_1)
          _item = TechNotification(_tmpId, _tmpMessage, _tmpLink, _tmpMessageType)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  override suspend fun insert(notification: TechNotification): Unit {
    // Runs as a writable call in a transaction; the adapter prepares the upsert, binds the entity
    // and executes it.
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfTechNotification.insert(_connection, notification)
    }
  }

  override suspend fun removeConsumedNotifications(): Unit {
    // Has no WHERE clause, so every row is removed whether or not it was read.
    val _sql: String = "DELETE FROM technotifications"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty: this DAO needs no converter instances supplied from outside because it creates its
     * own EvbeViaConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
