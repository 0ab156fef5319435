/*
 * Toggles the featurebox player's sound from a checkbox and logs the change as a UI interaction on
 * the frame. The player is switched first. Then a block DTO tagged as a feature box, a content DTO
 * for the frame and a UI DTO describing the sound button click are built and sent.
 */
package app.blocks;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.frame.VPFrame;
import app.di.MediaControllerSender;
import app.executor.TrackingFacade;
import app.tracking2.TrackingMapper;

import com.bratebex.tracking.dto.VPTrackingBlockDto;
import com.bratebex.tracking.dto.VPTrackingContentDto;
import com.bratebex.tracking.dto.VPTrackingUiDto;

import java.util.Collections;
import java.util.List;

public final class SoundButtonClickListener implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;

    public final PlayerFeatureboxAdapter owner;

    public final VPFrame contentItem;

    public SoundButtonClickListener(AppCompatCheckBox appCompatCheckBox, PlayerFeatureboxAdapter owner, VPFrame frame) {
        this.checkBox = appCompatCheckBox;
        this.owner = owner;
        this.contentItem = frame;
    }

    @Override
    public void onClick(View view) {
        // The state is read once and used for both the player call and the tracked action, so the
        // two always agree. After a click the box already holds its new state.
        boolean isChecked = this.checkBox.isChecked();
        MediaControllerSender playerController = owner.playerController;
        if (isChecked) {
            playerController.unmute();
        } else {
            playerController.mute();
        }
        List<VPTrackingBlockDto.BlockCreativeType> list = Collections.singletonList(VPTrackingBlockDto.BlockCreativeType.FEATURE_BOX);
        // Tags the block with the FEATURE_BOX creative type. The block itself is read from the
        // adapter at click time.
        VPTrackingBlockDto buildBlockDtoByType = TrackingMapper.buildBlockDtoByType(owner.block, list);
        VPTrackingContentDto buildContentDtoFromFrame = TrackingMapper.buildContentDtoFromFrame(this.contentItem);
        String value = VPTrackingUiDto.Icon.ICON_SOUND.getValue();
        VPTrackingUiDto.Asset asset = VPTrackingUiDto.Asset.SOUND_BUTTON;
        VPTrackingUiDto.Location location = VPTrackingUiDto.Location.FEATUREBOX_FRAME;
        VPTrackingUiDto.Interaction interaction = VPTrackingUiDto.Interaction.CLICK;
        VPTrackingUiDto.Element element = VPTrackingUiDto.Element.SOUND_BUTTON;
        // Checked means the sound is now on, so this logs UNMUTE; unchecked logs MUTE.
        VPTrackingUiDto.Action action = isChecked ? VPTrackingUiDto.Action.UNMUTE : VPTrackingUiDto.Action.MUTE;
        // The third argument of the UI DTO is passed as null.
        TrackingFacade.INSTANCE.trackUiInteractionFrameContent(buildBlockDtoByType, buildContentDtoFromFrame, new VPTrackingUiDto(value, location, null, action, asset, interaction, element));
    }
}
