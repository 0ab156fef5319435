/*
 * Shows the purchase confirmation for error 5003 with a product's title, price, metadata and
 * terms. setProductMetaData must be called before setErrorResult. It fills the confirmation
 * message, the year/duration line and the genre line, and setErrorResult reads its user action to
 * choose which price from the error's JSON body to show. Tapping confirm disables the button,
 * shows a loader and passes the error's confirm-purchase URL to the listener's onError. Tapping
 * the terms text sends the country terms link, and resetView detaches the confirm listener and
 * hides the loader.
 */
package app.auth.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import app.country.CountryProvider;
import app.listeners.StreamListener;
import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.resources2.StringResources;

import com.bratebex.android.vc2.dialog.authentication.model.VPProductMetaData;
import com.bratebex.android.vc2.model.VPProductUtils;
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager;
import com.bratebex.networkV2.api.VPGsonCreator;
import com.bratebex.networkV2.api.dto.authorize.error.AuthErrorResponse;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

import java.util.List;

public final class PurchaseConfirmView extends AuthDialogView implements View.OnClickListener {
    public static final Integer[] PURCHASE_ERROR_CODES = {5003};
    public View confirmButton;
    public TextView confirmButtonText;
    public TextView confirmationText;
    public TextView genreText;
    public View loaderView;
    public TextView termsText;
    public TextView titleView;
    public TextView yearDurationText;
    public String amount;
    public VPProductMetaData productMetaData;

    @Override
    public boolean handlesErrorCode(int errorCode) {
        // Only code 5003 is accepted, the single entry of PURCHASE_ERROR_CODES.
        return errorCode == PURCHASE_ERROR_CODES[0];
    }

    @Override
    public void applyErrorResult(VPAuthorizationResponseError vPAuthorizationResponseError) {
    }

    @Override
    public void resetView() {
        // After a reset, taps on the confirm button are ignored; its enabled state is left as it
        // was.
        this.confirmButton.setOnClickListener(null);
        this.loaderView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindViews() {
        this.titleView = (TextView) findViewById(ViewIds.auth_confirm_title);
        this.confirmButton = findViewById(ViewIds.auth_confirm_button);
        this.confirmButton.setOnClickListener(this);
        this.confirmButtonText = (TextView) findViewById(ViewIds.auth_confirm_button_text);
        this.loaderView = findViewById(ViewIds.auth_confirm_loader);
        this.confirmationText = (TextView) findViewById(ViewIds.auth_confirmation_text);
        this.termsText = (TextView) findViewById(ViewIds.auth_confirm_terms_text);
        // The styled terms text is built once, at bind time, from the current resources.
        this.termsText.setText(getTermsText());
        this.termsText.setOnClickListener(this);
        this.genreText = (TextView) findViewById(ViewIds.auth_genre_text);
        this.yearDurationText = (TextView) findViewById(ViewIds.auth_year_duration_text);
    }

    @Override
    public int getResourceId() {
        return LayoutIds.dialog_auth_confirm_purchase;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.auth_confirm_button) {
            // Disabling before the request keeps a second tap from sending the confirm URL twice.
            this.confirmButton.setEnabled(false);
            this.loaderView.setVisibility(View.VISIBLE);
            // With no listener, no links or an empty URL, the method falls through, leaving the
            // button disabled and the loader shown.
            if (this.callback != null && this.errorResult.getLinks() != null) {
                String confirmUrl = this.errorResult.getLinks().getConfirmPurchaseUrl();
                if (!TextUtils.isEmpty(confirmUrl)) {
                    this.callback.onError(confirmUrl);
                    return;
                }
            }
        } else if (id == ViewIds.auth_confirm_terms_text) {
            String termsLink = LocalizationCountryManager.INSTANCE.getTermsLink(CountryProvider.getInstance().getCurrentCountryCode());
            StreamListener streamListener = this.callback;
            if (streamListener != null) {
                streamListener.onStreamMessage(termsLink);
            }
        }
    }

    private SpannableString getTermsText() {
        Resources resources = getContext().getResources();
        String termsFormat = resources.getString(StringResources.tvod_confirmation_terms_text);
        String linkText = resources.getString(StringResources.tvod_confirmation_terms_link_text);
        String format = String.format(termsFormat, linkText);
        // The first occurrence of the link text inside the formatted string is styled. For
        // example, format "Read the %s." with link "terms" gives "Read the terms.", start 9 and
        // end 14.
        int start = format.indexOf(linkText);
        int end = linkText.length() + start;
        int color = resources.getColor(ColorResources.contrastBlue);
        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new UnderlineSpan(), start, end, 0);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, 0);
        return spannableString;
    }

    /**
     * The error is stored by super before the code check, so an error other than 5003 is still
     * kept in errorResult when the exception is thrown.
     */
    @Override
    public void setErrorResult(VPAuthorizationResponseError vPAuthorizationResponseError) {
        super.setErrorResult(vPAuthorizationResponseError);
        if (vPAuthorizationResponseError.getCode() != 5003) {
            throw new IllegalArgumentException("Illegal status code: " + vPAuthorizationResponseError);
        }
        // The raw JSON body of the error is parsed again to reach the title and the three price
        // fields.
        AuthErrorResponse fromJson = VPGsonCreator.fromJson(vPAuthorizationResponseError.json, AuthErrorResponse.class);
        String title = fromJson.getTitle();
        // This dereferences productMetaData, so calling this before setProductMetaData throws
        // NullPointerException.
        VPProductMetaData.UserAction userAction = this.productMetaData.userAction;
        // Price choice: DEFAULT uses the plan price, PURCHASE the EST price, and any other action,
        // such as RENTAL, the TVOD price.
        if (userAction != VPProductMetaData.UserAction.DEFAULT) {
            if (userAction == VPProductMetaData.UserAction.PURCHASE) {
                this.amount = fromJson.getEstPrice();
            } else {
                this.amount = fromJson.getTvodPrice();
            }
        } else {
            this.amount = fromJson.getPlanPrice();
        }
        this.titleView.setText(title);
        // The button label is the button string, a space, then the price tag formatted for the
        // current country.
        this.confirmButtonText.setText(getContext().getResources().getString(StringResources.tvod_confirmation_button_text) + " " + LocalizationCountryManager.INSTANCE.getPriceTag(this.amount, CountryProvider.getInstance().getCurrentCountryCode()));
    }

    public void setProductMetaData(VPProductMetaData vPProductMetaData) {
        this.productMetaData = vPProductMetaData;
        VPProductUtils.ProductType productType = vPProductMetaData.type;
        VPProductMetaData.UserAction userAction = vPProductMetaData.userAction;
        // An explicit user action picks the message, and DEFAULT falls back to the product type;
        // any other value leaves the text unchanged.
        if (userAction != VPProductMetaData.UserAction.DEFAULT) {
            switch (userAction) {
                case PURCHASE:
                    this.confirmationText.setText(StringResources.tvod_est_confirmation_message);
                    break;
                case RENTAL:
                    this.confirmationText.setText(StringResources.tvod_confirmation_message);
                    break;
                default:
                    break;
            }
        } else {
            switch (productType) {
                case TVOD_EST:
                    this.confirmationText.setText(StringResources.tvod_est_confirmation_message);
                    break;
                case TVOD_RENTAL:
                    this.confirmationText.setText(StringResources.tvod_confirmation_message);
                    break;
                default:
                    break;
            }
        }
        // The line starts with the production year; a null year makes this constructor throw. A
        // non-empty duration appends a space, the bullet string, a space and the duration, while
        // an empty one leaves just the year.
        StringBuilder sb = new StringBuilder(vPProductMetaData.productionYear);
        String duration = vPProductMetaData.duration;
        if (!TextUtils.isEmpty(duration)) {
            sb.append(" ");
            sb.append(getContext().getString(StringIds.bullet_icon));
            sb.append(" ");
            sb.append(duration);
        }
        this.yearDurationText.setText(sb.toString());
        List<String> list = this.productMetaData.genre;
        // Genres are joined with a slash, so ["Drama", "Comedy"] becomes "Drama/Comedy". The line
        // is hidden when the list is null or empty.
        this.genreText.setText(list != null ? String.join("/", list) : null);
        this.genreText.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public PurchaseConfirmView(Context context) {
        super(context);
    }
}
