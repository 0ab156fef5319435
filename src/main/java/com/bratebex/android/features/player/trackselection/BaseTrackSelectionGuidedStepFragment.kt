/*
 * Base for the track selection guided steps. onCreateActions puts a non-focusable header row
 * titled with title at the top. When subtitle is non-empty, it adds a multiline description row
 * right below. Subclasses call super first and then append their own rows. The custom stylist maps
 * the header, track and close ids to dedicated layouts and leaves all other ids to the default
 * view type.
 */
package com.bratebex.android.features.player.trackselection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.bratebex.android.R

abstract class BaseTrackSelectionGuidedStepFragment : GuidedStepSupportFragment() {
  abstract val title: String

  /**
   * These ids double as view-type keys in the stylist below, so any action given one of them,
   * including a subclass's, gets that row layout.
   */
  private val headersTag = 8182L
  private val tracksTag = 8183L
  private val closeTag = 8184L

  open val subtitle: CharSequence? = null

  override fun onCreateActions(items: MutableList<GuidedAction>, arguments: Bundle?) {
    val headersAction = GuidedAction.Builder(requireContext()).apply {
      id(headersTag)
      focusable(false)
      title(title)
    }
    items.add(0, headersAction.build())
    // Index 1 places the description directly under the header, which the base always inserts at
    // index 0.
    if (subtitle?.isNotEmpty() == true) {
      val subtitlesAction = GuidedAction.Builder(requireContext()).apply {
        id(headersTag + 1)
        focusable(false)
        description(subtitle)
        multilineDescription(true)
      }
      items.add(1, subtitlesAction.build())
    }
  }

  @SuppressLint("RestrictedApi")
  override fun onCreateActionsStylist() = object : GuidedActionsStylist() {

    private val headerViewType = 11
    private val trackViewType = 12
    private val closeViewType = 13

    override fun getItemViewType(action: GuidedAction?): Int = when (action?.id) {
      headersTag -> headerViewType
      tracksTag -> trackViewType
      closeTag -> closeViewType
      else -> super.getItemViewType(action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidedActionsStylist.ViewHolder {
      val holder = super.onCreateViewHolder(parent, viewType)
      if (viewType == headerViewType) {
        // When a description row follows, the header loses its bottom padding so the two rows read
        // as one block.
        if (subtitle?.isNotEmpty() == true) {
          holder.itemView.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
          }
        }
      }
      return holder
    }

    override fun onProvideItemLayoutId(viewType: Int): Int = when (viewType) {
      headerViewType -> R.layout.leanback_track_selection_list_header
      trackViewType -> R.layout.leanback_track_selection_list_title
      closeViewType -> R.layout.leanback_track_selection_list_action
      else -> super.onProvideItemLayoutId(viewType)
    }
  }

  override fun onProvideTheme() = R.style.GuidedStep

  /**
   * Adds a non-focusable close row only once. The current actions are copied, the close action is
   * appended last and the new list goes through setActions.
   */
  internal fun addCloseActionIfMissing() {
    if (findActionById(closeTag) != null) return

    GuidedAction.Builder(requireContext()).apply {
      id(closeTag)
      focusable(false)
    }.build().also { action ->
      val newList = actions.toMutableList().apply {
        add(action)
      }
      setActions(newList)
    }
  }
}
