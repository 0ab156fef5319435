package householdinjection

import com.bratebex.android.features.household.HouseholdEmailSentFragment

/** Injects HouseholdEmailSentFragment's members; its Hilt_ base calls it on the first attach. */
interface HouseholdEmailSentInjector {
    fun injectHouseholdEmailSentFragment(fragment: HouseholdEmailSentFragment)
}
