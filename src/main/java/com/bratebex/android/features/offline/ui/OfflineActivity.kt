package com.bratebex.android.features.offline.ui

import android.os.Bundle
import homeshared.BaseActivity
import com.bratebex.android.R
import injection.DaggerFragmentFactory
import javax.inject.Inject

class OfflineActivity : BaseActivity() {

    @Inject
    lateinit var offlineFragment: OfflineFragment

    @Inject
    lateinit var daggerFragmentInjectionFactory: DaggerFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.fragmentFactory = daggerFragmentInjectionFactory
        setContentView(R.layout.activity_offline)

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the fragment it already holds, so adding it again would stack a second copy in
        // the container.
        if (savedInstanceState == null) {
            with(supportFragmentManager.beginTransaction()) {
                add(
                    R.id.view_group_offline_fragment,
                    offlineFragment
                )
                commit()
            }
        }
    }
}
