/*
 * Contract for loading My Library content from a section or from a raw link, with each outcome
 * wrapped in a NetworkResult.
 */
package app.mylibrary

import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.android.vc2.model.block.VPListBlock

import app.content.ListBlockPage
import network.NetworkResult

interface MyLibraryRepository {
    suspend fun getPageData(section: VPSection): NetworkResult<ListBlockPage>
    suspend fun getPageDataFromLink(link: String): NetworkResult<VPListBlock>
}
