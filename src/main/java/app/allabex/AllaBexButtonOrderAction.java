package app.allabex;

import com.bratebex.featureflags.flags.RemoteConfig;

public final class AllaBexButtonOrderAction implements kotlin.jvm.functions.Function0 {
    public final AllaBexViewModel $this;

    public AllaBexButtonOrderAction(AllaBexViewModel $this) {
        this.$this = $this;
    }
    
    @Override
    public final Object invoke() {
        // The remote config value is read on each call, not once at construction.
        return $this.flagManager.getValue(RemoteConfig.MOBILE_ALLABEX_BUTTON_ORDER);
    }
}
