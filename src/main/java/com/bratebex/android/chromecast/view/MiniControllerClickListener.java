/*
 * Click handler whose kind picks the action. Kind 0 passes the clicked view and the layout target
 * to VPCastMiniControllerLayout.onControlClicked. Every other kind casts the target to
 * ProgramAdapter and toggles its view model's UI state.
 */
package com.bratebex.android.chromecast.view;

import android.view.View;

import app.paging.ProgramAdapter;

public final class MiniControllerClickListener implements View.OnClickListener {
    // Selects which of the wrapped click handlers runs
    public final int kind;
    public final Object target;

    public MiniControllerClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target must match the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                VPCastMiniControllerLayout.onControlClicked((VPCastMiniControllerLayout) this.target, view);
                return;
            default:
                ((ProgramAdapter) this.target).viewModel.toggleUiState();
                return;
        }
    }
}
