package com.bratebex.android.vc2.fragment.offline.file

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class VPDtgFileData(val imagesFilePath: File) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(imagesFilePath)
    }

    class ParcelCreator : Parcelable.Creator<VPDtgFileData> {
        override fun createFromParcel(source: Parcel): VPDtgFileData {
            // The cast fails if the parcelled value is null or not a File.
            return VPDtgFileData(source.readSerializable() as File)
        }

        override fun newArray(size: Int): Array<VPDtgFileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPDtgFileData> = ParcelCreator()
    }
}
