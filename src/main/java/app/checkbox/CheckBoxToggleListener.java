/*
 * Click listener that sets the player's sound from a checkbox: checked unmutes and unchecked
 * mutes. The player controller is fetched from the owner on each click rather than stored.
 */
package app.checkbox;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.di.MediaControllerSender;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;
    public final VPMosaicGridLiteAdapter owner;

    public CheckBoxToggleListener(AppCompatCheckBox checkBox, VPMosaicGridLiteAdapter owner) {
        this.checkBox = checkBox;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // CompoundButton toggles its state before calling click listeners, so this is the state
        // after the click.
        boolean isChecked = checkBox.isChecked();
        MediaControllerSender playerController = owner.getPlayerController();
        if (isChecked) {
            playerController.unmute();
        } else {
            playerController.mute();
        }
    }
}
