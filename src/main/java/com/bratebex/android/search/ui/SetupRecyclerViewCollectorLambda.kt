/*
 * Keeps one product's download progress current. It collects the fragment's downloaded content,
 * and on each emission it finds the saved download with the product's guid and writes an updated
 * product back into the product flow.
 */
package com.bratebex.android.search.ui

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.updateProgressFromSavedProduct
import app.download2.UiDownloadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SetupRecyclerViewCollectorLambda(
    private val fragment: SearchFragment,
    private val products: StateFlow<VPProduct>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = ProgressCollector(this.products)
        // Suspends until the download flow completes or the calling coroutine is cancelled.
        fragment.downloadViewModel.downloadedContent.collect(collector)
    }

    // Copies the saved download progress onto the product with the same guid.
    class ProgressCollector(
        private val products: StateFlow<VPProduct>,
    ) : FlowCollector<UiDownloadModel> {

        override suspend fun emit(value: UiDownloadModel) {
            // Takes the first download with a matching guid; an emission with no match leaves the
            // product unchanged.
            val download = value.downloadedContents
                .filter { it.guid == products.value.guid }
                .firstOrNull()
            if (download != null) {
                val updatedProduct = products.value.updateProgressFromSavedProduct(download)
                (products as MutableStateFlow<VPProduct>).value = updatedProduct
            }
        }
    }
}
