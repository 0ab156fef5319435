/*
 * Declares an abstract type combining the activity injector interfaces for many screens with
 * several Hilt types. The screens include post-signup, account, settings, deep link, login, main,
 * splash, start, player, dialogs and profile selection. The Hilt types are ActivityComponent, the
 * activity view model entry point, and the entry point that supplies fragment component builders.
 * ActivityRetainedComponentImpl extends it and provides the inject methods, the view model factory
 * and the builder.
 */
package app.injection;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.activity.base.AccountActivityInjector;
import app.activity.base.BaseActivityInjector;
import app.activity.base.DeepLinkActivityInjector;
import app.activity.base.LoginActivityInjector;
import app.activity.base.MainActivityInjector;
import app.activity.base.OnboardingActivityInjector;
import app.activity.base.ReloginActivityInjector;
import app.activity.base.SettingsActivityInjector;
import app.activity.base.SplashActivityInjector;
import app.activity.base.StartActivityInjector;
import app.activity.base.WebActivityInjector;
import app.dialog.AlertDialogInjector;
import app.dialog.ConfirmDialogInjector;
import app.hilt.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.notification.ActivityInjector;
import app.onboarding.PostSignupActivityInjector;
import app.player3.PlaybackInjector;
import app.player5.PlayerInjector;
import app.profile.select.ProfileSelectActivityInjector;
import app.profile.select.ProfileSelectFragmentInjector;
import app.profile.select.SectionCallbacks;
import app.gallavik.GallaVikInjector;

/**
 * Because it is an ActivityComponent, an instance of a subclass is what
 * ActivityRetainedBuilder.build returns.
 */
public abstract class ActivityRetainedComponentBase implements PostSignupActivityInjector, app.activity.base.ProductActivityInjector, SectionCallbacks, ProfileSelectActivityInjector, ProfileSelectFragmentInjector, AccountActivityInjector, SettingsActivityInjector, DeepLinkActivityInjector, LoginActivityInjector, MainActivityInjector, ReloginActivityInjector, OnboardingActivityInjector, SplashActivityInjector, WebActivityInjector, app.activity.base.BrowserActivityInjector, StartActivityInjector, app.activity.base.SportScheduleActivityInjector, app.activity.base.CategoryActivityInjector, app.activity.base.SingleFragmentActivityInjector, BaseActivityInjector, PlayerInjector, AlertDialogInjector, ConfirmDialogInjector, ActivityInjector, PlaybackInjector, GallaVikInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentEntryPoint, ActivityComponent, GeneratedComponent {
}
