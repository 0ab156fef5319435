package com.bratebex.network.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.bratebex.network.Link
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.dto.block.Block
import com.bratebex.network.getExpandedLink
import com.bratebex.network.service.BratebexService
import java.io.IOException
import retrofit2.HttpException

/**
 * Paging data source for multi-partial section requests load.
 * [initialPrepopulatedAndEmptyBlocks] is a list containing blocks with their partly mapped block data.
 *
 * @param bratebexService BratebexService instance for making HTTP requests
 * @param initialPrepopulatedAndEmptyBlocks list of blocks to be loaded, returned as a whole
 * when [multiPartialSectionLink] is null
 * @param multiPartialSectionLink a link containing the multi-partial section request,
 * null if the section link doesn't support multi-partial feature
 */
class PageKeyedBlocksPagingSource(
    private val bratebexService: BratebexService,
    private val initialPrepopulatedAndEmptyBlocks: List<Block>,
    private val multiPartialSectionLink: Link?
) : PagingSource<Int, Block>() {

    companion object {
        private const val BLOCK_IDS_SEPARATOR = ","
    }

    /**
     * Blocks split into pages, the paging key is the page index.
     *
     * It looks like this:
     * [0] initialPrepopulatedAndEmptyBlocks.take(2) -> 2
     * [1] initialPrepopulatedAndEmptyBlocks.drop(2).take(3) -> 3
     * [2] initialPrepopulatedAndEmptyBlocks.drop(5).take(3) -> 3
     * [3] initialPrepopulatedAndEmptyBlocks.drop(8).take(3) -> 3
     * ...
     */
    private val blockChunksList: ArrayList<List<Block>> = ArrayList(
        listOf(
            initialPrepopulatedAndEmptyBlocks.take(
                PagingConstants.INITIAL_PREPOPULATED_BLOCKS_COUNT
            )
        )
    ).apply {
        // For example, 10 blocks give chunks of 2, 3, 3 and 2 at indexes 0 to 3. Fewer than 2
        // blocks all land in chunk 0, and an empty list gives one empty chunk.
        addAll(
            initialPrepopulatedAndEmptyBlocks
                .drop(PagingConstants.INITIAL_PREPOPULATED_BLOCKS_COUNT)
                .chunked(PagingConstants.BLOCK_IDS_PER_MULTI_PARTIAL_REQUEST)
        )
    }

    /**
     * A refresh always restarts from chunk 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Block>): Int =
        PagingConstants.BLOCKS_INITIAL_KEY

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Block> {
        // Without a multi-partial link, the whole list is one page with no next key and no
        // request.
        if (multiPartialSectionLink == null) {
            return LoadResult.Page(initialPrepopulatedAndEmptyBlocks, null, null)
        }

        // Only IOException and HttpException become LoadResult.Error. Any other exception leaves
        // load.
        return try {
            // The key is the chunk index. An index past the last chunk yields an empty chunk.
            val currentPageIndex = params.key!!
            val currentBlockChunk: List<Block> = blockChunksList.getOrNull(currentPageIndex)
                .orEmpty()
            val currentBlockChunkIds = currentBlockChunk.map { it.id }
            val nextPageIndex = currentPageIndex + 1

            // returning the initial blocks as they are if none of them is empty
            if (currentPageIndex == PagingConstants.BLOCKS_INITIAL_KEY &&
                currentBlockChunk.all { !it.isEmpty() }
            ) {
                // Chunk 0 is returned as it is only if every block already has content. Otherwise
                // the whole chunk, full blocks included, is requested again.
                return LoadResult.Page(
                    data = currentBlockChunk,
                    prevKey = null,
                    nextKey = nextPageIndex.takeIf { blockChunksList.getOrNull(it) != null }
                )
            }

            // For example, ids a, b and c become "a,b,c" for the blockIds parameter.
            val blockIdsArg = currentBlockChunkIds.joinToString(BLOCK_IDS_SEPARATOR)

            // one multi-partial section request fetches all blocks of the current chunk
            val partialSectionLinkExpanded = multiPartialSectionLink.getExpandedLink(
                mapOf(
                    "blockIds" to blockIdsArg
                )
            )

            val sectionResponse = bratebexService.getSectionResponse(partialSectionLinkExpanded)
            // The page holds the blocks the response returns, not the chunk's originals. A null
            // body gives an empty page.
            val sectionResponseBody = sectionResponse.body() as VPSectionResponse?
            val sectionBlocks = sectionResponseBody?.embedded?.blocks.orEmpty()

            LoadResult.Page(
                data = sectionBlocks,
                prevKey = null,
                // null when there are no next chunks, last block chunk already loaded
                nextKey = nextPageIndex.takeIf { blockChunksList.getOrNull(it) != null }
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
