package com.bratebex.android.features.player

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import channels.ChannelArg
import channels.ChannelZapArg
import com.bratebex.android.features.pne.PushNextEpisodeUiModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.features.error.ErrorUiModel
import com.bratebex.network.Link
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.repository.ContentRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import playerinfo.PlayerInfoUiModel
import session.ActivePlayerSession
import stream.StreamCallback

/**
 * The TV player's playback: authorizes a product's stream, plays the playlist of the answer in the
 * active player session, and tells the player screen what to show (the product, errors, the mini
 * player for post-play, the end of playback). The player's own controls post the remaining events
 * (channel and date changes, restarts, cast and subtitle buttons).
 */
class PlayerViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
) : ViewModel() {

    /** The latest answer of the play API. */
    val playResponse = MutableLiveData<PlayResponse>()
    val playerInfo = MutableLiveData<PlayerInfoUiModel>()
    val productUpdates = MutableLiveData<Event<VPProduct>>()
    val errors = MutableLiveData<Event<ErrorUiModel>>()
    val streamErrors = MutableLiveData<Event<Boolean>>()
    val pneFinished = MutableLiveData<Event<PushNextEpisodeUiModel>>()
    val primaryActionsChanged = MutableLiveData<Unit>()
    val beaconRequested = MutableLiveData<Unit>()
    val controlsVisible = MutableLiveData<Boolean>()
    val playbackFinished = MutableLiveData<Unit>()

    /** True while post-play shows and the playback is a mini player beside it. */
    val isMiniPlayer = MutableStateFlow(false)

    val onChannelChanged = MutableLiveData<Event<ChannelArg>>()
    val onDateChanged = MutableLiveData<Event<ChannelZapArg>>()
    val onRestartStream = MutableLiveData<Event<VPProduct>>()
    val onErrorEvent = MutableLiveData<PlaybackError>()
    val onChannelZap = MutableLiveData<ChannelZapArg>()
    val onCastingButton = MutableLiveData<Unit>()
    val onSubtitlesClick = MutableLiveData<Unit>()

    /** A playback that failed; a DAI (server-side ad) stream offers one more way out. */
    data class PlaybackError(val isDAIStream: Boolean)

    private var endWatch: Job? = null

    /**
     * Asks the play API for [product]'s stream at [streamLink]; a failed request goes to
     * [callback], with a retry offered.
     */
    fun loadStream(streamLink: Link, product: VPProduct, callback: StreamCallback) {
        viewModelScope.launch {
            val response = try {
                contentRepository.authorizePlayback(streamLink.expand(), emptyMap())
            } catch (e: Exception) {
                Logger.error("Could not authorize playback", e)
                callback.onStreamError(true)
                return@launch
            }
            if (response.product == null) response.product = product
            requestPlayback(response, true)
        }
    }

    /**
     * Plays the playlist of [response] in the active player session; an answer without one is
     * shown as an error with the backend's message. [isNewStream] is false when the same answer is
     * played again.
     */
    fun requestPlayback(response: PlayResponse, isNewStream: Boolean) {
        playResponse.value = response
        if (isNewStream) {
            response.product?.let { productUpdates.value = Event(it) }
            beaconRequested.value = Unit
        }
        primaryActionsChanged.value = Unit
        isMiniPlayer.value = false
        val playlist = response.pageLinks?.encryptedPlaylistLink
        val session = ActivePlayerSession.current
        if (!response.hasStreamLink() || playlist == null) {
            errors.value = Event(ErrorUiModel(title = response.errorName, message = response.message, errorCode = response.code?.name))
            return
        }
        if (session == null) {
            Logger.warn("requestPlayback(): no active player session")
            streamErrors.value = Event(true)
            return
        }
        val license = response.pageLinks?.widevineLicenseLink?.expand()
        session.playerController.load(Uri.parse(playlist.expand()), null, license)
        endWatch?.cancel()
        endWatch = viewModelScope.launch {
            session.playerController.playbackState.collect { state ->
                if (state.state == PlaybackStateModel.State.Ended) {
                    endWatch?.cancel()
                    loadAllaBex(response, true)
                }
            }
        }
    }

    /** A purchase made from the player: its answer is played at once. */
    fun startPurchaseStream(response: PlayResponse) = requestPlayback(response, true)

    /**
     * Post-play for [response]: when the answer carries one, the playback becomes a mini player
     * beside it; otherwise the end of playback ([isEnded]) finishes the player.
     */
    fun loadAllaBex(response: PlayResponse, isEnded: Boolean) {
        if (response.hasAllaBex()) {
            isMiniPlayer.value = true
        } else if (isEnded) {
            playbackFinished.value = Unit
        }
    }
}
