/*
 * Declares a ViewModel subclass with no state or behavior of its own.
 */
package app.constants2

import androidx.lifecycle.ViewModel

class ClipsViewModel : ViewModel()
