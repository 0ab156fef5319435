package holders

import androidx.fragment.app.Fragment
import screen.Screen
import screens.ScreenHolder

/** Holds a TV fragment ([fragment], set when it is made) and the screen it shows. */
class FragmentHolder<T : Fragment> {
    var fragment: T? = null

    val screenHolder: ScreenHolder<T>
        get() = ScreenHolder(Screen(checkNotNull(fragment) { "No fragment held" }))
}
