package sorting

import androidx.leanback.widget.GuidedActionsStylist

/**
 * The sorting dialog's list: the sortings as radio choices under a header, in the dialog theme's
 * action style.
 */
class SortingActionsStylist : GuidedActionsStylist()
