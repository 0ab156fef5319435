/*
 * Shows dialog content for the account error codes listed in ACCOUNT_ERROR_CODES, with a single
 * button. A click sends the account page URL for the current country to the listener, if one is
 * set, and then dismisses the dialog. applyErrorResult and resetView do nothing, so a later error
 * leaves this view unchanged.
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

public final class AuthErrorView extends AuthDialogView implements View.OnClickListener {
    public static final Integer[] ACCOUNT_ERROR_CODES = {13004, 13005, 13006};
    public View button;

    @Override
    public void applyErrorResult(VPAuthorizationResponseError error) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public void bindViews() {
        this.button = findViewById(ViewIds.auth_error_button);
        this.button.setOnClickListener(this);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.dialog_auth_error_general;
    }

    public AuthErrorView(Context context) {
        super(context);
    }

    @Override
    public boolean handlesErrorCode(int errorCode) {
        // Linear scan of the three codes; for example, 13005 matches and 13001 does not.
        for (Integer code : ACCOUNT_ERROR_CODES) {
            if (errorCode == code.intValue()) {
                return true;
            }
        }
        return false;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == ViewIds.auth_error_button) {
            String accountUrl = LocalizationCountryManager.INSTANCE.getAccountUrl(CountryProvider.getInstance().getCurrentCountryCode());
            StreamListener streamListener = this.callback;
            if (streamListener != null) {
                streamListener.onStreamMessage(accountUrl);
            }
            // Dismissal happens even without a listener, so setDialog must have been called before
            // any click.
            this.dialog.dismiss();
        }
    }
}
