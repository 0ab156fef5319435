package authmessage

import android.view.View
import app.session.PincodePromptPresenter

/**
 * Retry button of an authorization message in the TVE cell player: the hosting screen is created
 * again, which authorizes the selected program anew.
 */
class VmsRetryClickListener(private val presenter: PincodePromptPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.activity?.recreate()
    }
}
