/*
 * Implements ProfileDao on a RoomDatabase. Each method prepares SQL on a borrowed connection,
 * binds arguments by 1-based position and maps result columns back into Profile objects. Writes
 * run through performSuspending as non-read-only transactions, and reads run read-only without a
 * transaction. The LiveData read is rebuilt by the invalidation tracker whenever the profiles
 * table changes. Two adapters, built once in init and shared by every call, hold the insert and
 * update SQL and their binding code. Booleans are stored as the integers 0 and 1, and any nonzero
 * value reads back as true.
 */
package com.bratebex.network.features.profile.db

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.bratebex.network.features.profile.Profile
import kotlin.reflect.KClass

@Suppress(
  names = ["ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
      "UNCHECKED_CAST"],
)
internal class ProfileDao_Impl(
  __db: RoomDatabase,
) : ProfileDao {
  /**
   * Every method borrows connections from this database, and the LiveData query gets its
   * invalidation tracker from it.
   */
  private val __db: RoomDatabase

  /**
   * Binds all nine Profile fields in column order, and insertAll reuses it for every element of
   * the list.
   */
  private val __insertAdapterOfProfile: EntityInsertAdapter<Profile>

  private val __updateAdapterOfProfile: EntityDeleteOrUpdateAdapter<Profile>

  init {
    this.__db = __db
    this.__insertAdapterOfProfile = object : EntityInsertAdapter<Profile>() {
      // INSERT OR REPLACE matches the REPLACE strategy declared on insertAll. A row that conflicts
      // on a key or unique constraint is removed and the new one is inserted, so the statement
      // does not fail.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `profiles` (`id`,`isOwner`,`name`,`avatar_url`,`avatarId`,`is_selected`,`language`,`type`,`restricted`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholder positions must stay in step with the column list in createQuery. For example,
      // isSelected true binds 1 at position 6, which is the is_selected slot.
      protected override fun bind(statement: SQLiteStatement, entity: Profile) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.isOwner) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.avatarUrl)
        statement.bindText(5, entity.avatarId)
        val _tmp_1: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.language)
        statement.bindText(8, entity.type)
        val _tmp_2: Int = if (entity.isRestricted) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
      }
    }
    this.__updateAdapterOfProfile = object : EntityDeleteOrUpdateAdapter<Profile>() {
      // Overwrites every column of the row whose id equals the entity's id. OR ABORT makes a
      // constraint violation fail the statement. A profile whose id matches no row changes
      // nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `profiles` SET `id` = ?,`isOwner` = ?,`name` = ?,`avatar_url` = ?,`avatarId` = ?,`is_selected` = ?,`language` = ?,`type` = ?,`restricted` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Profile) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.isOwner) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.avatarUrl)
        statement.bindText(5, entity.avatarId)
        val _tmp_1: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.language)
        statement.bindText(8, entity.type)
        val _tmp_2: Int = if (entity.isRestricted) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        // The tenth placeholder is the WHERE id, so the id is bound twice: once as the new value
        // and once to find the row.
        statement.bindText(10, entity.id)
      }
    }
  }

  /**
   * Runs non-read-only inside a transaction, so the whole list is written together and an
   * exception part-way through leaves none of it.
   */
  public override suspend fun insertAll(profiles: List<Profile>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfProfile.insert(_connection, profiles)
  }

  /**
   * Rewrites only this profile's row and leaves the is_selected flag of other rows alone. To keep
   * a single selection, clearSelectedProfileFlag must run before this.
   */
  public override suspend fun updateSelectedProfile(profile: Profile): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfProfile.handle(_connection, profile)
  }

  /**
   * Removes every row. step runs the statement once, and use closes it even if step throws.
   */
  public override suspend fun deleteProfiles(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM profiles"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * isSelected defaults to true at the interface, so the usual call finds the selected profile,
   * while passing false returns an unselected one.
   */
  public override suspend fun getSelectedProfile(isSelected: Boolean): Profile? {
    val _sql: String = "SELECT * FROM profiles WHERE is_selected =?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _argIndex: Int = 1
        val _tmp: Int = if (isSelected) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // Indices are looked up by name because SELECT * does not fix the column order. A missing
        // column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
        val _columnIndexOfAvatarId: Int = getColumnIndexOrThrow(_stmt, "avatarId")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsRestricted: Int = getColumnIndexOrThrow(_stmt, "restricted")
        val _result: Profile?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsOwner: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          // Any nonzero value counts as true: a stored 1 gives isOwner true and 0 gives false.
          _tmpIsOwner = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAvatarUrl: String
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          val _tmpAvatarId: String
          _tmpAvatarId = _stmt.getText(_columnIndexOfAvatarId)
          val _tmpIsSelected: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_2 != 0
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpIsRestricted: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsRestricted).toInt()
          _tmpIsRestricted = _tmp_3 != 0
          _result = Profile(_tmpId,_tmpIsOwner,_tmpName,_tmpAvatarUrl,_tmpAvatarId,_tmpIsSelected,_tmpLanguage,_tmpType,_tmpIsRestricted)
        } else {
          // No matching row yields null, as when no profile is selected or the table is empty.
          _result = null
        }
        _result
      }
    }
  }

  public override fun getSelectedProfileLiveData(isSelected: Boolean): LiveData<Profile?> {
    val _sql: String = "SELECT * FROM profiles WHERE is_selected =?"
    // Not a suspend call. The query runs when the LiveData is observed and again after each change
    // to the profiles table, and false means it runs outside a transaction. The row mapping below
    // repeats the one in getSelectedProfile.
    return __db.invalidationTracker.createLiveData(arrayOf("profiles"), false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _argIndex: Int = 1
        val _tmp: Int = if (isSelected) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
        val _columnIndexOfAvatarId: Int = getColumnIndexOrThrow(_stmt, "avatarId")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsRestricted: Int = getColumnIndexOrThrow(_stmt, "restricted")
        val _result: Profile?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsOwner: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAvatarUrl: String
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          val _tmpAvatarId: String
          _tmpAvatarId = _stmt.getText(_columnIndexOfAvatarId)
          val _tmpIsSelected: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_2 != 0
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpIsRestricted: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsRestricted).toInt()
          _tmpIsRestricted = _tmp_3 != 0
          _result = Profile(_tmpId,_tmpIsOwner,_tmpName,_tmpAvatarUrl,_tmpAvatarId,_tmpIsSelected,_tmpLanguage,_tmpType,_tmpIsRestricted)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Binds the flag once and steps once. Because the UPDATE has no WHERE, the default false leaves
   * every row with is_selected 0; for example, three rows with one selected become three
   * unselected rows.
   */
  public override suspend fun clearSelectedProfileFlag(isSelected: Boolean): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "UPDATE profiles SET is_selected =?"
    _connection.prepare(_sql).use { _stmt ->
      val _argIndex: Int = 1
      val _tmp: Int = if (isSelected) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _stmt.step()
    }
  }

  /**
   * Reads every row, in the order SQLite returns them, into a new list. An empty table gives an
   * empty list, not null.
   */
  public override suspend fun getProfiles(): List<Profile> {
    val _sql: String = "SELECT * from profiles"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
        val _columnIndexOfAvatarId: Int = getColumnIndexOrThrow(_stmt, "avatarId")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsRestricted: Int = getColumnIndexOrThrow(_stmt, "restricted")
        val _result: MutableList<Profile> = mutableListOf()
        while (_stmt.step()) {
          val _item: Profile
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsOwner: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAvatarUrl: String
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          val _tmpAvatarId: String
          _tmpAvatarId = _stmt.getText(_columnIndexOfAvatarId)
          val _tmpIsSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_1 != 0
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpIsRestricted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsRestricted).toInt()
          _tmpIsRestricted = _tmp_2 != 0
          _item = Profile(_tmpId,_tmpIsOwner,_tmpName,_tmpAvatarUrl,_tmpAvatarId,_tmpIsSelected,_tmpLanguage,_tmpType,_tmpIsRestricted)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getProfilesCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM profiles"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        // COUNT(*) always yields exactly one row, so the else branch is only a fallback. The count
        // is read from column 0 and narrowed from Long to Int.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every Profile field maps directly to a TEXT or INTEGER
     * column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
