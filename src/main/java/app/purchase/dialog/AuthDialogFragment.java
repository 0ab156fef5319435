/*
 * Base dialog for authentication prompts: on attach it takes the host as its receiver callback, on
 * view creation it inflates a shared container layout, drops the title and blocks outside-tap
 * cancel, then lets the subclass fill the container through setUpContent. On start it sets the
 * window width from a dimension resource and lets the height wrap the content.
 */
package app.purchase.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.chromecast.ReceiverCallback;
import app.logging2.AppLog;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class AuthDialogFragment extends DialogFragment {

    public RelativeLayout contentLayout;
    public ReceiverCallback authCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ReceiverCallback; otherwise the cast fails and the error is
            // only logged, leaving authCallback as it was.
            authCallback = ((ReceiverCallback) context);
        } catch (ClassCastException e) {
            AppLog.logThrowable(new ClassCastException(context.toString() + " must implement VPCastAuthMessageCallback"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_auth, container, false);
        contentLayout = (RelativeLayout) view.findViewById(ViewIds.dialog_auth_container);
        // Title removal has to happen before the window's content is set, so it cannot wait until
        // onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Called after contentLayout is found, so subclasses can add views to it.
        setUpContent();
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        int dialogWidth =
                getResources().getDimensionPixelOffset(DimenIds.authentication_dialog_width);
        getDialog().getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public abstract void setUpContent();
}
