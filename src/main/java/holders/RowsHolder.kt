package holders

import android.view.View

/** The rows area of a TV section screen. */
class RowsHolder(val container: View?)
