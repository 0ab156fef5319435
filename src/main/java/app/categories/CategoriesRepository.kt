/*
 * Declares a single suspending call that loads a section's featurebox page as a NetworkResult.
 */
package app.categories

import app.content.FeatureboxPage
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.NetworkResult

interface CategoriesRepository {
    suspend fun getPageData(section: VPSection): NetworkResult<FeatureboxPage>
}
