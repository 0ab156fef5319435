/*
 * Turns each TvGuideUiState into changes on the fragment. These cover the channel list's
 * background alpha, a fade view's alpha, an animated switch between constraint sets, toolbar and
 * system bar visibility, and player actions. invoke skips a state equal to the last one applied,
 * renders the new state, then records it in fragment.pendingState. When accessibility is enabled,
 * every state is rendered with the PLAYING_CHANNEL_LIST layout.
 */
package app.tvgrid

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.logging2.AppLog
import app.resources.ResourceIds
import app.tvguide.TvGuideUiState

/**
 * Applies each TvGuideUiState to the fragment's layout. fragment.pendingState holds the last state
 * applied.
 */
internal class RalraVikStateObserver(
    private val fragment: RalraVikFragment,
    private val rootLayout: ConstraintLayout,
    private val expandTransition: TransitionSet,
    private val collapseTransition: TransitionSet,
    private val fadeView: View,
) : (TvGuideUiState) -> Unit {

    override fun invoke(uiState: TvGuideUiState) {
        // The state equals the last one applied, so nothing is redrawn; the assignment leaves
        // pendingState unchanged.
        if (uiState == fragment.pendingState) {
            fragment.pendingState = uiState
            return
        }

        AppLog.warnTagged("VPRalraVikFragment", "UpdateViewState: uiState: ${uiState.name}")

        val helper: AccessibilityManager = fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With accessibility on, the layout always follows PLAYING_CHANNEL_LIST, but uiState
        // itself is still passed to updatePlayerControls and recorded. For uiState PLAYING, the
        // PLAYING_CHANNEL_LIST branch runs and pendingState becomes PLAYING.
        val state = if (helper.isEnabled) TvGuideUiState.PLAYING_CHANNEL_LIST else uiState

        when (state) {
            TvGuideUiState.MOVING_CHANNEL_LIST -> {
                // The channel list background is fully opaque (255) in the moving and loading
                // states and transparent (0) in the playing states.
                fragment.channelRecyclerView.background.alpha = 255

                // beginDelayedTransition must come before the constraint set is applied, so that
                // the layout change is captured and animated with the expand transition.
                TransitionManager.beginDelayedTransition(rootLayout, expandTransition)
                fragment.applyOverlayVisibility(fragment.constraintsListVisible, rootLayout)

                fragment.showSystemBars(fragment.activity)
            }

            TvGuideUiState.MOVING -> {
                fragment.channelRecyclerView.background.alpha = 255

                TransitionManager.beginDelayedTransition(rootLayout, expandTransition)
                // The toolbar's visibility is edited in the constraint set before that set is
                // applied, so it changes as part of the same transition.
                fragment.constraintsListHidden.setVisibility(ResourceIds.fragment_tve_cell_toolbar, View.INVISIBLE)
                fragment.applyOverlayVisibility(fragment.constraintsListHidden, rootLayout)

                fragment.hideSystemBars(fragment.activity)
            }

            TvGuideUiState.PLAYING_CHANNEL_LIST -> {
                fragment.channelRecyclerView.background.alpha = 0
                // The fade view becomes opaque here, while PLAYING and MEDIA_PICKER fade it out.
                ViewCompat.animate(fadeView).alpha(1f).start()

                TransitionManager.beginDelayedTransition(rootLayout, collapseTransition)
                fragment.constraintsControlsVisible.setVisibility(ResourceIds.fragment_tve_cell_toolbar, View.VISIBLE)
                fragment.updatePlayerControls(fragment.constraintsControlsVisible, uiState)
                fragment.applyOverlayVisibility(fragment.constraintsControlsVisible, rootLayout)

                fragment.showSystemBars(fragment.activity)
            }

            TvGuideUiState.PLAYING -> {
                fragment.channelRecyclerView.background.alpha = 0
                ViewCompat.animate(fadeView).alpha(0f).start()

                TransitionManager.beginDelayedTransition(rootLayout, collapseTransition)
                fragment.constraintsControlsHidden.setVisibility(ResourceIds.fragment_tve_cell_toolbar, View.INVISIBLE)
                fragment.updatePlayerControls(fragment.constraintsControlsHidden, uiState)
                fragment.applyOverlayVisibility(fragment.constraintsControlsHidden, rootLayout)

                fragment.hideSystemBars(fragment.activity)
            }

            TvGuideUiState.MEDIA_PICKER -> {
                fragment.channelRecyclerView.background.alpha = 0
                ViewCompat.animate(fadeView).alpha(0f).start()

                TransitionManager.beginDelayedTransition(rootLayout, collapseTransition)
                fragment.constraintsControlsHidden.setVisibility(ResourceIds.fragment_tve_cell_toolbar, View.INVISIBLE)
                fragment.updatePlayerControls(fragment.constraintsControlsHidden, uiState)
                fragment.applyOverlayVisibility(fragment.constraintsControlsHidden, rootLayout)

                fragment.hideSystemBars(fragment.activity)

                // This state differs from PLAYING only by showing the track picker, when one
                // exists.
                fragment.ralraVikPlayer.trackPicker?.show()
            }

            TvGuideUiState.LOADING_CHANNEL_LIST -> {
                // Both loading states stop the player. LOADING_CHANNEL_LIST also hides the toolbar
                // and shows the system bars, while LOADING hides them.
                fragment.ralraVikPlayer.stop()
                fragment.toolbar.visibility = View.INVISIBLE
                fragment.channelRecyclerView.background.alpha = 255

                fragment.showSystemBars(fragment.activity)
            }

            TvGuideUiState.LOADING -> {
                fragment.ralraVikPlayer.stop()
                // LOADING changes no constraints and starts no transition.
                fragment.channelRecyclerView.background.alpha = 255

                fragment.hideSystemBars(fragment.activity)
            }

            TvGuideUiState.MEDIA_SELECTOR -> {
                // Only the options menu is rebuilt; the layout, transitions and system bars stay
                // as they were, yet the state is still recorded below.
                fragment.activity?.invalidateOptionsMenu()
            }
        }

        // The requested state is recorded, not the possibly substituted one, so the next equal
        // request is skipped.
        fragment.pendingState = uiState
    }
}
