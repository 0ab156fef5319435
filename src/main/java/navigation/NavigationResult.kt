package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController

/**
 * The result the screen above handed back under [key] (through this screen's back stack entry);
 * null when the fragment is not on a navigation back stack.
 */
fun Fragment.getNavigationResult(key: String): LiveData<String>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

/** Hands [result] back under [key] to the screen below this one. */
fun Fragment.setNavigationResult(key: String, result: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
