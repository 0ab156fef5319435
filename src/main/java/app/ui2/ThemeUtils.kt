/*
 * Resolves theme attributes to resource ids through a process-wide cache keyed by attribute id,
 * and reports landscape orientation. ThemeUtils exposes the same functions and a read-only view of
 * the cache.
 */
package app.ui2

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import androidx.annotation.AttrRes

@Suppress("MemberVisibilityCanBePrivate")
private val attrResourceCache = LinkedHashMap<Int, Int>()

/** The attribute cache and the theme helpers below, as the adapters read them. */
object ThemeUtils {
    val attrResourceIdCache: Map<Int, Int> get() = attrResourceCache

    fun getThemeAttributeResourceId(@AttrRes attributeResId: Int, context: Context): Int =
        app.ui2.getThemeAttributeResourceId(attributeResId, context)

    fun isLandscape(context: Context): Boolean = context.isLandscape()
}

fun getThemeAttributeResourceId(
    @AttrRes attributeResId: Int,
    context: Context
): Int {
    // The cache key ignores the theme and context, so the first result for an attribute is
    // returned for every later context.
    val attrResourceInCache = attrResourceCache[attributeResId]
    if (attrResourceInCache != null) return attrResourceInCache
    val typedValue: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(attributeResId))
    // An attribute that resolves to no resource yields 0, and that 0 is cached as well.
    val resourceId = typedValue.getResourceId(0, 0)

    attrResourceCache[attributeResId] = resourceId
    // The TypedArray is recycled only after the id has been read from it.
    typedValue.recycle()

    return resourceId
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
