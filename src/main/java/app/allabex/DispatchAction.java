/*
 * Runs one of two captured actions chosen by $variant: 0 passes the frame model's product GUID to
 * a Function1, and any other value hands the product to the download listener's onReady callback.
 * Both branches return Unit.
 */
package app.allabex;

import app.download8.DownloadUIListener;
import com.bratebex.android.vc2.model.VPProduct;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final Object $target, $argument;

    public DispatchAction(int $variant, Object $target, Object $argument) {
        this.$variant = $variant;
        this.$target = $target;
        this.$argument = $argument;
    }
    
    @Override
    public final Object invoke() {
        // Any value other than 0 takes the default branch, so $target and $argument must have the
        // types that branch casts to.
        switch ($variant) {
            case 0: {
                ((kotlin.jvm.functions.Function1) $target).invoke(((AllaBexFrameUiModel) $argument).getProductGuid());
                 return kotlin.Unit.INSTANCE;
            }
            default: {
                ((DownloadUIListener) $target).onReady.invoke((VPProduct) $argument);
                 return kotlin.Unit.INSTANCE;
            }
        }
    }
}
