package authmessage

import android.view.View
import app.session.PincodePromptPresenter

/**
 * OK button of an authorization message in the TVE cell player: the message is closed and the
 * content under it is shown again.
 */
class TooManyDevicesClickListener(private val presenter: PincodePromptPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.view?.showContent()
    }
}
