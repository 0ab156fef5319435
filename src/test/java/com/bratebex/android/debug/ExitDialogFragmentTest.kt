/*
 * Shows ExitDialogFragment over a fresh Robolectric FragmentActivity, with
 * MyProfileArguments(closeApp) as its arguments. It then checks whether clicking a button, or the
 * closeApp flag alone, makes the activity finish or removes the dialog.
 */
package com.bratebex.android.debug

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.bratebex.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.MyProfileArguments

/** TV exit dialog: exit leaves the app, cancel stays, closeApp leaves at once. */
@RunWith(RobolectricTestRunner::class)
class ExitDialogFragmentTest {

    /**
     * showNow commits at once, so the dialog's view exists as soon as this returns.
     */
    private fun show(closeApp: Boolean): Pair<FragmentActivity, ExitDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ExitDialogFragment().apply { arguments = MyProfileArguments(closeApp).toBundle() }
        dialog.showNow(activity.supportFragmentManager, "exit")
        return activity to dialog
    }

    @Test
    fun cancelStaysExitLeaves() {
        val (activity, dialog) = show(closeApp = false)
        dialog.requireView().findViewById<Button>(R.id.exit_cancel_button).performClick()
        // Runs the dismissal transaction so that isAdded reflects it.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(activity.isFinishing)
        assertFalse(dialog.isAdded)

        // A second activity and dialog, because the first dialog was dismissed by cancel.
        val (other, otherDialog) = show(closeApp = false)
        otherDialog.requireView().findViewById<Button>(R.id.exit_button).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun closeAppLeavesWithoutAsking() {
        // With closeApp true, the activity finishes as soon as the dialog is shown, without any
        // click.
        val (activity, _) = show(closeApp = true)
        assertTrue(activity.isFinishing)
    }
}
