/*
 * Keeps a product's subtitle and audio language lists, filled from the JSON keys subtitles and
 * audio. It answers whether either list has entries and whether a given audio language code is
 * offered. Each entry is a Language holding a code and a default flag. The model and each Language
 * can be written to and restored from a Parcel, with the model stored as two typed lists in fixed
 * order.
 */
package com.bratebex.network_v2.api.dto.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

public final class VPProductLanguageModel implements Parcelable {

    @SerializedName("subtitles")
    private List<Language> mSubtitleLanguages;
    @SerializedName("audio")
    private List<Language> mAudioLanguages;

    public VPProductLanguageModel() {
        // Starts with empty lists so that the Parcel constructor, after calling this(), can addAll
        // into them directly.
        mSubtitleLanguages = new ArrayList<>();
        mAudioLanguages = new ArrayList<>();
    }

    public boolean hasSubtitleLanguages() {
        // CollectionUtils.isEmpty treats a null list and an empty list alike, so this is false in
        // both cases.
        return !CollectionUtils.isEmpty(mSubtitleLanguages);
    }

    public boolean hasAudioLanguages() {
        return !CollectionUtils.isEmpty(mAudioLanguages);
    }

    public List<Language> getSubtitleLanguages() {
        return mSubtitleLanguages;
    }

    public List<Language> getAudioLanguages() {
        return mAudioLanguages;
    }

    public boolean containsAudioLanguage(String language) {
        // Returns false at once for a null or empty code. Otherwise it scans the audio list,
        // treated as empty if null, and looks for an exact, case-sensitive match of the language
        // code.
        if (!TextUtils.isEmpty(language)) {
            for (Language audioLanguage : ListUtils.emptyIfNull(mAudioLanguages)) {
                if (audioLanguage.getLanguageCode().equals(language)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subtitles are written first and audio second; the Parcel constructor reads them back in
        // that order.
        dest.writeTypedList(mSubtitleLanguages);
        dest.writeTypedList(mAudioLanguages);
    }

    public VPProductLanguageModel(Parcel in) {
        this();
        // emptyIfNull turns a null list read from the parcel into nothing to add, so the field
        // stays an empty list rather than becoming null.
        mSubtitleLanguages.addAll(ListUtils.emptyIfNull(in.createTypedArrayList(Language.CREATOR)));
        mAudioLanguages.addAll(ListUtils.emptyIfNull(in.createTypedArrayList(Language.CREATOR)));
    }

    public static final Parcelable.Creator<VPProductLanguageModel> CREATOR = new Parcelable
            .Creator<VPProductLanguageModel>() {
        @Override
        public VPProductLanguageModel createFromParcel(Parcel source) {
            return new VPProductLanguageModel(source);
        }

        @Override
        public VPProductLanguageModel[] newArray(int size) {
            return new VPProductLanguageModel[size];
        }
    };


    public static class Language implements Parcelable {

        @SerializedName("default")
        private boolean mDefault = false;
        @SerializedName("languageCode")
        private String mLanguageCode;

        public String getLanguageCode() {
            return mLanguageCode;
        }

        public boolean isDefault() {
            return mDefault;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Language language = (Language) o;

            // Two entries are equal only when both the default flag and the language code match;
            // two null codes count as equal.
            if (mDefault != language.mDefault)
                return false;
            return mLanguageCode != null ? mLanguageCode.equals(language.mLanguageCode) : language
                    .mLanguageCode == null;

        }

        @Override
        public int hashCode() {
            int result = mLanguageCode != null ? mLanguageCode.hashCode() : 0;
            // For a code with hash h, a default entry hashes to 31*h+1 and a non-default entry to
            // 31*h.
            result = 31 * result + (mDefault ? 1 : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mLanguageCode);
            // The flag goes into the parcel as the int 1 or 0, after the code. The constructor
            // below reads in the same order and treats only 1 as true.
            dest.writeInt(this.mDefault ? 1 : 0);
        }

        public Language(Parcel in) {
            this.mLanguageCode = in.readString();
            this.mDefault = in.readInt() == 1;
        }

        public static final Creator<Language> CREATOR = new Creator<Language>() {
            @Override
            public Language createFromParcel(Parcel source) {
                return new Language(source);
            }

            @Override
            public Language[] newArray(int size) {
                return new Language[size];
            }
        };

    }
}
