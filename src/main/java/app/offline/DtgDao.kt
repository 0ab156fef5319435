/*
 * Declares Room queries over the dtg_v3 table: a reactive list of all rows, one-row lookups by
 * product id (plain and observed), and an entity delete.
 */
package app.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DtgDao {

    @Query("SELECT * FROM dtg_v3")
    abstract fun observeAll(): Flow<List<TelviNexOfflineContentEntity>>

    /**
     * LIMIT 1 keeps only the first match. When nothing matches, the lookup returns null and the
     * observed version emits null.
     */
    @Query("SELECT * FROM dtg_v3 WHERE product_id = :productId LIMIT 1")
    abstract fun getByProductId(productId: String): TelviNexOfflineContentEntity?

    @Query("SELECT * FROM dtg_v3 WHERE product_id = :productId LIMIT 1")
    abstract fun observeByProductId(productId: String): Flow<TelviNexOfflineContentEntity?>

    @Delete
    abstract fun delete(dtg: TelviNexOfflineContentEntity)
}
