package app.auth.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.country.CountryProvider;
import app.listeners.StreamListener;
import app.resources.LayoutRes2;
import app.resources.ViewIds;

import com.damnhandy.uri.template.UriTemplate;
import com.bratebex.android.vc2.animator.transitions.VPAlphaAnimator;
import com.bratebex.android.vc2.view.VPPincodeLayout;
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

/**
 * Parental PIN entry. 14001 asks for the PIN, 14002 reports a wrong one.
 */
public final class PincodeView extends AuthDialogView implements View.OnClickListener, VPPincodeLayout.PincodeCallback {
    public static final Integer[] PINCODE_ERROR_CODES = {14001, 14002};
    public View forgotPinView;
    public VPPincodeLayout pincodeLayout;
    public View progressBar;
    public View wrongPincodeView;

    @Override
    public void bindViews() {
        VPPincodeLayout vPPincodeLayout = (VPPincodeLayout) findViewById(ViewIds.auth_pincode_layout);
        this.pincodeLayout = vPPincodeLayout;
        vPPincodeLayout.setPincodeCallback(this);
        this.pincodeLayout.setVisibility(0);
        View findViewById = findViewById(ViewIds.auth_pincode_wrong_pincode);
        this.wrongPincodeView = findViewById;
        // Hidden until a wrong PIN is reported.
        findViewById.setAlpha(0.0f);
        View findViewById2 = findViewById(ViewIds.auth_pincode_forgot_pin);
        this.forgotPinView = findViewById2;
        findViewById2.setOnClickListener(this);
        this.progressBar = findViewById(ViewIds.auth_pincode_progress_bar);
    }

    @Override
    public boolean handlesErrorCode(int i) {
        for (Integer num : PINCODE_ERROR_CODES) {
            if (i == num.intValue()) {
                return true;
            }
        }
        return false;
    }

    public PincodeView(Context context) {
        super(context);
    }

    /**
     * Requires errorResult with links. The entered PIN fills the template's pgPin variable, and
     * the expanded URL goes to the callback.
     */
    @Override
    public final void onPincodeEntered(String str) {
        this.progressBar.setVisibility(0);
        UriTemplate fromTemplate = UriTemplate.fromTemplate(this.errorResult.getLinks().getParentalGuidanceChallengeUrl());
        fromTemplate.set("pgPin", str);
        String expand = fromTemplate.expand();
        StreamListener streamListener = this.callback;
        if (streamListener != null) {
            streamListener.onError(expand);
        }
    }

    /**
     * The previous code is read before errorResult is replaced, so this ordering matters. Going
     * from 14001 to a first 14002 fades the warning in (0 to 1, 250). Any other change blinks it
     * (1, 0, 1 over 400) to show a repeated failure.
     */
    @Override
    public void applyErrorResult(VPAuthorizationResponseError vPAuthorizationResponseError) {
        this.progressBar.setVisibility(8);
        (this.errorResult.getCode() == 14001 && vPAuthorizationResponseError.getCode() == 14002 ? new VPAlphaAnimator(this.wrongPincodeView, 250, null, 0.0f, 1.0f) : new VPAlphaAnimator(this.wrongPincodeView, 400, null, 1.0f, 0.0f, 1.0f)).doAnimation();
        // Clears the entered digits for the next attempt.
        this.pincodeLayout.reset();
        this.errorResult = vPAuthorizationResponseError;
    }

    /**
     * Hides the progress bar, marks all four digits selected and closes the soft keyboard
     * ("input_method" is the input method service).
     */
    @Override
    public void resetView() {
        this.progressBar.setVisibility(8);
        VPPincodeLayout vPPincodeLayout = this.pincodeLayout;
        vPPincodeLayout.digit1.setSelected(true);
        vPPincodeLayout.digit2.setSelected(true);
        vPPincodeLayout.digit3.setSelected(true);
        vPPincodeLayout.digit4.setSelected(true);
        ((InputMethodManager) vPPincodeLayout.getContext().getSystemService("input_method")).hideSoftInputFromWindow(vPPincodeLayout.pinInput.getWindowToken(), 0);
    }

    @Override
    public int getResourceId() {
        return LayoutRes2.dialog_auth_pincode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == ViewIds.auth_pincode_forgot_pin) {
            String forgotPinUrl = LocalizationCountryManager.INSTANCE.getForgotPinUrl(CountryProvider.getInstance().getCurrentCountryCode());
            StreamListener streamListener = this.callback;
            if (streamListener != null) {
                streamListener.onMessage2(forgotPinUrl);
            }
        }
    }

    @Override
    public void setErrorResult(VPAuthorizationResponseError vPAuthorizationResponseError) {
        super.setErrorResult(vPAuthorizationResponseError);
        // A result that already arrives as wrong-PIN shows the warning at once, without animation.
        if (vPAuthorizationResponseError.getCode() == 14002) {
            this.wrongPincodeView.setAlpha(1.0f);
        }
    }
}
