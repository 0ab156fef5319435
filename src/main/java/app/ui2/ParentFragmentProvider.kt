/*
 * Supplies a bottom sheet's parent fragment on demand; requireParentFragment throws if there is
 * none.
 */
package app.ui2

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ParentFragmentProvider(val fragment: BottomSheetDialogFragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }
}
