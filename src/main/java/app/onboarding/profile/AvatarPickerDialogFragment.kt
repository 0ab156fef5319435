/*
 * Base dialog for picking an avatar from an endlessly scrolling, scaled carousel, with a shared
 * connection-error dialog and cancellation of a running job. Subclasses call setupRecyclerView
 * with their DiscreteScrollView before touching the lateinit fields, implement the scroll-state
 * callbacks, and store any coroutine they start in job so onStop can cancel it.
 */
package app.onboarding.profile

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import app.dialog2.HouseholdVerificationDialog
import app.player3.AuthorizeDialogClickListener
import app.profile.select.AvatarAdapter
import app.resources2.StringResources
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import ui.transform.PivotSpec
import ui.transform.ScalePageTransformer

abstract class AvatarPickerDialogFragment :
    DialogFragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    /**
     * Cancelled in onStop but never cleared, so it still holds the cancelled Job afterwards.
     */
    var job: Job? = null
    lateinit var avatarRecyclerView: DiscreteScrollView
    lateinit var infiniteScrollAdapter:
            InfiniteScrollAdapter<RecyclerView.ViewHolder>
    lateinit var avatarPickerAdapter: AvatarAdapter

    fun setupRecyclerView(rv: DiscreteScrollView) {
        // A fresh AvatarAdapter is made on each call, and the wrapped adapter below is rebuilt
        // around it, so calling this again replaces both.
        avatarPickerAdapter = AvatarAdapter()
        avatarRecyclerView = rv
        avatarRecyclerView.setSlideOnFling(true)
        avatarRecyclerView.setSlideOnFlingThreshold(3000)
        infiniteScrollAdapter =
            InfiniteScrollAdapter.wrap(
                avatarPickerAdapter
            )
        avatarRecyclerView.setAdapter(infiniteScrollAdapter)
        avatarRecyclerView.itemAnimator?.changeDuration = 300
        avatarRecyclerView.setItemTransformer(
            ScalePageTransformer().apply {
                minScale = 0.6f
                val horizontal = PivotSpec.HorizontalPivot.CENTER.create()
                // Each pivot is checked against its expected axis type, 0 for horizontal and 1 for
                // vertical, and a mismatch throws before it is assigned.
                if (horizontal.type != 0) {
                    throw IllegalArgumentException("You passed a Pivot for wrong axis.")
                }
                horizontalPivot = horizontal
                val vertical = PivotSpec.VerticalPivot.CENTER.create()
                if (vertical.type != 1) {
                    throw IllegalArgumentException("You passed a Pivot for wrong axis.")
                }
                verticalPivot = vertical
                // With minScale 0.6 this is 0.6, so minScale plus scaleRange comes to 1.2.
                scaleRange = 1.2f - minScale
            }
        )
    }

    fun showConnectionError() {
        HouseholdVerificationDialog.Factory.create(
            title = getString(StringResources.general_error_message_title),
            message = getString(StringResources.connection_failed_message),
            restartButtonTitle = getString(StringResources.ok_text),
            cancelButtonTitle = null
        ).apply {
            clickListener =
                AuthorizeDialogClickListener(
                    this@AvatarPickerDialogFragment,
                    1
                )
            cancelListener =
                DismissCancelListener(this@AvatarPickerDialogFragment)
        }.show(requireActivity().supportFragmentManager, null)
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
    }
}
