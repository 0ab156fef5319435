/*
 * Loads a section's blocks through the repository and merges the outcome into blocksState. On
 * success, the blocks, title, tracking info and tag id replace the current ones. On failure, only
 * the error is set, and fields from earlier loads stay as they were.
 */
package app.genre

import com.bratebex.android.vc2.model.block.VPListBlock
import kotlinx.coroutines.flow.update
import network.NetworkResult

suspend fun SingleGenreViewModel.PageDataLoader(section: String) {
  val pageResult = repository.loadBlocks(section)
  when (pageResult) {

    is NetworkResult.Success -> {
      val page = pageResult.data
      blocksState.update {
        it.copy(
          blocks = page.blocks as MutableList<VPListBlock>,
          title = page.title,
          pageTrackingInfo = page.pageTrackingInfo,
          tagId = page.tagId
        )
      }

    }

    is NetworkResult.Error -> {
      blocksState.update {
        it.copy(error = GenreUiState.Error(pageResult.exception, pageResult.statusCode))
      }
    }
  }
}
