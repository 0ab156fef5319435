package com.bratebex.android.features.purchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import purchase.BaseViewModelActivity

/**
 * The view model factory of the purchase activity hosting [fragment], so the guided steps get the
 * activity's own purchase view model.
 */
internal fun makeViewModelFactory(fragment: Fragment): ViewModelProvider.Factory =
    (fragment.requireActivity() as BaseViewModelActivity).viewModelFactory
