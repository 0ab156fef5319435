package app.download5

import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService

/**
 * The download service's component, as the service sees it: onCreate injects its members through
 * it before the service starts.
 */
interface DownloadServiceInjector {
    fun inject(service: ExoPlayerDownloadService)
}
