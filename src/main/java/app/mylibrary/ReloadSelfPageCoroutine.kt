/*
 * Refetches the page at the given link and replaces the stored block's products and next-page link
 * with the fetched ones. It then re-posts the same object so observers redraw. An error or a null
 * result leaves everything unchanged.
 */
package app.mylibrary

import com.bratebex.network.features.login.VPLink
import network.NetworkResult

class ReloadSelfPageCoroutine(private val viewModel: MyLibraryViewModel, private val link: VPLink) {
    suspend fun run() {
        val link = link.href
        val pageDataNetworkResult = viewModel.myLibraryRepository.getPageDataFromLink(link)

        if (pageDataNetworkResult is NetworkResult.Success) {
            val pageData = pageDataNetworkResult.data
            if (pageData != null) {
                viewModel.pageData.value?.nextPage = pageData.nextPage
                // The products are replaced, not appended, so any pages loaded earlier through
                // nextPage are dropped.
                viewModel.pageData.value?.products = pageData.products
                viewModel.pageData.postValue(viewModel.pageData.value)
            }
        }
    }

}
