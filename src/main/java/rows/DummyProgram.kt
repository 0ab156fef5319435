package rows

import androidx.leanback.widget.Row

/**
 * A placeholder row of the TV guide, shown where a channel's programs are not known.
 */
class DummyProgram : Row()
