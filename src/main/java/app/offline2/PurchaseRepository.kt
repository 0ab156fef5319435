/*
 * Implements DtgDao with fixed results. observeAll emits one empty list, product lookups give null
 * directly or as a single emitted null, and delete does nothing.
 */
package app.offline2

import app.offline.DtgDao
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PurchaseRepository internal constructor() : DtgDao() {

    override fun observeAll(): Flow<List<TelviNexOfflineContentEntity>> =
        flowOf(emptyList())

    override fun observeByProductId(productId: String): Flow<TelviNexOfflineContentEntity?> =
        flowOf(null)

    override fun getByProductId(productId: String): TelviNexOfflineContentEntity? = null

    override fun delete(entity: TelviNexOfflineContentEntity) = Unit
}
