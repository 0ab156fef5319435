/*
 * Supplies request-state views by kind. Kind 0 returns the schedule fragment's empty view from its
 * binding. Any other kind casts the owner to CategorySortingFragment and builds a new StateView
 * from views looked up in the activity. It also sets that fragment as the click listener of the
 * reload, open-downloads and open-settings buttons. Every call makes a new StateView and sets the
 * listeners again.
 */
package app.schedule

import android.widget.Button
import app.pagecache.SectionManager
import app.resources.ViewIds
import app.tvgrid.BaseAuthFragment
import app.tvgrid.CategorySortingFragment
import app.ui.bindings.StateView
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

internal class ScheduleRequestStateProvider(
    private val owner: BaseAuthFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return (owner as VPScheduleFragment).binding.emptyView
            }
            else -> {
                val fragment = owner as CategorySortingFragment
                // This throws if the fragment is not attached to an activity at call time.
                val activity = fragment.activity!!
                val state = StateView().apply {
                    emptyLayout = activity.findViewById(ViewIds.include_request_empty)
                    emptyTitle = activity.findViewById(ViewIds.request_empty_title_tv)
                    emptyDetails = activity.findViewById(ViewIds.request_empty_details_tv)
                    failedLayout = activity.findViewById(ViewIds.request_failed_main_layout)
                    failedTitle = activity.findViewById(ViewIds.request_failed_title_tv)
                    failedDetails = activity.findViewById(ViewIds.request_failed_details_tv)
                    // The reload button only gets its listener: unlike the other two buttons, it
                    // is not stored on the state.
                    activity.findViewById<Button>(ViewIds.request_failed_reload_button).setOnClickListener(fragment)
                    loadingLayout = activity.findViewById(ViewIds.request_loading_main_layout)
                    openDownloadsButton = activity.findViewById<Button>(ViewIds.request_open_downloads_button).apply {
                        setOnClickListener(fragment)
                    }
                    openSettingsButton = activity.findViewById<Button>(ViewIds.request_open_settings_button).apply {
                        setOnClickListener(fragment)
                    }
                    contentView = activity.findViewById(ViewIds.content_frame)
                    sectionManager = SectionManager
                }
                return state
            }
        }
    }
}
