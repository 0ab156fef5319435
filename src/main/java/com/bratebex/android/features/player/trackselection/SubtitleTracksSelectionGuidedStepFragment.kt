/*
 * Lists subtitle tracks below an off entry and applies the choice through the parent-scoped
 * TrackSelectionViewModel's track selector. After the base header, onCreateActions adds a
 * TAG_GO_BACK row titled with the cancel string, checked when no subtitle language is current. It
 * then adds one row per subtitle carrying the track as payload, all in check set 1 so they act as
 * one radio group. A track click selects that track, the off row disables subtitles, and every
 * click pops back to TrackTypesGuidedStepFragment.
 */
package com.bratebex.android.features.player.trackselection

import actions.PayloadGuidedAction
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelLazy
import com.bratebex.android.R
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION
import viewmodels.TrackSelectionViewModel

class SubtitleTracksSelectionGuidedStepFragment : BaseTrackSelectionGuidedStepFragment() {

  override val title: String
    get() = getString(R.string.player_captions_cta)

  private val viewModel = run {
    val owner = lazy(LazyThreadSafetyMode.NONE, SubtitleOwnerSupplier { requireParentFragment() })
    ViewModelLazy(
      TrackSelectionViewModel::class,
      SubtitleStoreSupplier(owner = owner),
      SubtitleFactorySupplier(owner = owner, fragment = this),
      SubtitleExtrasSupplier(owner = owner),
    )
  }

  override fun onCreateActions(items: MutableList<GuidedAction>, arguments: Bundle?) {
    super.onCreateActions(items, arguments)
    val ctx = requireContext()
    GuidedAction.Builder(ctx).apply {
      id(TAG_GO_BACK)
      title(resources.getString(R.string.cancel))
      checked(viewModel.value.playerSession.metadataEngine.contentMetadata.value.currentSubtitleLanguage == null)
      checkSetId(1)
    }.build().also { items.add(it) }

    val contentMetadata = viewModel.value.playerSession.metadataEngine.contentMetadata
    contentMetadata.value.subtitleList.forEach { subtitle ->

      val selected = contentMetadata.value.currentSubtitleLanguage?.let {
        // Both language code and rules must match, so a captioned and a plain track in one
        // language stay distinct: current en with CAPTION checks only the en track whose rules
        // also hold CAPTION.
        it.languageCode == subtitle.languageCode && it.rules == subtitle.rules
      } ?: false
      val selectedTitle = contentMetadata.value.currentSubtitleLanguage?.let { "${subtitle.displayName()} " }
        ?: "${subtitle.displayName()} "

      // Only tracks whose rules contain CAPTION get an icon; the resource id is converted to Int
      // for getDrawable.
      val captionIcon = if (subtitle.rules.contains(CAPTION)) CAPTION.iconResId() else null
      PayloadGuidedAction.Builder<ContentMetadataModel.SubtitleTrack>(requireContext()).apply {
        payload = subtitle
        // Every subtitle row shares id 8183, the base class's track id, which makes the stylist
        // render it with the track layout.
        id(8183L)
        title(selectedTitle)
        checked(selected)
        checkSetId(1)
      }.also {
        if (captionIcon != null) {
          it.icon(
            ContextCompat.getDrawable(
              it.context,
              captionIcon.toInt(),
            ),
          )
        }
      }.build().also { items.add(it) }
    }
  }

  override fun onGuidedActionClicked(action: GuidedAction?) {
    // Only track rows carry a payload; the plain off row falls to the else branch and is matched
    // by its id.
    if (action is PayloadGuidedAction) {
      action.payload?.let {
        (it as? ContentMetadataModel.SubtitleTrack)?.let {
          viewModel.value.playerSession.trackSelector.selectSubtitleTrack(it)
        }
      }
    } else {
      if (action?.id == TAG_GO_BACK) viewModel.value.playerSession.trackSelector.disableSubtitles()
    }
    popBackStackToGuidedStepSupportFragment(TrackTypesGuidedStepFragment::class.java, 0)
  }

  companion object {
    /**
     * -1 keeps the off row's id apart from the base ids and the shared 8183 track id.
     */
    const val TAG_GO_BACK: Long = -1
  }
}
