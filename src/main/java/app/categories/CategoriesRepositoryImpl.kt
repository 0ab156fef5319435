/*
 * Loads a section's page and reports success or failure as a NetworkResult.
 */
package app.categories

import app.content.FeatureboxPage
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

class CategoriesRepositoryImpl : CategoriesRepository {
    override suspend fun getPageData(section: VPSection): NetworkResult<FeatureboxPage> {
        return try {
            // A result that is not a FeatureboxPage fails this cast and also becomes an Error.
            val data = SectionLoader.loadSection(section) as FeatureboxPage
            NetworkResult.Success(data)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops rather than receiving
            // an Error.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(exception = e)
        }
    }
}
