/*
 * Reads the isTablet boolean resource and declares two flag constants, both zero.
 */
package logintv

import android.content.Context
import com.bratebex.android.R

fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

const val FLAG_NONE = 0
const val FLAG_DEFAULT = 0
