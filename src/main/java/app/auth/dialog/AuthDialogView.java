/*
 * Serves as the base for the content views of an authorization error dialog. The constructor
 * inflates the subclass layout into this LinearLayout and binds its views. The owner then supplies
 * the listener, the Dialog and the error through setters, and subclasses report which error codes
 * they handle and how a later error updates them.
 */
package app.auth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.listeners.StreamListener;

import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

public abstract class AuthDialogView extends LinearLayout {
    public StreamListener callback;
    public Dialog dialog;
    public VPAuthorizationResponseError errorResult;

    public abstract void applyErrorResult(VPAuthorizationResponseError error);

    public abstract void bindViews();

    public abstract int getResourceId();

    public abstract boolean handlesErrorCode(int errorCode);

    public abstract void resetView();

    public AuthDialogView(Context context) {
        super(context);
        // These subclass overrides run inside the super constructor, before subclass field
        // initializers. A field assigned in bindViews must therefore have no initializer, or that
        // initializer would overwrite it.
        LayoutInflater.from(getContext()).inflate(getResourceId(), this, true);
        bindViews();
    }

    public void setAuthMessageCallback(StreamListener streamListener) {
        this.callback = streamListener;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setErrorResult(VPAuthorizationResponseError error) {
        this.errorResult = error;
    }
}
