/*
 * Switches the store single promo adapter's player sound from a checkbox: checked unmutes and
 * unchecked mutes.
 */
package app.blocks;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckboxSecondaryToggleListener implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;

    public final StoreSinglePromoAdapter owner;

    public CheckboxSecondaryToggleListener(AppCompatCheckBox appCompatCheckBox, StoreSinglePromoAdapter storeSinglePromoAdapter) {
        this.checkBox = appCompatCheckBox;
        this.owner = storeSinglePromoAdapter;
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
