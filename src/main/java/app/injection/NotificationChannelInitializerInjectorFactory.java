/*
 * Builds the members injector for a NotificationChannelInitializer. The create method casts and
 * null-checks its argument, then returns a new NotificationChannelInitializerMembersInjector that
 * shares this factory's singleton component.
 */
package app.injection;

import java.util.Objects;

import com.bratebex.android.notifications.initializer.NotificationChannelInitializer;

public final class NotificationChannelInitializerInjectorFactory
implements dagger.android.AndroidInjector.Factory {

    public final SingletonComponentImpl singletonComponent;

    public NotificationChannelInitializerInjectorFactory(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        NotificationChannelInitializer notificationChannelInitializer = (NotificationChannelInitializer)object;
        // Null throws NullPointerException here. A different type has already failed at the cast
        // with ClassCastException.
        Objects.requireNonNull(notificationChannelInitializer);
        // The instance is only checked, not stored, and every call returns a new injector.
        NotificationChannelInitializerMembersInjector notificationChannelInitializerMembersInjector = new NotificationChannelInitializerMembersInjector(this.singletonComponent);
        return notificationChannelInitializerMembersInjector;
    }
}
