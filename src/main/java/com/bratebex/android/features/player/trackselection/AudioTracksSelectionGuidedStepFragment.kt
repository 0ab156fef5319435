/*
 * Lists the player's audio tracks as checkable guided actions and switches the audio language when
 * one is clicked. The TrackSelectionViewModel is scoped to the parent fragment through four Audio
 * suppliers that share one lazy owner. The owner and the view model are resolved only when
 * viewModel.value is first read. After the base header, each track becomes one action, checked
 * when its language code equals the current audio language.
 */
package com.bratebex.android.features.player.trackselection

import actions.PayloadGuidedAction
import android.os.Bundle
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelLazy
import com.bratebex.android.R
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import viewmodels.TrackSelectionViewModel

class AudioTracksSelectionGuidedStepFragment : BaseTrackSelectionGuidedStepFragment() {

  override val title: String
    get() = getString(R.string.player_tap_for_audio)

  private val viewModel = run {
    // requireParentFragment throws when there is no parent fragment, so viewModel.value must not
    // be read before this fragment is attached under one.
    val owner = lazy(LazyThreadSafetyMode.NONE, AudioOwnerSupplier { requireParentFragment() })
    ViewModelLazy(
      TrackSelectionViewModel::class,
      AudioStoreSupplier(owner = owner),
      AudioFactorySupplier(owner = owner, fragment = this),
      AudioExtrasSupplier(owner = owner),
    )
  }

  override fun onCreateActions(items: MutableList<GuidedAction>, arguments: Bundle?) {
    super.onCreateActions(items, arguments)
    val contentMetadata = viewModel.value.playerSession.metadataEngine.contentMetadata.value

    contentMetadata.audioList.forEach { track ->
      val title = languageName(track.languageCode)
      val checked = contentMetadata.currentAudioLanguage == track.languageCode
      PayloadGuidedAction.Builder<ContentMetadataModel.AudioTrack>(requireContext()).apply {
        this.payload = track
        // The id comes from the language code's hash, so two tracks with the same code get the
        // same id.
        id(track.languageCode.hashCode().toLong())
        title(title)
        checked(checked)
      }.also {
        it.checkSetId(100 + title.hashCode())
      }.build().also { items.add(it) }
    }
  }

  override fun onGuidedActionClicked(action: GuidedAction?) {
    (action as? PayloadGuidedAction)?.payload?.let {
      (it as? ContentMetadataModel.AudioTrack)?.let { track ->
        viewModel.value.playerSession.trackSelector.selectAudioTrack(track.languageCode)
      }
    }
    // Whether or not a track was picked, the back stack pops to TrackTypesGuidedStepFragment; flag
    // 0 keeps that fragment on the stack.
    popBackStackToGuidedStepSupportFragment(TrackTypesGuidedStepFragment::class.java, 0)
  }
}
