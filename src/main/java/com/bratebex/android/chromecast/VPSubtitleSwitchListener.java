/*
 * Adapts the player's audio and subtitle selection controls to a Chromecast session. Reads come
 * from a shared SubsAudioModel, and selections are sent through the VPChromecastManager singleton.
 * Subclasses supply onMediaControllerClosed.
 */
package com.bratebex.android.chromecast;

import android.content.res.Resources;

import com.bratebex.android.StringIds;
import com.bratebex.android.vc2.chromecast.model.SubsAudioModel;
import com.bratebex.android.vc2.player.PlayerControls;

public abstract class VPSubtitleSwitchListener implements PlayerControls.SelectionListener {
    private static final String TAG = "VPSubtitleSwitchListener";
    private SubsAudioModel mSubsAudioModel;
    private String mOffLanguage;

    @Override
    public abstract void onMediaControllerClosed();

    public VPSubtitleSwitchListener(SubsAudioModel subsAudioModel, Resources resources) {
        mSubsAudioModel = subsAudioModel;
        mOffLanguage = resources.getString(StringIds.off_text);
    }

    @Override
    public void setSubtitlesEnabled(boolean enabled) {
    }

    @Override
    public String getSelectedAudioLanguage() {
        return mSubsAudioModel.getSelectedAudioLanguage();
    }

    @Override
    public String getSelectedSubtitleLanguage() {
        // Returns the off text, read from resources at construction, whenever the model reports
        // subtitles as disabled.
        String selectedSubtitle = mOffLanguage;
        if (mSubsAudioModel.isSubtitlesEnabled()) {
            selectedSubtitle = mSubsAudioModel.getSelectedSubtitleLanguage();
        }
        return selectedSubtitle;
    }

    @Override
    public void setSelectedAudio(String language) {
        // The chosen language is not passed on; only an update request is sent.
        VPChromecastManager.getInstance().sendUpdateAudioTrack();
    }

    @Override
    public void setSelectedSubtitle(String language) {
        // Only an index above zero enables subtitles. The first listed language, or a language not
        // in the list (index -1), sends false.
        int subLang = mSubsAudioModel.getSubtitleLanguages().indexOf(language);

        VPChromecastManager.getInstance().sendUpdateSubtitles(subLang > 0);
    }
}
