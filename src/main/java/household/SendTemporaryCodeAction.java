/*
 * Records a household page view for the temporary code email send modal.
 */
package household;

import app.tracking2.TrackingEvents;
import kotlin.jvm.functions.Function0;
import constants.PageType;
import constants.ViewTitle;
import kotlin.Unit;

public final class SendTemporaryCodeAction implements Function0 {
    public final HouseholdViewModel viewModel;

    public SendTemporaryCodeAction(HouseholdViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Throws NullPointerException when viewModel is null, so nothing is tracked in that case.
        this.viewModel.getClass();
        TrackingEvents.trackHouseholdPage(ViewTitle.TEMPORARY_CODE, PageType.TEMPORARY_CODE_EMAIL_SEND_MODAL);
        return Unit.INSTANCE;
    }
}
