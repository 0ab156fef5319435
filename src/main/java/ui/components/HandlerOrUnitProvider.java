package ui.components;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Provider whose result depends on kind. Kind 0 returns Unit, and any other kind returns a new
 * Handler on the main looper each time.
 */
public final class HandlerOrUnitProvider implements Function0 {
    public final int kind;

    public HandlerOrUnitProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
