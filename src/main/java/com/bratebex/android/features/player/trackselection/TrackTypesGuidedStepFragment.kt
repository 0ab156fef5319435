/*
 * Builds the track-selection menu with two actions, one for audio and one for subtitles, whose
 * descriptions summarize the current tracks from the player session's content metadata. The
 * actions are created once from the metadata's current value. onViewCreated then keeps collecting
 * that metadata while the view is started and rewrites the descriptions in place through
 * updateAction. Clicking an action adds the matching audio or subtitle step to the same container.
 */
package com.bratebex.android.features.player.trackselection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.R
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import kotlinx.coroutines.launch
import viewmodels.TrackSelectionViewModel

class TrackTypesGuidedStepFragment : BaseTrackSelectionGuidedStepFragment() {

    /**
     * Container into which onGuidedActionClicked adds the next guided step.
     */
    val containerId: Int = R.id.guided_step_layout

    val viewModel: TrackSelectionViewModel by viewModels()

    override val title: String get() = getString(R.string.track_selection_title)

    // Action ids: 11L opens the audio tracks, 12L opens the subtitle tracks.
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        // The value is read only once here, so later changes reach the actions only through the
        // collector in onViewCreated.
        val contentMeta = viewModel.playerSession.metadataEngine.contentMetadata.value

        val audioSummary = contentMeta.audioTrackSummary()
        val audioAction = createAction(
            id = 11L,
            titleId = R.string.track_selection_audio_title,
            hasMultipleAudioTracks = contentMeta.audioList.size > 1,
            summary = audioSummary
        )

        val subtitleContentMeta = viewModel.playerSession.metadataEngine.contentMetadata.value
        // The subtitle action counts as navigable when any subtitle track exists, while the audio
        // action needs more than one track.
        val subtitleAction = createAction(
            id = 12L,
            titleId = R.string.player_subtitles,
            hasMultipleAudioTracks = subtitleContentMeta.subtitleList.isNotEmpty(),
            summary = subtitleSummary(subtitleContentMeta)
        )
        actions.add(audioAction)
        actions.add(subtitleAction)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Any id other than 11L, including the subtitle id 12L, opens the subtitle step.
        val fragment = if (action.id == 11L) {
            AudioTracksSelectionGuidedStepFragment()
        } else {
            SubtitleTracksSelectionGuidedStepFragment()
        }
        GuidedStepSupportFragment.add(parentFragmentManager, fragment, containerId)
    }

    /**
     * A true hasMultipleAudioTracks gives the action a next indicator, and false builds it as
     * info-only, so one flag sets both.
     */
    fun createAction(
        id: Long,
        titleId: Int,
        hasMultipleAudioTracks: Boolean,
        summary: String,
    ): GuidedAction {
        val context = requireContext()
        return GuidedAction.Builder(context)
            .id(id)
            .title(context.getString(titleId))
            .hasNext(hasMultipleAudioTracks)
            .infoOnly(!hasMultipleAudioTracks)
            .description(summary)
            .build()
    }

    /**
     * Example: a selected track named "English" whose rules give the type names "A", "" and "B"
     * yields "English A-B", because empty names are dropped before joining. With no selected
     * subtitle, the localized off string is returned.
     */
    fun subtitleSummary(content: ContentMetadataModel): String {
        val selectedTrack = content.currentSubtitleLanguage
        return selectedTrack?.let {
            val formatTrack = selectedTrack.rules
                .filter { it.typeName().isNotEmpty() }
                .joinToString("-") { it.typeName() }
            "${selectedTrack.displayName()} $formatTrack"
        } ?: requireContext().getString(R.string.subtitle_off)
    }

    /**
     * Looks up the action by id, then notifies its position so the list redraws the new
     * description.
     */
    private fun updateAction(summary: String, id: Long) {
        val action = findActionById(id)
        action.description = summary
        notifyActionChanged(findActionPositionById(action.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that state, so no updates run while the fragment is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playerSession.metadataEngine.contentMetadata.collect { content ->
                    if (content.currentSubtitleLanguage != null) {
                        val subtitleSummary = subtitleSummary(content)
                        updateAction(subtitleSummary, 12L)
                    } else {
                        updateAction(requireContext().getString(R.string.subtitle_off), 12L)
                    }
                    // With one or no audio track, the audio description stays as onCreateActions
                    // set it.
                    if (content.audioList.size > 1) {
                        val audioSummary = content.audioTrackSummary()
                        updateAction(audioSummary, 11L)
                    }
                }
            }
        }
    }
}
