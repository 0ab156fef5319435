/*
 * Shows dialog content for authorization error 13001, with one button for choosing a payment
 * method. bindViews wires that button to this view's onClick, which hands the country-specific
 * checkout URL to the listener and closes the dialog. applyErrorResult and resetView are empty, so
 * the view keeps its first state for its whole life.
 */
package app.auth.dialog;

import android.content.Context;
import android.view.View;

import app.country.CountryProvider;
import app.listeners.StreamListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

public final class PaymentMethodErrorView extends AuthDialogView implements View.OnClickListener {
    public static final Integer[] PAYMENT_METHOD_ERROR_CODES = {13001};
    public View paymentMethodButton;

    @Override
    public void applyErrorResult(VPAuthorizationResponseError error) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public void bindViews() {
        this.paymentMethodButton = findViewById(ViewIds.auth_error_choose_payment_method_button);
        this.paymentMethodButton.setOnClickListener(this);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.dialog_auth_error_choose_payment_method;
    }

    @Override
    public boolean handlesErrorCode(int errorCode) {
        // Only element 0 is compared, so any further code placed in the array would not be
        // matched.
        return errorCode == PAYMENT_METHOD_ERROR_CODES[0];
    }

    public PaymentMethodErrorView(Context context) {
        super(context);
    }

    /**
     * The callback gets the checkout URL, then onStreamStart, in that order and only when set. The
     * dialog is always dismissed, so setDialog must have run.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == ViewIds.auth_error_choose_payment_method_button) {
            // The URL is looked up on every click, so it follows the country code current at tap
            // time, not the one at construction.
            String checkoutPaymentUrl = LocalizationCountryManager.INSTANCE.getCheckoutPaymentUrl(CountryProvider.getInstance().getCurrentCountryCode());
            StreamListener streamListener = this.callback;
            if (streamListener != null) {
                streamListener.onStreamMessage(checkoutPaymentUrl);
                this.callback.onStreamStart();
            }
            this.dialog.dismiss();
        }
    }
}
