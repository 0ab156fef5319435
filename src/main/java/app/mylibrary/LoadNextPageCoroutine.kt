/*
 * Loads the next page of products from the stored block's nextPage link and appends those products
 * to the block held by the list view model. It posts loadingState true while fetching and false
 * afterwards. On each path that returns normally it also clears isLoadingNextPage.
 */
package app.mylibrary

import network.NetworkResult

class LoadNextPageCoroutine(private val viewModel: MyLibraryViewModel) {
    suspend fun run() {
        val pageData = viewModel.pageData.value
        val loadingState = viewModel.loadingState
        val nextPage = pageData?.nextPage
        // With no stored block or no next link there is nothing to fetch, so only the flags are
        // reset.
        if (pageData == null || nextPage == null) {
            viewModel.isLoadingNextPage.set(false)
            loadingState.postValue(false)
            return
        }
        loadingState.postValue(true)
        val pageDataNetworkResult = viewModel.myLibraryRepository.getPageDataFromLink(nextPage)

        loadingState.postValue(false)
        viewModel.isLoadingNextPage.set(false)
        // An Error result changes nothing beyond the loading flags.
        if (pageDataNetworkResult is NetworkResult.Success) {
            val pageDataFromNextPage = pageDataNetworkResult.data

            if (pageDataFromNextPage == null || viewModel.pageData.value == null) {
                return
            }
            // The stored block is changed in place and then re-posted, so observers get the old
            // products followed by the new ones. For example, 20 stored and 10 fetched give 30.
            viewModel.pageData.value?.nextPage = pageDataFromNextPage.nextPage
            viewModel.pageData.value?.let { it.products = it.products + pageDataFromNextPage.products }
            viewModel.pageData.postValue(viewModel.pageData.value)
        }
    }
}
