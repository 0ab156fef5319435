package presentation

/** The TV login screen as its presenter and callbacks see it. */
interface LoginView {
    val loginState: LoginState
    fun resetFormState()
    fun createPresenter(): LoginPresenter
    fun createCallbacks(): LoginCallbacks
    fun updateLoadingState()
    fun showDebugAccountPicker()
    fun hideKeyboard()
}
