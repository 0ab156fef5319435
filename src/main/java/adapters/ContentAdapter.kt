package adapters

import androidx.leanback.widget.ArrayObjectAdapter

/**
 * The items a TV content screen shows (its rows or grid items), in the order they are shown.
 */
class ContentAdapter : ArrayObjectAdapter()
