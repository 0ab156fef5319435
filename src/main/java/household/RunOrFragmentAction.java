package household;

import com.bratebex.android.userprofile.view.VPEditProfileFragment;
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock;
import com.bratebex.android.vc2.view.VPNetworkConnectionNotificationTextView;

import kotlin.jvm.functions.Function0;
import notification.ConnectionNotificationController;
import kotlin.Unit;

public final class RunOrFragmentAction implements Function0 {
    public final int kind;
    public final Object target;

    public RunOrFragmentAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * target must match kind. Kind 0 runs it and returns unit, 1 builds featurebox content, 2
     * wraps the notification view in a new controller, and any other kind returns the profile id from
     * the edit arguments.
     */
    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 1:
                return VPFeatureboxBlock.createContent((VPFeatureboxBlock) target);
            case 2:
                int flags = VPNetworkConnectionNotificationTextView.FLAGS;
                return new ConnectionNotificationController((VPNetworkConnectionNotificationTextView) target);
            default:
                return ((VPEditProfileFragment) target).getNavigationArgs().getProfileId();
        }
    }
}
