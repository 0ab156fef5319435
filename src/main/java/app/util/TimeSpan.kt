package app.util

import app.logging2.Log2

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
		// Zero start or duration is only logged, and the object is still built with those values.
		if (start == 0L || duration == 0L) {
			Log2.logThrowable(RuntimeException("Values may not be 0."))
		}
		end += duration
	}
}
