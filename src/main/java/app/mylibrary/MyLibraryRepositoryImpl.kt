/*
 * Adapts MyLibraryRemoteSource to MyLibraryRepository: each method awaits one remote fetch and
 * turns its outcome into a NetworkResult, so callers branch on the result instead of catching.
 */
package app.mylibrary

import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.networkV2.api.dto.page.base.VPSection

import app.content.ListBlockPage
import network.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

class MyLibraryRepositoryImpl(
    private val remoteSource: MyLibraryRemoteSource
) : MyLibraryRepository {
    override suspend fun getPageData(section: VPSection): NetworkResult<ListBlockPage> {
        // CancellationException is rethrown so a cancelled fetch propagates the cancellation;
        // other exceptions are returned as NetworkResult.Error.
        return try {
            // As a side effect, the remote fetch also rewrites section.link.href.
            val data = remoteSource.fetchPageData(section)
            NetworkResult.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only Exception subclasses become Error; a Throwable that is not an Exception, such
            // as an Error, still propagates.
            NetworkResult.Error(exception = e)
        }
    }

    override suspend fun getPageDataFromLink(link: String): NetworkResult<VPListBlock> {
        return try {
            val data = remoteSource.fetchPageFromLink(link)
            NetworkResult.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(exception = e)
        }
    }
}
