/*
 * Maps a TvListing to its paginationState LiveData for switchMap.
 */
package app.paging

import androidx.lifecycle.LiveData
import app.tvguide.LoadingState
import app.tvguide.TvListing

internal val ListingItemsMapper: (TvListing<*>) -> LiveData<LoadingState> = { it.paginationState }
