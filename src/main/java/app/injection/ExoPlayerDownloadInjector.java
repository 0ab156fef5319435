package app.injection;

import app.download5.DownloadServiceMembersInjector;
import app.hilt.internal.ComponentMarker;
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService;

public final class ExoPlayerDownloadInjector implements DownloadServiceMembersInjector, ComponentMarker {
    public final SingletonComponentImpl singletonCImpl;

    public ExoPlayerDownloadInjector(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final void injectMembers(ExoPlayerDownloadService exoPlayerDownloadService) {
        SingletonComponentImpl singletonComponent = this.singletonCImpl;
        // Both fields are read from the singleton component's providers on every call, so each
        // service instance gets whatever those providers return.
        exoPlayerDownloadService.downloadManager = singletonComponent.downloadManagerProvider.get();
        exoPlayerDownloadService.iconNotification = singletonComponent.iconNotificationProvider.get();
    }
}
