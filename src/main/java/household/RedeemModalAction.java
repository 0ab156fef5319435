package household;

import constants.PageType;
import constants.ViewTitle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tracking2.TrackingEvents;

/**
 * Tracks the redeem-modal subpage of the temporary-code page when invoked.
 */
public final class RedeemModalAction implements Function0 {
    public final HouseholdViewModel viewModel;

    public RedeemModalAction(HouseholdViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Throws NullPointerException if viewModel is null, so nothing is tracked in that case.
        this.viewModel.getClass();
        TrackingEvents.trackHouseholdPage(ViewTitle.TEMPORARY_CODE, PageType.TEMPORARY_CODE_REDEEM_MODAL);
        return Unit.INSTANCE;
    }
}
