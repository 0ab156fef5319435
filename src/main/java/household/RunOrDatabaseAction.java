package household;

import com.bratebex.network.features.evbevia.db.EvbeViaDao_Impl;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase_Impl;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Kind 0 runs target and returns unit. Any other kind creates a dao, so target must then be a
 * EvbeViaDatabase_Impl.
 */
public final class RunOrDatabaseAction implements Function0 {
    public final int kind;
    public final Object target;

    public RunOrDatabaseAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                return new EvbeViaDao_Impl((EvbeViaDatabase_Impl) this.target);
        }
    }
}
