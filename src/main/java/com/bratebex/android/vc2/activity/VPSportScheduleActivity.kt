package com.bratebex.android.vc2.activity

import android.os.Bundle
import androidx.fragment.app.commit
import app.activity.base.SportScheduleActivityBase
import com.bratebex.android.R
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment

/**
 * The sports schedule of one section on its own screen. The intent's extras ("com.vp.section.extra",
 * "com.vp.link.extra", "product.extra") are handed to VPScheduleFragment, which loads the link.
 */
class VPSportScheduleActivity : SportScheduleActivityBase() {

    override val layoutResId: Int
        get() = R.layout.activity_single_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            replace(R.id.content_frame, VPScheduleFragment().apply { arguments = intent.extras })
        }
    }

    /** The schedule has no tabs of its own. */
    override fun onTabSelected(index: Int) = Unit
}
