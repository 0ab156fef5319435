/*
 * Sets the itemsHolder field of a NotificationChannelInitializer from the singleton component's
 * provider.
 */
package app.injection;

import app.data.holder.ItemsHolder;
import com.bratebex.android.notifications.initializer.NotificationChannelInitializer;

public final class NotificationChannelInitializerMembersInjector
implements dagger.android.AndroidInjector {

    public final SingletonComponentImpl singletonComponent;

    public NotificationChannelInitializerMembersInjector(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void inject(Object object) {
        // Passing any other type throws ClassCastException.
        NotificationChannelInitializer notificationChannelInitializer = (NotificationChannelInitializer)object;
        // Read from the provider on each inject call, so whether two initializers share one holder
        // depends on that provider's scope.
        ItemsHolder itemsHolder = this.singletonComponent.itemsHolderProvider.get();
        notificationChannelInitializer.itemsHolder = itemsHolder;
    }
}
