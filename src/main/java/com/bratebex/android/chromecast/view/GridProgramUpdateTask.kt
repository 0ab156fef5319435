/*
 * Runs one of two tasks by kind: 0 fades out an animated view, and any other kind refreshes a
 * TV-guide grid adapter when the live program moves. The refresh redraws four rows from the old
 * live index and then recomputes the index. It then writes the new index into the PositionHolder
 * that the view model caches for that program's channel, and sets it again so observers are told.
 */
package com.bratebex.android.chromecast.view

import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import app.paging.GridProgramAdapter
import app.tvguide.PositionHolder
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

class GridProgramUpdateTask(val target:Any, val kind:Int) : Runnable {
public override fun run() {
when(kind) {    0 -> VPCastMiniControllerLayout.fadeOut((target as ViewPropertyAnimatorCompat))
    else -> {
        with (target as GridProgramAdapter) {
             AppLog.warnTagged("VPGridProgramAdapter", "updateData() called with: ")
             // This runs before the index is recomputed, so these four rows start at the previous
             // live program.
             notifyItemRangeChanged(liveProgramIndex, 4)
             computeLiveProgramIndex()
             var program: VPProgram? = getItem(liveProgramIndex)
             if (program != null) {
                  val programChannelGuid: String = program!!.channel.guid
                  val programIndex: Int = liveProgramIndex
                  val channelProgramCache: Map<String, LiveData<PositionHolder>> = (viewModel).channelProgramsCache
                  // A channel with no cached entry is left unchanged.
                  val positionHolderLiveData: MutableLiveData<PositionHolder>? = channelProgramCache.get(programChannelGuid) as MutableLiveData<PositionHolder>?
                  if (positionHolderLiveData != null) {
                       // Store how far the live program moved and its new index for this channel
                       val positionHolder: PositionHolder? = positionHolderLiveData!!.getValue()
                       if (positionHolder != null) {
                            // Example: a stored lastVisible of 10 and a new index of 12 give
                            // firstVisible 2 and lastVisible 12.
                            positionHolder!!.firstVisible = programIndex - positionHolder!!.lastVisible
                            positionHolder!!.lastVisible = programIndex
                       } else {
                            var newHolder: PositionHolder = PositionHolder()
                            newHolder.firstVisible = programIndex - newHolder.lastVisible
                            newHolder.lastVisible = programIndex
                            // A fresh holder is published at once and the method returns, so the
                            // second setValue below is skipped.
                            positionHolderLiveData.setValue(newHolder)
                            return
                       }
                       positionHolderLiveData.setValue(positionHolder)
                  }
             }
        }    }
}
}
}
