/*
 * Keeps one mutable active flag, false until a caller sets it.
 */
package app.defaults

import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel() {
    var active = false
}
