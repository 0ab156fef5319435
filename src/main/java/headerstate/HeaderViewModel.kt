package headerstate

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The TV home menu's state shared with the other screens (activity-scoped): whether its entries
 * must be shown anew when the home comes back ([needsRefresh], set by a screen that changed them).
 */
class HeaderViewModel @Inject constructor() : ViewModel() {
    var needsRefresh: Boolean = false
}
