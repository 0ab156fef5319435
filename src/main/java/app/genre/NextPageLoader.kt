package app.genre

import com.bratebex.android.vc2.model.block.VPListBlock
import app.tracking2.TrackingEvents
import kotlinx.coroutines.flow.update
import network.NetworkResult

suspend fun SingleGenreViewModel.NextPageLoader(section: String, sectionIndex: Int) {
  // Paginating is set before the request and reset to Idle once it completes.
  loadingState.value = LoadState.Paginating
  when (val pageResult = config.fetchBlockList(section)) {
    is NetworkResult.Success<*> -> {
      // The fetched block takes the products already loaded for this section followed by its own
      val currentBlocks = blocksState.value.blocks!!.toMutableList()
      val oldProducts = currentBlocks[sectionIndex].products
      // The cast throws if the data is not a VPListBlock.
      val block = pageResult.data as VPListBlock
      block.products = (oldProducts + block.products).toMutableList()
      currentBlocks[sectionIndex] = block
      TrackingEvents.updateBlockContents(currentBlocks[sectionIndex])
      loadingState.value = LoadState.Idle
      blocksState.update { it.copy(blocks = currentBlocks) }
    }

    is NetworkResult.Error -> {
      loadingState.value = LoadState.Idle
    }
  }
}
