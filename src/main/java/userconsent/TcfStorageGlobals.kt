/*
 * Holds the TCF storage service, which must be set before use, and a scope on the IO dispatcher.
 */
package userconsent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object TcfStorageGlobals {
    lateinit var tcfStorageService: TcfStorageService

    val scope: CoroutineScope

    init {
        scope = CoroutineScope(Dispatchers.IO)
    }
}
