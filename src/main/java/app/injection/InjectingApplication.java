/*
 * Serves as the base application that creates the app-wide SingletonComponentImpl and injects the
 * application with it once, from onCreate. The constructor hands ApplicationComponentManager a
 * lambda that creates every module and then the component. generatedComponent() and onCreate both
 * obtain the component through that manager. The concrete subclass must be a BratebexApplication,
 * because onCreate casts this to that type.
 */
package app.injection;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.bratebex.android.vc2.utility.BratebexApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import com.bratebex.network.features.killswitch.di.KillSwitchModule;
import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule;
import com.bratebex.network.features.onboarding.di.OnboardingNetworkModule;

import app.di.AppModule;
import app.di.CommonModule;
import app.di.CoreModule;
import app.features.marker.ProfilesStabilityMarker;
import app.offline2.OfflineDownloadRepository;
import app.offline2.OfflineDownloadStore;
import app.offline2.PurchaseRepository;
import app.runtime.RuntimeModule;
import app.startup.StartupModule;
import tasks.IntConstantsE;
import tasks.IntConstantsF;
import app.tasks.TaskConfigModule;
import app.tasks.TaskRunnerModule;
import app.tasks.TaskStorageModule;
import app.tasks.TasksModule;

public abstract class InjectingApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Set to true just before injecting, so a repeated onCreate call does not inject a second
     * time.
     */
    public boolean injected;
    public final ApplicationComponentManager componentManager;

    public InjectingApplication() {
        injected = false;

        // The lambda builds a fresh set of modules and one SingletonComponentImpl whenever it is
        // invoked.
        componentManager = new ApplicationComponentManager(() -> {
            // The context module wraps this application, so the component's application context is
            // the application object itself.
            ApplicationContextModule applicationContextModule_1 = new ApplicationContextModule(InjectingApplication.this);
            ProfilesStabilityMarker profilesStabilityMarker_1 = new ProfilesStabilityMarker();
            AppModule appModule_1 = new AppModule();
            StartupModule startupModule = new StartupModule();
            KillSwitchModule killSwitchModule_1 = new KillSwitchModule();
            LocalizationCountryDataModule localizationCountryDataModule_1 = new LocalizationCountryDataModule();
            CoreModule coreModule = new CoreModule();
            TaskRunnerModule taskRunnerModule = new TaskRunnerModule();
            TaskStorageModule taskStorageModule = new TaskStorageModule();
            // These two are shared singleton instances, not newly created objects.
            IntConstantsE intConstantsE_1 = IntConstantsE.INSTANCE;
            IntConstantsF intConstantsF_1 = IntConstantsF.INSTANCE;
            TasksModule tasksModule = new TasksModule();
            TaskConfigModule taskConfigModule = new TaskConfigModule();
            OnboardingNetworkModule onboardingNetworkModule_1 = new OnboardingNetworkModule();
            CommonModule commonModule = new CommonModule();
            RuntimeModule runtimeModule = new RuntimeModule();
            new PurchaseRepository();
            new OfflineDownloadStore();
            new OfflineDownloadRepository();
            // The argument order must match SingletonComponentImpl's constructor parameters.
            return new SingletonComponentImpl(profilesStabilityMarker_1, appModule_1, applicationContextModule_1, startupModule, killSwitchModule_1, localizationCountryDataModule_1, coreModule, taskRunnerModule, taskStorageModule, intConstantsE_1, intConstantsF_1, tasksModule, taskConfigModule, onboardingNetworkModule_1, commonModule, runtimeModule);
        });
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, whose component comes from the lambda set up in the
        // constructor.
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected members are already set when the
        // platform's onCreate runs. The component is cast to ApplicationMembersInjector and this
        // is cast to BratebexApplication; a mismatch in either throws ClassCastException.
        if (!injected) {
            injected = true;
            ((ApplicationMembersInjector) componentManager.generatedComponent()).inject((BratebexApplication) this);
        }
        super.onCreate();
    }
}
