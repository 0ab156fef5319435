/*
 * Holds a span from start to start plus duration, e.g. 1000 and 500 give end 1500.
 */
package app.util

import app.logging2.AppLog

class TimeSpan(start: Long, duration: Long) {
	var start: Long = start
	val duration: Long = duration
	val origin: Long = start
	var end: Long = start
	var elapsed: Long = 0
	var isRunning: Boolean = false
	var isPaused: Boolean = false
	var isFinished: Boolean = false

	init {
		if (start == 0L || duration == 0L) {
			// Zero values are only logged; construction continues.
			AppLog.logThrowable(RuntimeException("Values may not be 0."))
		}
		end += duration
	}
}
