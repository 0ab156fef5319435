/*
 * Reports whether the remote button-order flag is on by asking the captured view model's flag
 * manager on every invoke, returning the answer as a boxed Boolean.
 */
package app.allabex;

import com.bratebex.featureflags.flags.RemoteConfig;

import kotlin.jvm.functions.Function0;

public final class AllaBexButtonOrderAction implements Function0<Object> {
    public final AllaBexViewModel $this;

    public AllaBexButtonOrderAction(AllaBexViewModel $this) {
        this.$this = $this;
    }
    
    @Override
    public final Object invoke() {
        return $this.getFlagManager().isEnabled(RemoteConfig.MOBILE_ALLABEX_BUTTON_ORDER);
    }
}
