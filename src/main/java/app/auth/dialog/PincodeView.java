/*
 * Collects a parental-guidance PIN for the PG_CHALLENGE and PG_PIN_INVALID errors. setErrorResult
 * must run before a PIN is entered, because onPincodeEntered expands the stored error's challenge
 * URL template with the PIN and passes the result to the listener's onError. When the next error
 * arrives, applyErrorResult hides the spinner, animates the wrong-PIN label, clears the entry and
 * keeps the new error for the next attempt. The forgot-PIN link sends a country URL to the
 * listener.
 */
package app.auth.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.country.CountryProvider;
import app.listeners.StreamListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.damnhandy.uri.template.UriTemplate;
import com.bratebex.android.vc2.animator.transitions.VPAlphaAnimator;
import com.bratebex.android.vc2.view.VPPincodeLayout;
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager;
import com.bratebex.network.features.login.VPAuthConstants;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

public final class PincodeView extends AuthDialogView implements View.OnClickListener, VPPincodeLayout.PincodeCallback {
    public static final Integer[] PINCODE_ERROR_CODES = {VPAuthConstants.PG_CHALLENGE, VPAuthConstants.PG_PIN_INVALID};
    public View forgotPinView;
    public VPPincodeLayout pincodeLayout;
    public View progressBar;
    public View wrongPincodeView;

    @Override
    public void bindViews() {
        this.pincodeLayout = (VPPincodeLayout) findViewById(ViewIds.auth_pincode_layout);
        this.pincodeLayout.setPincodeCallback(this);
        this.pincodeLayout.setVisibility(View.VISIBLE);
        this.wrongPincodeView = findViewById(ViewIds.auth_pincode_wrong_pincode);
        // The label is hidden by alpha, not visibility, so the alpha animations in
        // applyErrorResult can fade it in.
        this.wrongPincodeView.setAlpha(0.0f);
        this.forgotPinView = findViewById(ViewIds.auth_pincode_forgot_pin);
        this.forgotPinView.setOnClickListener(this);
        this.progressBar = findViewById(ViewIds.auth_pincode_progress_bar);
    }

    @Override
    public boolean handlesErrorCode(int errorCode) {
        for (Integer code : PINCODE_ERROR_CODES) {
            if (errorCode == code.intValue()) {
                return true;
            }
        }
        return false;
    }

    public PincodeView(Context context) {
        super(context);
    }

    @Override
    public final void onPincodeEntered(String pincode) {
        // The spinner stays visible until applyErrorResult or resetView sets it back to GONE.
        this.progressBar.setVisibility(View.VISIBLE);
        // The template variable pgPin is filled from the typed PIN. For a form-style template such
        // as {?pgPin}, PIN 1234 expands to ?pgPin=1234.
        UriTemplate fromTemplate = UriTemplate.fromTemplate(this.errorResult.getLinks().getParentalGuidanceChallengeUrl());
        fromTemplate.set("pgPin", pincode);
        String expand = fromTemplate.expand();
        StreamListener streamListener = this.callback;
        if (streamListener != null) {
            streamListener.onError(expand);
        }
    }

    @Override
    public void applyErrorResult(VPAuthorizationResponseError error) {
        this.progressBar.setVisibility(View.GONE);
        (this.errorResult.getCode() == VPAuthConstants.PG_CHALLENGE && error.getCode() == VPAuthConstants.PG_PIN_INVALID ? new VPAlphaAnimator(this.wrongPincodeView, 250, null, 0.0f, 1.0f) : new VPAlphaAnimator(this.wrongPincodeView, 400, null, 1.0f, 0.0f, 1.0f)).doAnimation();
        this.pincodeLayout.reset();
        // The error is stored last, so the next call compares against this response and the next
        // PIN uses its challenge link.
        this.errorResult = error;
    }

    @Override
    public void resetView() {
        this.progressBar.setVisibility(View.GONE);
        VPPincodeLayout vPPincodeLayout = this.pincodeLayout;
        // All four digit views are marked selected, and the soft keyboard is then hidden from the
        // PIN input's window.
        vPPincodeLayout.digit1.setSelected(true);
        vPPincodeLayout.digit2.setSelected(true);
        vPPincodeLayout.digit3.setSelected(true);
        vPPincodeLayout.digit4.setSelected(true);
        ((InputMethodManager) vPPincodeLayout.getContext().getSystemService("input_method")).hideSoftInputFromWindow(vPPincodeLayout.pinInput.getWindowToken(), 0);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.dialog_auth_pincode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == ViewIds.auth_pincode_forgot_pin) {
            String forgotPinUrl = LocalizationCountryManager.INSTANCE.getForgotPinUrl(CountryProvider.getInstance().getCurrentCountryCode());
            StreamListener streamListener = this.callback;
            if (streamListener != null) {
                streamListener.onStreamMessage(forgotPinUrl);
            }
        }
    }

    @Override
    public void setErrorResult(VPAuthorizationResponseError error) {
        super.setErrorResult(error);
        // When the dialog opens directly on an invalid PIN, the label is shown at once, without
        // animation.
        if (error.getCode() == VPAuthConstants.PG_PIN_INVALID) {
            this.wrongPincodeView.setAlpha(1.0f);
        }
    }
}
