package app.allabex;

import app.download8.DownloadUIListener;
import com.bratebex.android.vc2.model.VPProduct;

public final class DispatchAction implements mm.a_2 {
    public final int $variant;
    public final Object $target, $argument;

    public DispatchAction(int $variant, Object $target, Object $argument) {
        this.$variant = $variant;
        this.$target = $target;
        this.$argument = $argument;
    }
    
    @Override
    public final Object invoke() {
        // Variant 0 passes a frame item's GUID to a callback. Any other variant hands the product
        // to the download listener's onReady. If the target and argument don't match the variant,
        // the casts throw ClassCastException.
        switch ($variant) {
            case 0: {
                ((mm.l_2) $target).invoke(((AllaBexFrameUiModel) $argument).productGuid);
                 return xl.d0_2.a;
            }
            default: {
                ((DownloadUIListener) $target).onReady.invoke((VPProduct) $argument);
                 return xl.d0_2.a;
            }
        }
    }
}
