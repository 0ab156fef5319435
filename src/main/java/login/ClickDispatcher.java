package login;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 submits the login. Every other kind clicks the target, which must then be a
        // PlayerControlView.
        switch (kind) {
            case 0:
                ((LoginFragment) target).submitLogin();
                return;
            default:
                ((PlayerControlView) target).performClick();
        }
    }
}
