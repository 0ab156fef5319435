package loginentry

import com.bratebex.android.features.login.LoginFragment

/** Injects LoginFragment's members; its Hilt_ base calls it on the first attach. */
interface LoginFragmentEntryPoint {
    fun inject(fragment: LoginFragment)
}
