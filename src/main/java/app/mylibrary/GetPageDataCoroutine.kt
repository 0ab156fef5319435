/*
 * Fetches the page for one section through the container view model's repository and publishes the
 * result as that view model's state. A successful page becomes a Success state holding the page
 * and one tab per non-null block, made from that block's title and type. An error result becomes
 * Error.
 */
package app.mylibrary

import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.flow.update
import network.NetworkResult

class GetPageDataCoroutine(private val viewModel: MyLibraryContainerViewModel, private val section : VPSection) {
    suspend fun run() {
        val pageDataNetworkResult = viewModel.myLibraryRepository.getPageData(section)

        val newStateData = when(pageDataNetworkResult) {
            is NetworkResult.Success -> {
                val page = pageDataNetworkResult.data
                val tabs  = page.blocks.filterNotNull().map {
                    MyLibraryContainerTab(it.title, it.type)
                }
                MyLibraryState.Success(tabs as ArrayList<MyLibraryContainerTab>, page)
            }
            is NetworkResult.Error -> {
                MyLibraryState.Error
            }
        }

        // The new state replaces whatever was there, so a later load overwrites an earlier Success
        // or Error.
        viewModel.state.update {
            newStateData
        }
    }
}
