/*
 * Supplies a dialog fragment's StreamListener on demand as a Kotlin Function0. Each invoke reads
 * the fragment's current Context and returns it only when that Context implements StreamListener.
 */
package app.auth.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import app.listeners.StreamListener;
import app.logging2.AppLog;

public final class AuthCallbackProvider implements Function0<StreamListener> {
    public final AuthorizationDialogFragment fragment;

    public AuthCallbackProvider(AuthorizationDialogFragment authorizationDialogFragment) {
        this.fragment = authorizationDialogFragment;
    }

    @Override
    public final StreamListener invoke() {
        AuthorizationDialogFragment authorizationDialogFragment = this.fragment;
        Context context = authorizationDialogFragment.getContext();
        StreamListener streamListener = context instanceof StreamListener ? (StreamListener) context : null;
        // A null or non-listener Context is logged rather than thrown, and null is returned, so
        // callers must handle a missing listener.
        if (streamListener == null) {
            AppLog.logThrowable(new ClassCastException(authorizationDialogFragment.getContext() + " must implement VPAuthMessageCallback"));
        }
        return streamListener;
    }
}
