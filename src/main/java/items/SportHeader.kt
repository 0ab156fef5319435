package items

import org.joda.time.DateTime

/**
 * The day heading of the sports schedule, before that day's events.
 */
data class SportHeader(val date: DateTime)
