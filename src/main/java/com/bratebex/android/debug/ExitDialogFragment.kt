/*
 * Shows a dialog with two buttons: the first finishes the hosting activity and the second only
 * dismisses the dialog. onCreate reads the closeApp flag from the navigation arguments before
 * onCreateView runs, and onCreateView uses it to call handleExit with CLOSE_APP in overlay mode as
 * soon as the view is built.
 */
package com.bratebex.android.debug

import actions.DisplayMode
import actions.ExitAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import com.bratebex.android.R
import exit.handleExit
import profile.MyProfileArguments

class ExitDialogFragment : DialogFragment() {
    private var closeApp: Boolean = false
    /**
     * Reads the arguments bundle only on first access and throws IllegalStateException if the
     * fragment was given none.
     */
    private val argsLazy: NavArgsLazy<MyProfileArguments> = NavArgsLazy(MyProfileArguments::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Bratebex_ExitDialog)
        this.closeApp = argsLazy.value.closeApp
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131624019, container, false).apply {
            findViewById<Button>(2131427922).setOnClickListener(::exit)
            findViewById<Button>(2131427923).setOnClickListener(::cancel)
            if (closeApp) {
                handleExit(ExitAction.CLOSE_APP, DisplayMode.OVERLAY)
            }
        }
    }

    private fun cancel(view: View) {
        dismiss()
    }

    /**
     * Ends the whole activity, not just this dialog.
     */
    private fun exit(view: View) {
        requireActivity().finish()
    }
}
