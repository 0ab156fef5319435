package presentation

import androidx.lifecycle.MutableLiveData

/**
 * The TV login's progress as flags: a login request running ([FLAG_LOADING]) and a device code
 * being polled ([FLAG_POLLING]); [state] carries the flags each time they are pushed.
 */
class LoginState {
    var flags: Int = 0
        private set

    val state = MutableLiveData<Int>()

    fun setFlag(flag: Int) {
        flags = flags or flag
    }

    fun clearFlag(flag: Int) {
        flags = flags and flag.inv()
    }

    /** Whether a login request is running, compared with [expected]. */
    fun checkEnabled(expected: Boolean): Boolean = (flags and FLAG_LOADING != 0) == expected

    /** Whether a device code is being polled, compared with [expected]. */
    fun checkVisible(expected: Boolean): Boolean = (flags and FLAG_POLLING != 0) == expected

    companion object {
        const val FLAG_LOADING = 8
        const val FLAG_POLLING = 16
    }
}
