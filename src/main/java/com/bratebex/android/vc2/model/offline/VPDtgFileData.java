/*
 * Records three directories for one downloaded item: the root, the content directory and the
 * images directory. It carries them between Android components as a Parcelable. On first request
 * it builds an image model from the fixed JPEG file names it finds in the images directory, then
 * caches that model. Only the three paths take part in equals, hashCode and parceling. The cached
 * model is left out, so a copy or unparceled instance builds its own.
 */
package com.bratebex.android.vc2.model.offline;

import android.os.Parcel;
import android.os.Parcelable;

import app.logging2.Logger;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

import java.io.File;
import java.io.IOException;

public class VPDtgFileData implements Parcelable {
    /**
     * File names that getImageModel looks for inside the images directory.
     */
    public static final String IMAGE_COVER_ART_LANDSCAPE = "coverart_landscape.jpg";
    public static final String IMAGE_COVER_ART_PORTRAIT = "coverart_portrait.jpg";
    public static final String IMAGE_EVENT_LANDSCAPE = "event_landscape.jpg";
    public static final String IMAGE_EVENT_PORTRAIT = "event_portrait.jpg";
    public static final String IMAGE_HERO = "hero.jpg";
    private static final String IMAGE_FILE_ENDING = ".jpg";
    private File mImagesFilePath;
    /**
     * Lazily built cache; stays null until getImageModel is first called.
     */
    private VPProductImageModel mImageModel;
    private File mRootFilePath;
    private File mVoContentFilePath;

    public VPDtgFileData(File rootFilePath, File voContentFilePath, File imagesFilePath) {
        this.mRootFilePath = rootFilePath;
        this.mVoContentFilePath = voContentFilePath;
        this.mImagesFilePath = imagesFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VPDtgFileData other = (VPDtgFileData) obj;
        File path = this.mRootFilePath;
        if (path != null) {
            if (!path.equals(other.mRootFilePath)) {
                return false;
            }
        } else if (other.mRootFilePath != null) {
            return false;
        }
        path = this.mVoContentFilePath;
        if (path != null) {
            if (!path.equals(other.mVoContentFilePath)) {
                return false;
            }
        } else if (other.mVoContentFilePath != null) {
            return false;
        }
        path = this.mImagesFilePath;
        if (path == null) {
            if (other.mImagesFilePath == null) {
                equal = true;
            }
            return equal;
        } else if (!path.equals(other.mImagesFilePath)) {
            return false;
        }
        return true;
    }

    /**
     * Fills each image slot only if its file exists, storing the canonical path. The result is
     * cached even when no files were found, so later calls do not rescan. Files added after the
     * first call are not picked up.
     */
    public VPProductImageModel getImageModel() {
        if (this.mImageModel == null) {
            this.mImageModel = new VPProductImageModel();
            try {
                File file = new File(getImagesFilePath().getCanonicalPath(), IMAGE_COVER_ART_LANDSCAPE);
                if (file.exists()) {
                    this.mImageModel.setCoverart169(file.getCanonicalPath());
                }
                file = new File(getImagesFilePath().getCanonicalPath(), IMAGE_COVER_ART_PORTRAIT);
                if (file.exists()) {
                    this.mImageModel.setCoverart23(file.getCanonicalPath());
                }
                file = new File(getImagesFilePath().getCanonicalPath(), IMAGE_HERO);
                if (file.exists()) {
                    this.mImageModel.setHero169(file.getCanonicalPath());
                }
                file = new File(getImagesFilePath().getCanonicalPath(), IMAGE_EVENT_LANDSCAPE);
                if (file.exists()) {
                    this.mImageModel.setEvent169(file.getCanonicalPath());
                }
                file = new File(getImagesFilePath().getCanonicalPath(), IMAGE_EVENT_PORTRAIT);
                if (file.exists()) {
                    this.mImageModel.setEvent23(file.getCanonicalPath());
                }
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        return this.mImageModel;
    }

    public File getImagesFilePath() {
        return this.mImagesFilePath;
    }

    public File getRootFilePath() {
        return this.mRootFilePath;
    }

    public File getVoContentFilePath() {
        return this.mVoContentFilePath;
    }
    @Override
    public int hashCode() {
        int imagesHash = 0;
        int hashCode = (this.mRootFilePath != null ? this.mRootFilePath.hashCode() : 0) * 31;
        int voContentHash;
        if (this.mVoContentFilePath != null) {
            voContentHash = this.mVoContentFilePath.hashCode();
        } else {
            voContentHash = 0;
        }
        hashCode = (hashCode + voContentHash) * 31;
        if (this.mImagesFilePath != null) {
            imagesHash = this.mImagesFilePath.hashCode();
        }
        return hashCode + imagesHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(this.mRootFilePath);
        parcel.writeSerializable(this.mVoContentFilePath);
        parcel.writeSerializable(this.mImagesFilePath);
    }

    public VPDtgFileData(Parcel parcel) {
        this.mRootFilePath = (File) parcel.readSerializable();
        this.mVoContentFilePath = (File) parcel.readSerializable();
        this.mImagesFilePath = (File) parcel.readSerializable();
    }

    /**
     * A null source gives an instance with all three paths null. File objects are shared rather
     * than copied, and the image model is not carried over.
     */
    public VPDtgFileData(VPDtgFileData other) {
        if (other != null) {
            this.mVoContentFilePath = other.getVoContentFilePath();
            this.mImagesFilePath = other.getImagesFilePath();
            this.mRootFilePath = other.getRootFilePath();
        }
    }

    /**
     * Required by Android to rebuild instances and arrays from a Parcel; delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<VPDtgFileData> CREATOR = new Parcelable.Creator<VPDtgFileData>() {
        @Override
        public VPDtgFileData createFromParcel(Parcel parcel) {
            return new VPDtgFileData(parcel);
        }

        @Override
        public VPDtgFileData[] newArray(int size) {
            return new VPDtgFileData[size];
        }
    };


}
