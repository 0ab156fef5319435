/*
 * Injects the download service's download manager and notification config, both taken from
 * singleton providers.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponent;
import app.download5.DownloadServiceInjector;
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService;

/**
 * Serves as the download service's component through DownloadServiceInjector and keeps only the
 * singleton reference.
 */
public final class ExoPlayerDownloadInjector implements DownloadServiceInjector, GeneratedComponent {
    public final SingletonComponentImpl singletonCImpl;

    public ExoPlayerDownloadInjector(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final void inject(ExoPlayerDownloadService exoPlayerDownloadService) {
        SingletonComponentImpl singletonComponent = this.singletonCImpl;
        exoPlayerDownloadService.downloadManager = singletonComponent.downloadManagerProvider.get();
        exoPlayerDownloadService.notificationConfig = singletonComponent.iconNotificationProvider.get();
    }
}
