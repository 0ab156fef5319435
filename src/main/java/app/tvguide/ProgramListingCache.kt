/*
 * Keeps one TvListing LiveData per channel, built on the first request and returned from the map
 * after that. Building one sets a LivePagedListBuilder over a ProgramDataSourceFactory. It then
 * derives the loading, pagination and retry LiveData with switchMap on the factory's source
 * LiveData, so each one follows whichever source the factory created last.
 */
package app.tvguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.epg.paging.BasePageKeyedSource
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

class ProgramListingCache {
    val shortPageConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(10)
        .setPrefetchDistance(5)
        .build()

    /**
     * Used for program pages: 50 items per page, with the next page requested when within 1 item
     * of the end.
     */
    val longPageConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(50)
        .setPrefetchDistance(1)
        .build()

    val listingsByChannel = HashMap<VPChannel, MutableLiveData<TvListing<VPProgram>>>()
    var singleChannelDataSourceFactory: ChannelListDataSourceFactory? = null
    var channelDataSourceFactory: ChannelDataSourceFactory? = null

    @Suppress("UNCHECKED_CAST")
    fun listingFor(channel: VPChannel): MutableLiveData<TvListing<VPProgram>> {
        // The lookup relies on VPChannel's equals and hashCode, so an equal channel reuses the
        // cached listing.
        if (listingsByChannel.containsKey(channel)) {
            return listingsByChannel[channel]!!
        }

        val listing = MutableLiveData<TvListing<VPProgram>>()

        val factory = ProgramDataSourceFactory(channel)
        val pagedListLiveData = LivePagedListBuilder(factory, longPageConfig).build()

        val networkListLiveData = factory.sourceLiveData

        // The untyped function is cast to the typed one that switchMap needs. Kind 0 returns the
        // source's networkState.
        val loadingStateLiveData = networkListLiveData.switchMap(
            DownloadQueryFunction(0) as (BasePageKeyedSource<String, VPProgram>) -> LiveData<LoadingState>
        )
        // Kind 0 of DownloadStatusFunction reads the source's initialLoadState.
        val paginationLoadingStateLiveData = networkListLiveData.switchMap(
            DownloadStatusFunction(0) as (BasePageKeyedSource<String, VPProgram>) -> LiveData<LoadingState>
        )
        val retryRunnableLiveData = networkListLiveData.switchMap(
            ListingMapper() as (BasePageKeyedSource<String, VPProgram>) -> LiveData<Runnable>
        )

        listing.value = TvListing(
            pagedList = pagedListLiveData,
            loadingState = loadingStateLiveData,
            paginationState = paginationLoadingStateLiveData,
            retryRunnable = retryRunnableLiveData
        )

        return listing.apply { listingsByChannel[channel] = this }
    }

}
