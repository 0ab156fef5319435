package login

import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

// Shared click listener; caseId selects which fragment action runs.
class ClickHandler(val fragment: Fragment, val caseId: Int): View.OnClickListener {

    /**
     * Any id other than 0 requires a different fragment type, or the cast throws.
     */
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> (fragment as LoginFragment).callback.onForgotPassword()
            else -> (fragment as DialogFragment).dismiss()
        }
    }

}
