package branding

import androidx.annotation.DrawableRes
import com.bratebex.android.R

/**
 * The brand logo the TV login shows for an account country; this build has the app's own logo
 * only, which every country shows.
 */
class KeyedState {
    @DrawableRes
    fun getBrand(country: String?): Int = R.drawable.bratebex_logo_tv
}
