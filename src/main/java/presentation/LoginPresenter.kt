package presentation

/** Shows the TV login's progress on its screen ([view]). */
class LoginPresenter(private val view: LoginView) {
    /** The login's flags changed: the screen shows them. */
    fun onStateChanged() {
        view.updateLoadingState()
    }
}
