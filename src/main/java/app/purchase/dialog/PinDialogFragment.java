/*
 * PIN prompt for the authentication dialog: setUpContent adds a PIN view to the base container and
 * wires it to the host callback and the pin listener, and onResume hands both to the current view
 * again and installs a back-key handler that tells the listener the prompt was dismissed. After
 * each setUpContent, pinLayout refers to the view it built.
 */
package app.purchase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.bratebex.android.vc2.view.VPPincodeLayout;

import app.chromecast.PinListener;
import app.purchase.PincodeDialogView;

public class PinDialogFragment extends AuthDialogFragment {

    /**
     * Public, so it may be assigned after the view is built; onResume copies it to the view again.
     */
    public PinListener pinListener;
    public PincodeDialogView pinLayout;

    /**
     * Builds a fresh PIN view on each call. When an earlier view exists, that view is reset, and
     * if it is still in the current content layout the new one stays invisible.
     */
    @Override
    public final void setUpContent() {
        if (pinLayout != null) {
            pinLayout.wrongPincodeView.setVisibility(View.GONE);
            pinLayout.pincodeLayout.reset();
        }
        // This local shadows the field: below, pinLayout is the new view and this.pinLayout the
        // previous one.
        PincodeDialogView pinLayout = new PincodeDialogView(getContext());
        pinLayout.receiverCallback = this.authCallback;
        pinLayout.pinRequiredListener = this.pinListener;

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.contentLayout.addView(pinLayout, layoutParams);

        if (this.pinLayout != null && this.pinLayout.getParent() == this.contentLayout) {
            // A previous view is in this layout: select its digits, hide the keyboard and keep the new view invisible
            this.pinLayout.wrongPincodeView.setVisibility(View.GONE);
            VPPincodeLayout pincode = this.pinLayout.pincodeLayout;
            pincode.digit1.setSelected(true);
            pincode.digit2.setSelected(true);
            pincode.digit3.setSelected(true);
            pincode.digit4.setSelected(true);
            ((InputMethodManager) pincode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(pincode.pinInput.getWindowToken(), 0);
            // Hides the new view, not the previous one.
            pinLayout.setVisibility(View.INVISIBLE);
        }
        // Only now does the field move to the new view, so the next call resets this one.
        this.pinLayout = pinLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Copies the current callback and listener into the view, since pinListener may have been
        // null when setUpContent ran.
        if (pinLayout != null) {
            pinLayout.receiverCallback = authCallback;
            pinLayout.pinRequiredListener = pinListener;
        }
        getDialog()
                .setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                            @Override
                            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Acts on the back key's release, or any event other than the
                                // press-down, so one press notifies the listener once rather than
                                // twice.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
                                    if (pinListener != null) {
                                        pinListener.onPinDismissed();
                                    }
                                }
                                // Returning false leaves the event unconsumed, so the dialog's
                                // default back handling still runs.
                                return false;
                            }
                        });
    }


}
