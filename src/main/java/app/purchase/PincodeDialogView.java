/*
 * Pincode entry view for an auth dialog. initViews makes this view the pincode layout's callback,
 * hides the wrong-pincode notice by setting its alpha to 0, and hooks up the forgot-pin link.
 * Entering a pin shows the spinner, forwards the pin to pinRequiredListener, then calls
 * receiverCallback.onDisconnected. Tapping forgot-pin looks up a URL for the current country and
 * passes it to receiverCallback.onMessage.
 */
package app.purchase;

import android.content.Context;
import android.view.View;

import com.bratebex.android.vc2.view.VPPincodeLayout;
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager;

import app.chromecast.PinListener;
import app.chromecast.ReceiverCallback;
import app.country.CountryProvider;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PincodeDialogView extends BaseAuthDialogView implements View.OnClickListener, VPPincodeLayout.PincodeCallback {

    public VPPincodeLayout pincodeLayout;

    public View wrongPincodeView;

    public View forgotPinView;

    public View spinner;

    @Override
    public final void onPincodeEntered(String pinCode) {
        this.spinner.setVisibility(View.VISIBLE);
        PinListener pinListener = this.pinRequiredListener;
        if (pinListener != null) {
            pinListener.onPinEntered(getContext(), pinCode);
        }
        this.receiverCallback.onDisconnected();
    }

    @Override
    public final void initViews() {
        VPPincodeLayout layout = (VPPincodeLayout) findViewById(ViewIds.auth_pincode_layout);
        this.pincodeLayout = layout;
        layout.setPincodeCallback(this);
        this.pincodeLayout.setVisibility(View.VISIBLE);
        View wrongPincode = findViewById(ViewIds.auth_pincode_wrong_pincode);
        this.wrongPincodeView = wrongPincode;
        // Alpha 0 rather than GONE hides the view while keeping its space in the layout.
        wrongPincode.setAlpha(0.0f);
        View forgotPin = findViewById(ViewIds.auth_pincode_forgot_pin);
        this.forgotPinView = forgotPin;
        forgotPin.setOnClickListener(this);
        this.spinner = findViewById(ViewIds.auth_pincode_progress_bar);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.dialog_auth_pincode;
    }

    @Override
    public final void onClick(View view) {
        // Only the forgot-pin view registers this listener, yet the id is still checked, so other
        // views passed in are ignored.
        if (view.getId() == ViewIds.auth_pincode_forgot_pin) {
            String countryCode = CountryProvider.getInstance().getCurrentCountryCode();
            String forgotPinUrl = LocalizationCountryManager.INSTANCE.getForgotPinUrl(countryCode);
            ReceiverCallback receiverCallback = this.receiverCallback;
            // While receiverCallback is unset, the looked-up URL is dropped.
            if (receiverCallback != null) {
                receiverCallback.onMessage(forgotPinUrl);
            }
        }
    }

    public PincodeDialogView(Context context) {
        super(context);
    }
}
