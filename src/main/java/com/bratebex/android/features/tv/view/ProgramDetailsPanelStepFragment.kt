/*
 * Shows a details panel for the PlayableProgram passed under key_program, drawn by
 * ProgramDetailsStylist, with a watch action and an info action. Clicking the action with id 1
 * plays the program through the activity-scoped view model and closes the guided steps. Clicking
 * the action with id 13 pushes ProgramDebugInfoStepFragment with the same program into
 * guided_step_container.
 */
package com.bratebex.android.features.tv.view

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidanceStylist
import androidx.lifecycle.ViewModelLazy

import com.bratebex.android.R
import com.bratebex.android.features.tv.models.PlayableProgram

import guide.ProgramDetailsStylist

import dagger.android.support.AndroidSupportInjection

import app.logging2.Logger

class ProgramDetailsPanelStepFragment : GuidedStepSupportFragment() {
    private lateinit var program: PlayableProgram

    /**
     * Taken from the activity's ViewModelStore with its default factory, so this is a different
     * instance from the one EpgGridFragment gets from the home_graph entry.
     */
    private val viewModel: MyProfileViewModel by ViewModelLazy(
        MyProfileViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreate(bundle: Bundle?) {
        // Must run first, because the guided step's onCreate creates the guidance stylist through
        // onCreateGuidanceStylist, and the cast below reads that stylist.
        super.onCreate(bundle)
        // Without a program, this logs an error, finishes the guided steps, and leaves program unassigned.
        val parcelable = arguments?.getParcelable<PlayableProgram>("key_program")
        if (parcelable != null) {
            program = parcelable
            (guidanceStylist as ProgramDetailsStylist).program = parcelable
            return
        }
        Logger.error("Details panel didn't get any Program", null)
        finishGuidedStepSupportFragments()
    }

    override fun onAttach(context: Context) {
        // Dagger Android injection runs before super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Bratebex_Leanback_GuidedStepTheme_ProgramDetails
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return ProgramDetailsStylist()
    }

    /**
     * Ids other than 1 and 13 are ignored.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        val id = action.id
        if (id == 1L) {
            viewModel.playProgram(program)
            // Closes the whole stack of guided steps, not just this panel.
            finishGuidedStepSupportFragments()
        } else if (id == 13L) {
            val fragmentManager = parentFragmentManager
            val programDebugInfoStepFragment = ProgramDebugInfoStepFragment()
            programDebugInfoStepFragment.setArguments(
                bundleOf("key_program" to program)
            )
            // The debug step is added above this panel in guided_step_container of the parent
            // fragment manager.
            GuidedStepSupportFragment.add(fragmentManager, programDebugInfoStepFragment, R.id.guided_step_container)
        }
    }

    public override fun onCreateActions(
        list: MutableList<GuidedAction>,
        bundle: Bundle?,
    ) {
        val context = requireContext()
        val watchAction = GuidedAction.Builder(context)
        // Id 1 is the id that onGuidedActionClicked matches to play the program.
        watchAction.id(1L)
        watchAction.title(context.getString(R.string.watch_on_channel))
        watchAction.icon(R.drawable.ic_play)
        list.add(watchAction.build())
        // The info action gets id 2.
        val infoAction = GuidedAction.Builder(context)
        infoAction.id(2L)
        infoAction.title(context.getString(R.string.watch_episode))
        infoAction.icon(R.drawable.info)
        list.add(infoAction.build())
    }
}
