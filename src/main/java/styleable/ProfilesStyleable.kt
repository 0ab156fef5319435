package styleable

import com.bratebex.android.R

/**
 * Layout attributes of the TV ProfilesFragment tag; index 0 is its screen name.
 */
object ProfilesStyleable {

    val attributes: IntArray = R.styleable.ProfilesFragment
}
