/*
 * Wraps an IME change listener together with a transformed text field state. Each change
 * notification goes, with both objects, to a static method on TransformedTextFieldState, so the
 * wrapper holds no state of its own beyond these two references.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;

public final class ForwardingNotifyImeListener implements TextFieldState.NotifyImeListener {
    /**
     * The listener that is handed on with every change.
     */
    public final TextFieldState.NotifyImeListener delegate;
    /**
     * The state that is passed alongside the delegate on each change.
     */
    public final TransformedTextFieldState transformedState;

    public ForwardingNotifyImeListener(TransformedTextFieldState transformedTextFieldState, TextFieldState.NotifyImeListener notifyImeListener) {
        this.delegate = notifyImeListener;
        this.transformedState = transformedTextFieldState;
    }

    @Override // androidx.compose.foundation.text.input.TextFieldState.NotifyImeListener
    public final void onChange(TextFieldCharSequence oldValue, TextFieldCharSequence newValue, boolean restartIme) {
        TransformedTextFieldState transformedTextFieldState = this.transformedState;
        // Old value, new value and restart flag go on unchanged, and the delegate is passed before
        // the state.
        TransformedTextFieldState.a(this.delegate, transformedTextFieldState, oldValue, newValue, restartIme);
    }
}
