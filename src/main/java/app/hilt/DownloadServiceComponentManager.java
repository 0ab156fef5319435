package app.hilt;

import android.app.Application;

import app.injection.ActivityHolder;
import app.injection.ExoPlayerDownloadInjector;
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService;

public final class DownloadServiceComponentManager implements li.b_2<Object> {
    public final ExoPlayerDownloadService service;
    public ExoPlayerDownloadInjector component;

    public DownloadServiceComponentManager(ExoPlayerDownloadService service) {
        this.service = service;
    }

    @Override
    public final Object B() {
        // Built on the first call without a lock, and then reused on later calls.
        if (component == null) {
            Application app = service.getApplication();
            // The application must implement li.b_2. Otherwise this fails with the application's
            // class in the message.
            li.c_2.a(app instanceof li.b_2,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    app.getClass());
            ActivityHolder serviceComponentBuilder =
                    ((ServiceEntryPoint) di.a_2.a(ServiceEntryPoint.class, app)).getServiceComponentBuilder();
            // Only the application's singleton part goes into the service injector.
            component = new ExoPlayerDownloadInjector(serviceComponentBuilder.singletonCImpl);
        }

        return component;
    }

    public interface ServiceEntryPoint {
        ActivityHolder getServiceComponentBuilder();
    }
}
