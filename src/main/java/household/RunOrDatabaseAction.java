package household;

import com.bratebex.network.features.evbevia.db.EvbeViaDatabase_Impl;

import mm.a_2;
import xl.d0_2;

/**
 * Kind 0 runs target and returns unit. Any other kind creates a dao, so target must then be a
 * EvbeViaDatabase_Impl.
 */
public final class RunOrDatabaseAction implements a_2 {
    public final int kind;
    public final Object target;

    public RunOrDatabaseAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((a_2) this.target).invoke();
                return d0_2.a;
            default:
                return EvbeViaDatabase_Impl.createEvbeViaDao((EvbeViaDatabase_Impl) this.target);
        }
    }
}
