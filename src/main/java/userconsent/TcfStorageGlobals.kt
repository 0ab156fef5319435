package userconsent

import dn.d_2
import ym.j0_2
import ym.z0_2

object TcfStorageGlobals {
    /**
     * Must be assigned before any TcfStringStoreJob runs.
     */
    lateinit var tcfStorageService: TcfStorageService

    val scope: d_2

    init {
        // Loads the dispatcher holder before the scope is built.
        z0_2.a
        scope = j0_2.a(fn.b_2.a)
    }
}
