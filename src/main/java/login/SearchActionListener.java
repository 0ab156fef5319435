package login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment owner;

    public SearchActionListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_GO submits and consumes the event. Any other action returns false and
        // is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            owner.submitLogin();
            return true;
        }
        return false;
    }
}
