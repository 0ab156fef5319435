/*
 * Loads page data for a section and reshapes a successful response into a CategoriesPageModel.
 * That model carries the navigation sections, the featurebox frames, a tracking block and the page
 * title. An error is passed on as a new Error with the same fields.
 */
package app.categories

import app.categories2.CategoriesPageModel
import app.tracking.model.TrackingBlock
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.NetworkResult

class GetCategorySectionUseCase(
    private val genresRepository: CategoriesRepository
 ) {

    suspend operator fun invoke(section: VPSection): NetworkResult<CategoriesPageModel> {
        return when(val response = genresRepository.getPageData(section)) {
            is NetworkResult.Success -> {
                val data = response.data
                // find returns the first block of that type. The safe cast gives null when there
                // is no such block or it has another class, so the matching model list ends up
                // null.
                val section =
                    data.blocks.find { it.type == "section-navigation" } as? SectionBlock
                val category =
                    data.blocks.find { it.type == "list-featurebox" } as? VPFeatureboxBlock
                // When no featurebox block is found, every field of the tracking block is null.
                val trackingBlock = TrackingBlock(blockId = category?.id, type = category?.type, title = category?.title)
                val genreUi = CategoriesPageModel(section?.sections, category?.frames, trackingBlock, data.title)
                NetworkResult.Success(genreUi)
            }
            is NetworkResult.Error -> {
                NetworkResult.Error(response.exception, response.statusCode, response.errorCode, error = response.error)
            }
        }
    }
}
