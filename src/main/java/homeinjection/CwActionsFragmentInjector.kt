package homeinjection

import com.bratebex.android.features.home.CwActionsFragment

/** Injects CwActionsFragment's members; its Hilt_ base calls it on the first attach. */
interface CwActionsFragmentInjector {
    fun injectCwActionsFragment(fragment: CwActionsFragment)
}
