package adapters

import androidx.leanback.widget.ArrayObjectAdapter

/** The actions of the TV continue-watching overlay, kept while its view lives. */
class CwActionsAdapter : ArrayObjectAdapter()
