/*
 * Packs two unrelated zero-argument lambdas into one class, chosen by kind. One builds a
 * DeviceIdDaoImpl over a database; the other clears a Compose MutableState and returns Unit.
 */
package app.database.schema;

import androidx.compose.runtime.MutableState;

import com.bratebex.android.core.database.BratebexDataBase_Impl;

import app.local.dao.DeviceIdDaoImpl;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DatabaseOrStateProvider implements Function0<Object> {
    public final Object source;
    public final int kind;

    public DatabaseOrStateProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // kind decides how source is cast, so the pair must match: kind 0 with a non-database
        // source, or any other kind with a non-MutableState source, throws ClassCastException.
        switch (kind) {
            case 0: { // lambda: DeviceIdDaoImpl on db
                return new DeviceIdDaoImpl((BratebexDataBase_Impl) source);
            }
            default: {  // lambda: MutableState.value = null
                MutableState state = (MutableState) source;
                state.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
