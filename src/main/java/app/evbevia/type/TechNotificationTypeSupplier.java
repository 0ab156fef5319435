/*
 * Supplies the kotlinx serializer for TechNotificationType as a zero-argument Kotlin function,
 * typed as Object.
 */
package app.evbevia.type;

import com.bratebex.network.features.evbevia.data.TechNotificationType;

import kotlin.jvm.functions.Function0;

public final class TechNotificationTypeSupplier implements Function0 {

    @Override
    public Object invoke() {
        return TechNotificationType.Companion.serializer();
    }
}
