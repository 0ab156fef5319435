/*
 * Holds the timeout between session regeneration events.
 */
package app.tracking

import kotlin.time.Duration.Companion.minutes

object TimeConstants {

    val sessionTimeout = 15.minutes

}
