package householdentry

import com.bratebex.android.features.household.HouseholdVerifyAccountFragment

/** Injects HouseholdVerifyAccountFragment's members; its Hilt_ base calls it on the first attach. */
interface HouseholdVerifyAccountFragmentEntryPoint {
    fun inject(fragment: HouseholdVerifyAccountFragment)
}
