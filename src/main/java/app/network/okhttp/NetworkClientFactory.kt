package app.network.okhttp

import app.imageutils.g
import app.media.c0_2
import w.j_2

/**
 * Implements g for c0_2, and type() must name that same class.
 */
class NetworkClientFactory : g<c0_2> {
    override fun a() = j_2.a_2(androidx.lifecycle.viewmodel.compose.a_2(1))

    override fun b() = 2

    override fun type() = c0_2::class
}
