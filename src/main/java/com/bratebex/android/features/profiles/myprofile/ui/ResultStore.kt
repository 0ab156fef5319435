package com.bratebex.android.features.profiles.myprofile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.bratebex.network.features.profile.Avatar

/** Results the screens above hand back to a TV profile screen, by key. */
object ResultStore {
    /** The avatar handed back under [key]; null when [fragment] is on no navigation back stack. */
    fun observeResult(fragment: Fragment, key: String): LiveData<Avatar>? =
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}
