/*
 * Base for fragments that show a horizontally scrolling, endlessly wrapping avatar carousel and a
 * connection-error dialog. A subclass must call setupAvatarRecyclerView with its scroll view
 * before it reads any of the three lateinit fields, because that call is the only place here that
 * assigns them. The carousel's scroll-state callbacks are left to the subclass. showErrorDialog
 * ends the host activity when the user dismisses it.
 */
package app.profile.select

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import app.emptystate.EmptyStateFragment
import app.resources2.StringResources
import app.dialog2.HouseholdVerificationDialog
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import ui.transform.PivotSpec
import ui.transform.ScalePageTransformer

abstract class AvatarPickerBaseFragment : EmptyStateFragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    lateinit var avatarPickerAdapter: AvatarAdapter
    lateinit var avatarRecyclerView: DiscreteScrollView
    lateinit var infiniteScrollAdapter: InfiniteScrollAdapter<RecyclerView.ViewHolder>

    fun setupAvatarRecyclerView(view: DiscreteScrollView) {
        avatarPickerAdapter = AvatarAdapter()
        avatarRecyclerView = view
        with(avatarRecyclerView) {
            setSlideOnFling(true)
            setSlideOnFlingThreshold(3000)
            // The view is given the wrapping adapter, so every position the view reports is a
            // wrapped position. Getting back to an avatar needs getRealPosition or
            // getClosestPosition on this adapter.
            infiniteScrollAdapter = InfiniteScrollAdapter.wrap(avatarPickerAdapter)
            infiniteScrollAdapter.also {
                setAdapter(it)
            }
            itemAnimator?.changeDuration = 300
            setItemTransformer(
                ScalePageTransformer().apply {
                    minScale = 0.6f
                    horizontalPivot = PivotSpec.HorizontalPivot.CENTER.create()
                    verticalPivot = PivotSpec.VerticalPivot.CENTER.create()
                    // Derived from minScale so that minScale plus scaleRange equals 1.2. Here 1.2
                    // minus 0.6 gives a range of 0.6.
                    scaleRange = 1.2f - minScale
                }
            )
        }

    }

    fun showErrorDialog() {
        HouseholdVerificationDialog.Factory.create(
            getString(StringResources.general_error_message_title), // title
            getString(StringResources.connection_failed_message), // message
            getString(StringResources.ok_text), // positiveText
            null // cancelText
        ).apply {
            // OK and cancel both leave the profile screens.
            clickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) this@AvatarPickerBaseFragment.activity?.finish()
            }
            // Dismissing the dialog without pressing a button, for example with back, also
            // finishes the activity.
            cancelListener = DialogInterface.OnCancelListener { this@AvatarPickerBaseFragment.activity?.finish() }
            // requireActivity throws if the fragment is not attached when the dialog is shown.
            show(requireActivity().supportFragmentManager, null)
        }
    }
}
