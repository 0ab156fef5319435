package categoryinjection

import com.bratebex.android.features.category.ui.CategoryFragment

/** Injects CategoryFragment's members; its Hilt_ base calls it on the first attach. */
interface CategoryFragmentInjector {
    fun injectCategoryFragment(fragment: CategoryFragment)
}
