package consumptionmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import javax.inject.Inject

/**
 * The TV consumption-mode notice (titles are bought outside the app): which of its buttons has
 * focus, the user's wish to add the title to their list instead ([addToMyListEvent], for the
 * title's page), and the notice closing ([closeEvent]).
 */
class ConsumptionModeViewModel @Inject constructor() : ViewModel() {

    enum class Button { ADD_TO_MY_LIST, DISMISS }

    private val _focusedButton = MutableLiveData<Button?>()
    val focusedButton: LiveData<Button?> = _focusedButton

    val addToMyListEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()

    fun onAddToMyListFocusChanged(hasFocus: Boolean) = onFocusChanged(Button.ADD_TO_MY_LIST, hasFocus)

    fun onDismissFocusChanged(hasFocus: Boolean) = onFocusChanged(Button.DISMISS, hasFocus)

    /** The title goes on the user's list; the notice closes. */
    fun addToMyList() {
        addToMyListEvent.value = Event(Unit)
        closeEvent.value = Event(Unit)
    }

    fun dismiss() {
        closeEvent.value = Event(Unit)
    }

    private fun onFocusChanged(button: Button, hasFocus: Boolean) {
        if (hasFocus) {
            _focusedButton.value = button
        } else if (_focusedButton.value == button) {
            _focusedButton.value = null
        }
    }
}
