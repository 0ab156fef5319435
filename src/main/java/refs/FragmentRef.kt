package refs

import androidx.fragment.app.Fragment
import providers.ItemRef

/** Refers to the TV fragment that owns it ([owner], set when the fragment is made). */
class FragmentRef<T : Fragment> {
    var owner: T? = null

    fun get(): ItemRef<T> = ItemRef(checkNotNull(owner) { "No fragment set" })
}
