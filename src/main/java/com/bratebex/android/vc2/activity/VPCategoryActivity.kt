package com.bratebex.android.vc2.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.activity.base.CategoryActivityBase
import app.tvgrid.CategorySortingFragment
import com.bratebex.android.R
import com.bratebex.android.vc2.model.VPCategory

/**
 * One category (genre, collection) in CategorySortingFragment, with a back arrow instead of the
 * bottom navigation. The category comes in the "com.vp.category.extra" extra.
 */
class VPCategoryActivity : CategoryActivityBase() {

    override val layoutResId: Int
        get() = R.layout.activity_category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (savedInstanceState == null) {
            val category = intent.getParcelableExtra<VPCategory>(EXTRA_CATEGORY)
            supportFragmentManager.commit {
                replace(R.id.fragment_container, CategorySortingFragment().apply {
                    arguments = bundleOf(EXTRA_CATEGORY to category)
                })
            }
        }
        updateNavigationVisibility()
    }

    /** The category screen has no tabs of its own. */
    override fun onTabSelected(index: Int) = Unit

    companion object {
        private const val EXTRA_CATEGORY = "com.vp.category.extra"
    }
}
