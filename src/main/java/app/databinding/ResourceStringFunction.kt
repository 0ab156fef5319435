/*
 * Resolves a string resource id; a null id throws through the !!.
 */
package app.databinding

import android.content.res.Resources

internal class ResourceStringFunction(private val resources: Resources) : Function1<Int?, String> {
    override fun invoke(resId: Int?): String = resources.getString(resId!!)
}
