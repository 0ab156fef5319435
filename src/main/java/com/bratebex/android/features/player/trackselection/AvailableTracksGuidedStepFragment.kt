/*
 * Builds the action list of a track picker: one action per track id from the subclass, inserted
 * after the first existing action, and an optional off action at the end. Clicking the off action
 * calls onOffSelected, clicking any other track action passes its value to onOptionSelected, and
 * both then go back. Subclasses supply the ids, the current id, the off state and the title, and
 * can store a choice with savePreference.
 */
package com.bratebex.android.features.player.trackselection

import android.content.SharedPreferences
import android.os.Bundle
import androidx.leanback.widget.z_2
import com.bratebex.android.R
import common.TrackLabels
import selection.SelectionHandler
import tracks.TrackAction

/**
 * This is a base class for tracks selection screens. It preselect the selected track in the list of
 * available tracks and save the preferences of the user.
 */
abstract class AvailableTracksGuidedStepFragment(
    val selectionHandler: SelectionHandler,
    val preferences: SharedPreferences,
    val showOffOption: Boolean
) : BaseTrackSelectionGuidedStepFragment() {

    override fun t0(actions: MutableList<z_2>, savedInstanceState: Bundle?) {
        super.t0(actions, savedInstanceState)

        // A null list adds nothing. Inserting at index 1 needs at least one action already in the
        // list, or addAll throws. A track is checked only when off is not selected and its id
        // matches, so with off selected no track is checked.
        getTrackIds()?.let { ids ->
            actions.addAll(1, ids.map { id ->
                createAction(
                    title = TrackLabels.format(id),
                    value = id,
                    id = id.hashCode().toLong(),
                    selected = !isOffSelected() && getSelectedTrackId() == id
                )
            })
        }

        // The id -1L is what x0 uses to tell this action apart from tracks.
        if (showOffOption) {
            actions.add(
                createAction(
                    title = requireContext().getString(R.string.off_text),
                    value = "OFF",
                    id = -1L,
                    selected = isOffSelected()
                )
            )
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached.
     */
    fun createAction(
        title: String?,
        value: String?,
        id: Long,
        selected: Boolean
    ): z_2 {
        // Actions are only built while attached to a context
        requireContext()
        return TrackAction().apply {
            a = id
            c = title
            g = null
            d = null
            h = null
            b = null
            i = 0
            j = 524289
            k = 524289
            l = 1
            m = 1
            // Checked state in the lowest bit, on top of the default flags
            f = (if (selected) 1 else 0) or 0x70
            // The nullable hashCode extension gives 0 for a null title, so this becomes 100.
            n = title.hashCode() + 100
            o = null
            this.value = value
        }
    }

    override fun x0(action: z_2?) {
        if (action is TrackAction) {  // Other actions are ignored
            if (action.a == -1L) {
                onOffSelected()
            } else {
                // A track action with a null value only closes the screen.
                action.value?.let(this::onOptionSelected)
            }

            // Runs after the handler, so the choice is delivered before the screen closes.
            requireActivity().onBackPressed()
        }
    }

    override fun getDescription(): CharSequence = title

    open fun isOffSelected(): Boolean = false

    open fun onOffSelected() { /* Do nothing */ }

    abstract fun onOptionSelected(selectedId: String)

    abstract override val title: String

    abstract fun getSelectedTrackId(): String

    abstract fun getTrackIds(): List<String>?

    fun savePreference(
        key: String,
        value: String,
    ) {
        // commit writes synchronously and its Boolean result is ignored.
        with(preferences.edit()) {
            putString(key, value)
            commit()
        }
    }
}
