package household;

import com.bratebex.android.vc2.exceptions.VPTemplatedUriException;
import com.bratebex.android.vc2.player.AuthorizeFragment;
import app.logging2.AppLog;
import com.bratebex.tracking.dto.VPTrackingUiDto;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tracking2.TrackingEvents;

/**
 * Records the resend click, then asks the view model to send the code e-mail again through the
 * e-mail link email.
 */
public final class SendEmailAgainAction implements Function0 {
    public final String email;
    public final HouseholdViewModel viewModel;

    public SendEmailAgainAction(HouseholdViewModel viewModel, String email) {
        this.viewModel = viewModel;
        this.email = email;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tracking comes first, so the event is recorded even if the dispatch below throws.
        TrackingEvents.trackViewClick(VPTrackingUiDto.Action.TEMPORARY_CODE_SEND_EMAIL, "Send Email Again",
                VPTrackingUiDto.Asset.TEMPORARY_CODE_MAIL, VPTrackingUiDto.Element.RED_CTA_BUTTON);
        // A link that cannot be filled in is logged, and no e-mail is requested.
        try {
            this.viewModel.sendTemporaryCodeEmail(AuthorizeFragment.StreamUrlBuilder.INSTANCE.buildStreamUrl(this.email));
        } catch (VPTemplatedUriException e) {
            AppLog.logThrowable(e);
        }
        return Unit.INSTANCE;
    }
}
