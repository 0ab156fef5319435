package rows

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * One channel's row of programs in the TV guide.
 */
class ProgramListRow(adapter: ObjectAdapter) : ListRow(adapter)
