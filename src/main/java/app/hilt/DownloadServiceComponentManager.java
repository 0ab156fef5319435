/*
 * Builds the download service's injector from the application's component on the first
 * generatedComponent call. That call checks the application type, gets a builder through an entry
 * point, and wraps the builder's singleton part. Later calls return the cached injector.
 */
package app.hilt;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Application;

import app.injection.ActivityHolder;
import app.injection.ExoPlayerDownloadInjector;
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService;

public final class DownloadServiceComponentManager implements GeneratedComponentManager<Object> {
    public final ExoPlayerDownloadService service;
    public ExoPlayerDownloadInjector component;

    public DownloadServiceComponentManager(ExoPlayerDownloadService service) {
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {
        // Null until the first call; nothing here resets it, so the injector lasts as long as this
        // manager.
        if (component == null) {
            Application app = service.getApplication();
            // The application must implement GeneratedComponentManager. Otherwise this fails with the application's
            // class in the message.
            Preconditions.checkState(app instanceof GeneratedComponentManager,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    app.getClass());
            ActivityHolder serviceComponentBuilder =
                    EntryPoints.get(app, ServiceEntryPoint.class).getServiceComponentBuilder();
            component = new ExoPlayerDownloadInjector(serviceComponentBuilder.singletonCImpl);
        }

        return component;
    }

    public interface ServiceEntryPoint {
        ActivityHolder getServiceComponentBuilder();
    }
}
