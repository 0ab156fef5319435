/*
 * Runs one of two captured actions chosen by $variant: 0 passes the frame model's product GUID to
 * a Function1, and any other value routes the product through the download listener, choosing the
 * route from the general preferences. Both branches return Unit.
 */
package app.allabex;

import app.download8.DownloadUIListener;
import app.preferences.Preferences;
import com.bratebex.android.vc2.model.VPProduct;

public final class ProductCallback implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final Object $target, $argument;

    public ProductCallback(int $variant, Object $target, Object $argument) {
        this.$variant = $variant;
        this.$target = $target;
        this.$argument = $argument;
    }
    
    @Override
    public final Object invoke() {
        switch ($variant) {
            case 0: {
                ((kotlin.jvm.functions.Function1) $target).invoke(((AllaBexFrameUiModel) $argument).getProductGuid());
                 return kotlin.Unit.INSTANCE;
            }
            default: {
                DownloadUIListener listener = (DownloadUIListener) $target;
                // If a download bitrate is already stored, the product goes to downloadManager;
                // otherwise it goes to playbackLauncher. The preference is read again on every
                // invoke.
                if (Preferences.Companion.getGeneralPreferences(listener.context).hasDownloadBitrate()) {
                    listener.downloadManager.invoke((VPProduct) $argument);
                } else {
                    listener.playbackLauncher.invoke((VPProduct) $argument);
                }
                 return kotlin.Unit.INSTANCE;
            }
        }
    }
}
