package confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import com.bratebex.android.features.purchase.ConfirmationState
import javax.inject.Inject

/**
 * The TV purchase events: the confirmation step's outcome (operator chosen, nothing to subscribe
 * to, error), which the purchase activity watches, and purchases asked for from a screen (the
 * sports schedule), which its activity navigator opens.
 */
class ConfirmationViewModel @Inject constructor() : ViewModel() {
    val resultLiveData = MutableLiveData<Event<ConfirmationState>>()
    val purchaseEvents = MutableLiveData<Event<Any>>()
}
