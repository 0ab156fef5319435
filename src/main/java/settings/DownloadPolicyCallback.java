/*
 * Adapts a Boolean change into a call on the wrapped callback with the DOWNLOAD_ONLY_OVER_WIFI
 * settings item.
 */
package settings;

import kotlin.Unit;

public final class DownloadPolicyCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;

    public DownloadPolicyCallback(final kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object newValue) {
        ((Boolean) newValue).booleanValue();
        // The Boolean is only unboxed; true and false both pass the same item.
        this.callback.invoke(SettingsItem.DOWNLOAD_ONLY_OVER_WIFI);
        return Unit.INSTANCE;
    }
}
