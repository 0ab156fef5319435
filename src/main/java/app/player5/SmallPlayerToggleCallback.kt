/*
 * Switches the player activity between a small docked player and the full-size player using
 * ConstraintLayout constraint sets. Showing the small player saves a full-size set into
 * activity.fullPlayerConstraints, builds the small set into activity.smallPlayerConstraints,
 * applies it with a fade and records a post-play page view. Hiding it reapplies the saved full
 * set, which exists only after the small player was shown once, and records a click event. Both
 * paths end by posting a PlayerLayoutRunnable to the content view, so it runs after this call
 * returns.
 */
package app.player5

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.executor.TrackingFacade
import app.pagetracking.PageArea
import app.pagetracking.PageFeature
import app.pagetracking.PageSection
import app.pagetracking.PageSubfeature
import app.resources.ResourceIds.DimenIds
import app.resources.ResourceIds.ViewIds
import app.tracking2.TrackingMapper
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Action as Action2
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset
import com.bratebex.tracking.dto.VPTrackingUiDto.Element
import com.bratebex.tracking.dto.VPTrackingUiDto.Icon
import com.bratebex.tracking.dto.VPTrackingUiDto.Interaction
import com.bratebex.tracking.dto.VPTrackingUiDto.Location

internal class SmallPlayerToggleCallback(val activity: VPPlayerActivity) : Function1<Boolean, Unit> {
    override fun invoke(showSmallPlayer: Boolean) {
        if (showSmallPlayer) {
            // Forces the options menu to be rebuilt for the new player state.
            activity.supportInvalidateOptionsMenu()
            // The full set is cloned from the live layout and pinned to all four parent edges with
            // zero bottom and right margins, undoing the margins the small set adds. It is stored
            // so the else branch can restore it later.
            val fullPlayerConstraints = ConstraintSet()
            fullPlayerConstraints.clone(activity.rootLayout())
            fullPlayerConstraints.setVisibility(ViewIds.player_surface_view_container, View.VISIBLE)
            fullPlayerConstraints.connect(
                ViewIds.player_surface_view_container,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            fullPlayerConstraints.connect(
                ViewIds.player_surface_view_container,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            fullPlayerConstraints.connect(
                ViewIds.player_surface_view_container,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            fullPlayerConstraints.connect(
                ViewIds.player_surface_view_container,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            fullPlayerConstraints.setMargin(ViewIds.player_surface_view_container, ConstraintSet.BOTTOM, 0)
            fullPlayerConstraints.setMargin(ViewIds.player_surface_view_container, ConstraintSet.RIGHT, 0)
            activity.fullPlayerConstraints = fullPlayerConstraints

            // The small set clears the bottom and left links, leaving the top link to the root and
            // whatever right link the current layout holds. It gives the container margins and a
            // fixed width and height from dimension resources.
            val constraints = ConstraintSet()
            constraints.clone(activity.rootLayout())
            constraints.clear(ViewIds.player_surface_view_container, ConstraintSet.BOTTOM)
            constraints.clear(ViewIds.player_surface_view_container, ConstraintSet.LEFT)
            constraints.connect(ViewIds.player_surface_view_container, ConstraintSet.TOP, ViewIds.player_activity_root, ConstraintSet.TOP)
            constraints.setMargin(
                ViewIds.player_surface_view_container,
                ConstraintSet.TOP,
                activity.resources.getDimensionPixelSize(DimenIds.activity_vertical_margin)
            )
            constraints.setMargin(
                ViewIds.player_surface_view_container,
                ConstraintSet.BOTTOM,
                activity.resources.getDimensionPixelSize(DimenIds.activity_vertical_margin)
            )
            constraints.setMargin(
                ViewIds.player_surface_view_container,
                ConstraintSet.RIGHT,
                activity.resources.getDimensionPixelSize(DimenIds.activity_horizontal_margin)
            )
            constraints.constrainWidth(
                ViewIds.player_surface_view_container,
                activity.resources.getDimensionPixelSize(DimenIds.allabex_v2_small_player_width)
            )
            constraints.constrainHeight(
                ViewIds.player_surface_view_container,
                activity.resources.getDimensionPixelSize(DimenIds.allabex_v2_small_player_height)
            )
            activity.smallPlayerConstraints = constraints
            activity.setPlayerControlsVisibility(View.GONE)
            activity.smallPlayerConstraints.applyTo(activity.rootLayout())
            TransitionManager.beginDelayedTransition(activity.rootLayout(), Fade())

            // Tags the view as the post-play screen of the player section, with content built from
            // the current product and authorization links.
            TrackingFacade.trackPageView(
                VPTrackingPageDto(
                    type = PageSection.PLAYER.value,
                    sectionName = PageArea.PLAYER.value,
                    screenType = PageFeature.POST_PLAY.value,
                    sectionId = PageSubfeature.POST_PLAY.value,
                    title = PageFeature.POST_PLAY.value,
                ),
                TrackingMapper.buildContentDto(activity.model.product, activity.authorizationLinks())
            )
        } else {
            // fullPlayerConstraints is assigned only in the show branch, so if the small player
            // was never shown, nothing happens here except the final post.
            val fullConstraints = activity.fullPlayerConstraints
            if (fullConstraints != null) {
                // Reports the click before the layout changes, describing the minimised player
                // item as a small landscape creative with a static cover-art background.
                TrackingFacade.trackUiInteractionContent(
                    content = TrackingMapper.buildContentDto(activity.model.product, activity.authorizationLinks()).copy(
                        creativeList = Creative(
                            size = Creative.CreativeSize.SMALL,
                            presentation = Creative.CreativePresentation.LANDSCAPE,
                            backgroundType = Creative.CreativeBackgroundType.DYNAMIC,
                            background = Creative.CreativeBackground.STATIC_COVER_ART
                        )
                    ),
                    ui = VPTrackingUiDto(
                        action = Action2.BACK_TO_CREDITS,
                        location = Location.ALLABEX,
                        copy = Icon.MINIMISED_PLAYER_ITEM.value,
                        element = Element.MINIMISED_PLAYER_ITEM,
                        asset = Asset.PLAYER,
                        interaction = Interaction.CLICK
                    )
                )

                // If the view model has loaded, its show area is hidden. If not, the loading view
                // is set to GONE in the saved full set itself, so that edit stays in the set for
                // any later restore.
                val allaBexViewModel = activity.allaBexViewModel()
                val hasLoaded = allaBexViewModel.hasLoaded
                if (hasLoaded) {
                    allaBexViewModel.toggleShowVisibility(false)
                }

                if (!hasLoaded) {
                    fullConstraints.setVisibility(ViewIds.loading_view_layout, View.GONE)
                }
                fullConstraints.applyTo(activity.rootLayout())
                activity.supportInvalidateOptionsMenu()
                activity.setPlayerControlsVisibility(View.GONE)
                TransitionManager.beginDelayedTransition(activity.rootLayout(), Fade())
            }
        }
        // Runs on both paths, even when no constraint set was applied. Posting defers the runnable
        // until the view's message queue reaches it.
        activity.contentView().post(PlayerLayoutRunnable(activity))
    }
}
