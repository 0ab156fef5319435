package rows

import org.joda.time.DateTime

/**
 * An hour heading of the sports schedule, before the events starting in that hour.
 */
data class SportSection(val time: DateTime)
