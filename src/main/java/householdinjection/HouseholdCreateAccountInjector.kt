package householdinjection

import com.bratebex.android.features.household.HouseholdCreateAccountFragment

/** Injects HouseholdCreateAccountFragment's members; its Hilt_ base calls it on the first attach. */
interface HouseholdCreateAccountInjector {
    fun injectHouseholdCreateAccountFragment(fragment: HouseholdCreateAccountFragment)
}
