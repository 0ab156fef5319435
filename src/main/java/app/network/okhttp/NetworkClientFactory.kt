package app.network.okhttp

import coil3.Uri
import coil3.annotation.InternalCoilApi
import coil3.network.NetworkFetcher
import coil3.util.FetcherServiceLoaderTarget
import okhttp3.OkHttpClient

/**
 * Implements FetcherServiceLoaderTarget for Uri, and type() must name that same class.
 */
@OptIn(InternalCoilApi::class)
class NetworkClientFactory : FetcherServiceLoaderTarget<Uri> {
    override fun factory() = NetworkFetcher.Factory(networkClient = { CallFactoryNetworkClient(OkHttpClient()) })

    override fun priority() = 2

    override fun type() = Uri::class
}
