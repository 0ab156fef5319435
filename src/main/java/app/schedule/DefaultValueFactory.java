/*
 * Supplies a value chosen by selector. A selector of 0 yields a new VPSportEventModel, and every
 * other value, negative ones included, yields a serializer for the WeekDay enum built from its
 * values.
 */
package app.schedule;

import com.bratebex.android.vc2.model.sport.VPSportEventModel;

import io.ktor.util.date.WeekDay;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;

public final class DefaultValueFactory implements Function0<Object> {
    public final int selector;

    public DefaultValueFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(){
        switch (selector) {
            case 0:
                return new VPSportEventModel();
            default:
                return EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values());
        }
    }
}
