package screen

import androidx.fragment.app.Fragment

/**
 * A screen of the TV app: the fragment that shows it, and its name (the fragment's class name).
 */
class Screen<T : Fragment>(val host: T) {
    val name: String get() = host.javaClass.simpleName
}
