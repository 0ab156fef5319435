package com.bratebex.android.features.offline.ui

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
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
        // The fragment factory needs to be set before super.onCreate() restores the fragments;
        // the injected factory it hands to is set by then, as super.onCreate() injects first.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                daggerFragmentInjectionFactory.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)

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
