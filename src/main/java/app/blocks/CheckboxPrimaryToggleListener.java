/*
 * Switches the sport live player adapter's player sound from a checkbox: checked unmutes and
 * unchecked mutes.
 */
package app.blocks;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

// Click Listener
public final class CheckboxPrimaryToggleListener implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;
    public final SportLivePlayerAdapter owner;

    public CheckboxPrimaryToggleListener(AppCompatCheckBox checkBox, SportLivePlayerAdapter sportLivePlayerAdapter) {
        this.checkBox = checkBox;
        this.owner = sportLivePlayerAdapter;
    }

    @Override
    public void onClick(View view) {
        // A checkbox toggles itself before click listeners run, so this reads the new state and
        // the player follows what the box now shows.
        if (this.checkBox.isChecked()) {
            this.owner.playerController.unmute();
        } else {
            this.owner.playerController.mute();
        }
    }
}
