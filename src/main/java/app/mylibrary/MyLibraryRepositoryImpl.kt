package app.mylibrary

import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.networkV2.api.dto.page.base.VPSection

import app.content.ListBlockPage
import network.NetworkResult

class MyLibraryRepositoryImpl(
    private val remoteSource: MyLibraryRemoteSource
) : MyLibraryRepository {
    override suspend fun getPageData(section: VPSection): NetworkResult<ListBlockPage> {
        // catch Exception also catches CancellationException. A cancelled fetch is therefore
        // returned as NetworkResult.Error instead of propagating the cancellation.
        return try {
            val data = remoteSource.fetchPageData(section)
            NetworkResult.Success(data)
        } catch (e: Exception) {
            NetworkResult.Error(exception = e)
        }
    }

    override suspend fun getPageDataFromLink(link: String): NetworkResult<VPListBlock> {
        return try {
            val data = remoteSource.fetchPageFromLink(link)
            NetworkResult.Success(data)
        } catch (e: Exception) {
            NetworkResult.Error(exception = e)
        }
    }
}
