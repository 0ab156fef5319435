package app.categories

import app.categories2.CategoriesPageModel2
import app.tracking.model.TrackingBlock
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.VPResult

class GetCategorySectionUseCase(
    private val genresRepository: CategoriesRepository
 ) {

    suspend operator fun invoke(section: VPSection): VPResult<CategoriesPageModel2> {
        return when(val response = genresRepository.getPageData(section)) {
            is VPResult.Success -> {
                val data = response.data
                // Uses the first block of each type; a missing block, or one of another class,
                // yields null sections or frames.
                val section =
                    data.blocks.find { it.type == "section-navigation" } as? SectionBlock
                val category =
                    data.blocks.find { it.type == "list-featurebox" } as? VPFeatureboxBlock
                // All tracking fields are null when no featurebox block exists.
                val trackingBlock = TrackingBlock(id = category?.id, type = category?.type, title = category?.title)
                val genreUi = CategoriesPageModel2(section?.sections, category?.frames, trackingBlock, data.title)
                VPResult.Success(genreUi)
            }
            is VPResult.Error -> {
                // The error is rebuilt to change the result type, carrying every field over
                // unchanged.
                VPResult.Error(response.exception, response.statusCode, response.errorCode, error = response.error)
            }
        }
    }
}
