package household;

import com.bratebex.android.userprofile.view.VPEditProfileFragment;
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock;
import com.bratebex.android.vc2.view.VPNetworkConnectionNotificationTextView;

import mm.a_2;
import notification.ConnectionNotificationController;
import xl.d0_2;

public final class RunOrFragmentAction implements a_2 {
    public final int kind;
    public final Object target;

    public RunOrFragmentAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * target must match kind. Kind 0 runs it and returns unit, 1 builds featurebox content, 2
     * wraps the notification view in a new controller, and any other kind returns the profile from
     * the edit arguments.
     */
    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((a_2) target).invoke();
                return d0_2.a;
            case 1:
                return VPFeatureboxBlock.createContent((VPFeatureboxBlock) target);
            case 2:
                int flags = VPNetworkConnectionNotificationTextView.FLAGS;
                return new ConnectionNotificationController((VPNetworkConnectionNotificationTextView) target);
            default:
                return ((VPEditProfileFragment) target).getEditArgs().profile;
        }
    }
}
