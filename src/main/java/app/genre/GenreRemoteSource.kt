package app.genre

import app.content.ListBlockPage
import com.bratebex.android.vc2.model.block.VPListBlock
import network.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

class GenreRemoteSource(private val api: GenreRemoteDataSource) {
    suspend fun fetchBlockList(url: String): NetworkResult<VPListBlock> = try {
        NetworkResult.Success(api.fetchUrlData(url) as VPListBlock)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    /**
     * Any exception but a cancellation, including a failed cast when the response is not a
     * ListBlockPage, becomes NetworkResult.Error instead of propagating.
     */
    suspend fun fetchBlock(url: String): NetworkResult<ListBlockPage> = try {
        NetworkResult.Success(api.fetchLinkData(url) as ListBlockPage)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
