/*
 * Always returns null. TrackSessionCallback uses it as its default context source.
 */
package app.mediasession

import android.content.Context

object NullContextProvider : Function0<Context?> {
    override fun invoke(): Context? = null
}
