package com.bratebex.android.features.player

import android.content.Context
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.media3.common.PlaybackException
import com.bratebex.network.dto.VPProduct
import controls.ChannelsAction
import controls.TrackSelectionAction
import playerhost.VideoPlayerAdapter
import session.ActivePlayerSession

/**
 * The TV player's leanback controls: play/pause and the progress bar, plus the track choice
 * (while the stream offers more than one audio track or any subtitles) and, for a live channel,
 * the channel guide. Those two actions go to [listener], as does a stream whose manifest could not
 * be read.
 */
class PlayerGlue(
    context: Context,
    adapter: VideoPlayerAdapter,
    private val listener: Listener,
) : PlaybackTransportControlGlue<VideoPlayerAdapter>(context, adapter) {

    interface Listener {
        fun onActionClicked(action: Action)
        fun continuePlayback()
        fun onManifestError()
    }

    /** The product playing. */
    var product: VPProduct? = null

    private val trackSelectionAction = TrackSelectionAction(context)
    private val channelsAction = ChannelsAction(context)
    private var secondaryActions: ArrayObjectAdapter? = null

    init {
        adapter.onError = { error ->
            if (error.errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED ||
                error.errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
            ) {
                listener.onManifestError()
            }
        }
    }

    override fun onCreateSecondaryActions(secondaryActionsAdapter: ArrayObjectAdapter) {
        super.onCreateSecondaryActions(secondaryActionsAdapter)
        secondaryActions = secondaryActionsAdapter
        fillSecondaryActions(secondaryActionsAdapter)
    }

    override fun onActionClicked(action: Action) {
        if (action is TrackSelectionAction || action is ChannelsAction) {
            listener.onActionClicked(action)
        } else {
            super.onActionClicked(action)
        }
    }

    /** Redraws play/pause after the playing state changed. */
    fun updatePrimaryActions() {
        val actions = controlsRow?.primaryActionsAdapter as? ArrayObjectAdapter ?: return
        actions.notifyArrayItemRangeChanged(0, actions.size())
    }

    /** Shows the track choice and the channel guide action as the stream and product allow. */
    fun updateSecondaryActions() {
        secondaryActions?.let { fillSecondaryActions(it) }
    }

    private fun fillSecondaryActions(actions: ArrayObjectAdapter) {
        val metadata = ActivePlayerSession.current?.metadataEngine?.contentMetadata?.value
        val wanted = listOfNotNull(
            trackSelectionAction.takeIf { metadata != null && (metadata.audioList.size > 1 || metadata.subtitleList.isNotEmpty()) },
            channelsAction.takeIf { product?.isTypeTv == true },
        )
        if (actions.unmodifiableList<Action>() != wanted) {
            actions.setItems(wanted, null)
        }
    }
}
