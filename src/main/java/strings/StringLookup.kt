/*
 * Finds a string resource whose name is built from a prefix, a key and a type. It returns null
 * when the key is null or empty, or when no such resource exists.
 */
package strings

import com.bratebex.android.vc2.player.VPAuthorizeActivity

object StringLookup {

    @JvmStatic
    fun resolveString(
        key: String?,
        type: String,
        authorizeActivity: VPAuthorizeActivity,
        prefix: String
    ): String? {
        if (key.isNullOrEmpty()) return null
        // For example, prefix "err", key "42" and type "title" look up the string resource named
        // err_42_title; getIdentifier returns 0 when that name is not found.
        val resourceId = authorizeActivity.resources.getIdentifier(
            "${prefix}_${key}_$type",
            "string",
            authorizeActivity.packageName
        )
        return if (resourceId != 0) {
            authorizeActivity.getString(resourceId)
        } else {
            null
        }
    }
}
