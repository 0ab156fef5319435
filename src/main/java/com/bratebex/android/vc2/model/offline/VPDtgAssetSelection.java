/*
 * Holds the audio tracks, subtitle tracks and video bitrate chosen for one offline download, in a
 * form Gson can map to and from JSON through the SerializedName keys. Each track is a
 * SelectedAsset kept in a map keyed by language code, carrying two flags: whether it should be
 * downloaded and whether it has finished. The select and set*Selection methods set the first flag,
 * set*DownloadState sets the second, and get*AssetForDownload returns one track that is selected
 * but not yet finished. getTotalBitrate adds the video bitrate to the bitrates of audio tracks
 * that are selected or finished, and the map getters turn a null map into an empty one.
 */
package com.bratebex.android.vc2.model.offline;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.bratebex.android.core.persistance.PersistenceSettings;
import com.bratebex.android.player.repository.ContentMetadataRepository;
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;
import com.bratebex.android.vc2.utility.BratebexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class VPDtgAssetSelection {
    /**
     * Converts the kbps value kept in settings to bits per second, so 3000 kbps becomes 3000000.
     */
    private static final int BITRATE_MULTIPLIER = 1000;
    /**
     * Bitrate given to an audio track that setAudioSelection adds before its real bitrate is
     * known, so a selected track still counts in getTotalBitrate.
     */
    public static final int MAX_AUDIO_BITRATE = 135000;
    /**
     * Shared instance with the five codes from ALL_LANGS, each marked for download. ALL_LANGS is
     * called twice, so the audio and subtitle maps are separate objects. Building it runs the
     * field initializers below, so loading this class reads persisted settings through the
     * application context.
     */
    public static final VPDtgAssetSelection ALL = new VPDtgAssetSelection(ALL_LANGS(), ALL_LANGS());
    @SerializedName("audioAssets")
    private Map<String, SelectedAsset> mAudioAssets;
    @SerializedName("selectedMaxVideoBitrate")
    private int mSelectedMaxVideoBitrate = PersistenceSettings.getInstance(BratebexApplication.getAppContext())
        .getMaxVideoBitrateKbps() * BITRATE_MULTIPLIER;
    @SerializedName("subtitleAssets")
    private Map<String, SelectedAsset> mSubtitleAssets;
    @SerializedName("videoBitrate")
    private int mVideoBitrate = mSelectedMaxVideoBitrate;
    @SerializedName("videoBitrateIndex")
    private int mVideoBitrateIndex;


    /**
     * The maps start empty, so lang is added with index -1 and MAX_AUDIO_BITRATE and marked for
     * download.
     */
    public VPDtgAssetSelection(String lang) {
        this();
        setAudioSelection(lang, true);
    }

    public VPDtgAssetSelection() {
        this(new HashMap<>(), new HashMap<>());
    }

    /**
     * Keeps the given maps themselves rather than copies, so changes made here show in the
     * caller's maps; null is allowed and later replaced by the getters.
     */
    public VPDtgAssetSelection(Map<String, SelectedAsset> audioAssets,
        Map<String, SelectedAsset> subtitleAssets) {
        mAudioAssets = audioAssets;
        mSubtitleAssets = subtitleAssets;
    }

    /**
     * Builds a new map on every call; each entry has index -1, is marked for download, is not
     * finished and has bitrate 0.
     */
    public static HashMap<String, SelectedAsset> ALL_LANGS() {
        HashMap<String, SelectedAsset> assets = new HashMap<>();
        assets.put("sv", new SelectedAsset("sv"));
        assets.put("en", new SelectedAsset("en"));
        assets.put("no", new SelectedAsset("no"));
        assets.put("fi", new SelectedAsset("fi"));
        assets.put("dk", new SelectedAsset("dk"));
        return assets;
    }

    /**
     * A track counts if it is selected or finished, even when not both. Example: sv selected at
     * 135000, en finished but unselected at 96000, fi neither at 64000, giving 231000.
     */
    private int getTotalAudioBitrates() {
        int totalBitrate = 0;
        for (SelectedAsset selectedAsset : getAudioAssets().values()) {
            if (selectedAsset.shouldDownload() || selectedAsset.isFinishedDownloading()) {
                totalBitrate += selectedAsset.getBitrate();
            }
        }
        return totalBitrate;
    }

    /**
     * put replaces any entry for the same code, which also clears its selected and finished flags.
     */
    public void addAudioAsset(String assetLanguageCode, int index, int bitrate) {
        getAudioAssets().put(assetLanguageCode, new SelectedAsset(assetLanguageCode, index,
            false, false, bitrate));
    }

    public void addSubtitleAsset(String assetLanguageCode, int index) {
        getSubtitleAssets().put(assetLanguageCode, new SelectedAsset(assetLanguageCode, index,
            false, false, 0));
    }

    /**
     * The values are copied into a list because CollectionUtils.filter removes non-matching items
     * in place, which would otherwise change the map. The first match follows HashMap iteration
     * order, and the result is null when nothing is pending.
     */
    public SelectedAsset getAudioAssetForDownload() {
        List<SelectedAsset> selectedAssets = new ArrayList<>(getAudioAssets().size());
        selectedAssets.addAll(getAudioAssets().values());
        Predicate<SelectedAsset> predicate = new Predicate<SelectedAsset>() {
            @Override
            public boolean evaluate(SelectedAsset selectedItem) {
                return selectedItem.shouldDownload() && !selectedItem.isFinishedDownloading();
            }
        };
        CollectionUtils.filter(selectedAssets, predicate);

        return selectedAssets.isEmpty() ? null : selectedAssets.get(0);
    }

    public Map<String, SelectedAsset> getAudioAssets() {
        if (mAudioAssets == null) {
            mAudioAssets = new HashMap<>();
        }
        return mAudioAssets;
    }

    public int getSelectedMaxVideoBitrate() {
        return mSelectedMaxVideoBitrate;
    }

    public SelectedAsset getSubtitleAssetForDownload() {
        List<SelectedAsset> selectedAssets = new ArrayList<>(getSubtitleAssets().size());
        selectedAssets.addAll(getSubtitleAssets().values());
        Predicate<SelectedAsset> predicate = new Predicate<SelectedAsset>() {
            @Override
            public boolean evaluate(SelectedAsset selectedItem) {
                return selectedItem.shouldDownload() && !selectedItem.isFinishedDownloading();
            }
        };
        CollectionUtils.filter(selectedAssets, predicate);

        return selectedAssets.isEmpty() ? null : selectedAssets.get(0);
    }

    public Map<String, SelectedAsset> getSubtitleAssets() {
        if (mSubtitleAssets == null) {
            mSubtitleAssets = new HashMap<>();
        }
        return mSubtitleAssets;
    }

    public int getTotalBitrate() {
        return getVideoBitrate() + getTotalAudioBitrates();
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public int getVideoBitrateIndex() {
        return mVideoBitrateIndex;
    }

    /**
     * Tries the audio language from the content metadata, then "en", then the first code in map
     * iteration order. It only marks one track as selected and never unselects the others; an
     * empty map is left unchanged.
     */
    public void selectDefaultAudioLanguage(Context appContext) {
        final ContentMetadataModel metadataModel = ContentMetadataRepository.getMetadataModel(appContext);
        String defaultLanguage = metadataModel.getAudioLanguage();
        if (getAudioAssets().containsKey(defaultLanguage)) {
            setAudioSelection(defaultLanguage, true);
        } else if (getAudioAssets().containsKey("en")) {
            setAudioSelection("en", true);
        } else if (!getAudioAssets().isEmpty()) {
            List<SelectedAsset> selectedAssets = new ArrayList<>(getAudioAssets().size());
            selectedAssets.addAll(getAudioAssets().values());
            setAudioSelection(selectedAssets.get(0).getAssetLanguageCode(), true);
        }
    }

    public void selectDefaultSubtitleLanguage(Context appContext) {
        final ContentMetadataModel metadataModel = ContentMetadataRepository.getMetadataModel(appContext);
        // With no subtitle track the language is null, and containsKey(null) is false unless a
        // null key was stored, so the "en" fallback is used.
        String defaultLanguage = metadataModel.getSubtitleTrack() != null
            ? metadataModel.getSubtitleTrack().getLanguageCode() : null;
        if (getSubtitleAssets().containsKey(defaultLanguage)) {
            setSubtitleSelection(defaultLanguage, true);
        } else if (getSubtitleAssets().containsKey("en")) {
            setSubtitleSelection("en", true);
        } else if (!getSubtitleAssets().isEmpty()) {
            List<SelectedAsset> selectedAssets = new ArrayList<>(getSubtitleAssets().size());
            selectedAssets.addAll(getSubtitleAssets().values());
            setSubtitleSelection(selectedAssets.get(0).getAssetLanguageCode(), true);
        }
    }

    /**
     * Replaces the map reference; null is accepted and turned into an empty map by getAudioAssets.
     */
    public void setAudioAssets(Map<String, SelectedAsset> audioAssets) {
        mAudioAssets = audioAssets;
    }

    /**
     * Unknown codes are ignored here, while setAudioSelection adds them.
     */
    public void setAudioDownloadState(String assetLanguageCode, boolean finishedDownloading) {
        if (getAudioAssets().containsKey(assetLanguageCode)) {
            getAudioAssets().get(assetLanguageCode).setFinishedDownloading(finishedDownloading);
        }
    }

    /**
     * Adds a missing code with index -1 and MAX_AUDIO_BITRATE even when selected is false, so
     * deselecting an unknown language still creates an entry.
     */
    public void setAudioSelection(String assetLanguageCode, boolean selected) {
        if (!getAudioAssets().containsKey(assetLanguageCode)) {
            addAudioAsset(assetLanguageCode, -1, MAX_AUDIO_BITRATE);
        }
        getAudioAssets().get(assetLanguageCode).setShouldDownload(selected);
    }

    public void setSubtitleAssets(Map<String, SelectedAsset> subtitleAssets) {
        mSubtitleAssets = subtitleAssets;
    }

    public void setSubtitleDownloadState(String assetLanguageCode, boolean finishedDownloading) {
        if (getSubtitleAssets().containsKey(assetLanguageCode)) {
            getSubtitleAssets().get(assetLanguageCode).setFinishedDownloading(finishedDownloading);
        }
    }

    /**
     * A missing code is added with index -1 and bitrate 0, since subtitles add nothing to the
     * total bitrate.
     */
    public void setSubtitleSelection(String assetLanguageCode, boolean selected) {
        if (!getSubtitleAssets().containsKey(assetLanguageCode)) {
            addSubtitleAsset(assetLanguageCode, -1);
        }
        getSubtitleAssets().get(assetLanguageCode).setShouldDownload(selected);
    }

    public void setVideoBitrate(int videoBitrate) {
        mVideoBitrate = videoBitrate;
    }

    public void setVideoBitrateIndex(int index) {
        mVideoBitrateIndex = index;
    }

    /**
     * One track entry. The entries this class creates through ALL_LANGS, setAudioSelection and
     * setSubtitleSelection carry index -1, while addAudioAsset and addSubtitleAsset take the
     * caller's index.
     */
    public static class SelectedAsset {
        @SerializedName("bitrate")
        private int mBitrate;
        @SerializedName("index")
        private int mAssetIndex;
        @SerializedName("languageCode")
        private String mAssetLanguageCode;
        @SerializedName("finishedDownloading")
        private boolean mFinishedDownloading;
        @SerializedName("shouldDownload")
        private boolean mShouldDownload;

        /**
         * Leaves every field at its Java default: code null, index 0, bitrate 0 and both flags
         * false.
         */
        public SelectedAsset() {
        }

        public SelectedAsset(String languageCode) {
            this(languageCode, -1, true, false, 0);
        }

        public SelectedAsset(String assetLanguageCode, int index, boolean selected,
            boolean finishedDownloading, int bitrate) {
            mAssetLanguageCode = assetLanguageCode;
            mAssetIndex = index;
            mShouldDownload = selected;
            mFinishedDownloading = finishedDownloading;
            mBitrate = bitrate;
        }

        public int getAssetIndex() {
            return mAssetIndex;
        }

        public String getAssetLanguageCode() {
            return mAssetLanguageCode;
        }

        public int getBitrate() {
            return mBitrate;
        }

        public boolean isFinishedDownloading() {
            return mFinishedDownloading;
        }

        public void setAssetIndex(int assetIndex) {
            mAssetIndex = assetIndex;
        }

        public void setAssetLanguageCode(String assetLanguageCode) {
            mAssetLanguageCode = assetLanguageCode;
        }

        public void setBitrate(int bitrate) {
            mBitrate = bitrate;
        }

        public void setFinishedDownloading(boolean mFinishedDownloading) {
            this.mFinishedDownloading = mFinishedDownloading;
        }

        public void setShouldDownload(boolean shouldDownload) {
            this.mShouldDownload = shouldDownload;
        }

        public boolean shouldDownload() {
            return mShouldDownload;
        }
    }
}
