package offlineentry

import com.bratebex.android.features.offline.ui.OfflineDialogFragment

/** Injects OfflineDialogFragment's members; its Hilt_ base calls it on the first attach. */
interface OfflineDialogFragmentEntryPoint {
    fun inject(fragment: OfflineDialogFragment)
}
