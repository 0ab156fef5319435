/*
 * Classifies a program against the current clock. It is upcoming if it starts later, and playable
 * if it is airing now or its catchup is active. It is unavailable if it has no programming or,
 * once started, has no active catchup.
 */
package app.programs

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import org.joda.time.DateTime

object ProgramStatus {

  @JvmStatic
  fun isUpcoming(program: VPProgram): Boolean {
    val now = DateTime.now()
    return program.eventStart.isAfter(now)
  }

  fun isPlayable(program: VPProgram): Boolean {
    if (program.isNoProgramming) {
      return false
    }

    if (isUpcoming(program)) {
      return false
    }

    val now = DateTime.now()
    // A start exactly equal to now fails both tests and falls through to the catchup check.
    if (program.eventStart.isBefore(now) && program.eventEnd.isAfter(now)) {
      return true
    }

    return program.catchupAvailability.isActiveNow
  }

  @JvmStatic
  fun isUnavailable(program: VPProgram): Boolean {
    if (program.isNoProgramming) {
      return true
    }

    if (isUpcoming(program)) {
      return false
    }

    return !program.catchupAvailability.isActiveNow
  }
}
