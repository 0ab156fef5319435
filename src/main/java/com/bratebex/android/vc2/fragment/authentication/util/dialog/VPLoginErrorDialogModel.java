/*
 * Holds the tag and texts of a login error dialog and lets them cross Android component boundaries
 * as a Parcelable. Five strings and a cancellable flag form its state. equals, hashCode, the
 * parcel writer and the parcel reader all cover the same six fields, so a field added to one must
 * be added to all four to keep parceled copies equal to their source.
 */
package com.bratebex.android.vc2.fragment.authentication.util.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A model class for VPLoginErrorDialog.
 *
 */
public final class VPLoginErrorDialogModel implements Parcelable {

    public final String tag;
    public final String title;
    public final String message;
    public final String okText;
    public final String actionText;
    /**
     * The only mutable field. It is true after the five-string constructor and restored from the
     * parcel otherwise.
     */
    public boolean cancellable;

    public VPLoginErrorDialogModel(final String tag, final String title,
                                   final String message, final String okText,
                                   final String actionText) {
        this.tag = tag;
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.actionText = actionText;

        cancellable = true;
    }

    /**
     * Reads in the exact order writeToParcel writes: tag, title, message, okText, actionText, then
     * the flag.
     */
    public VPLoginErrorDialogModel(final Parcel parcel) {
        tag = parcel.readString();
        title = parcel.readString();
        message = parcel.readString();
        okText = parcel.readString();
        actionText = parcel.readString();
        // The flag travels as an int, 1 for true and 0 for false, matching writeInt in
        // writeToParcel.
        cancellable = parcel.readInt() == 1;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VPLoginErrorDialogModel.class != o.getClass()) {
            return false;
        }

        VPLoginErrorDialogModel that = (VPLoginErrorDialogModel) o;

        if (cancellable != that.cancellable) {
            return false;
        }
        // Null-safe comparison, so two null fields count as equal.
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        if (okText != null ? !okText.equals(that.okText) : that.okText != null) {
            return false;
        }
        return actionText != null ? actionText.equals(that.actionText) : that.actionText == null;
    }

    @Override
    public int hashCode() {
        // A 31-based hash over the same fields that equals compares. For example, with every
        // string null and cancellable true, each step gives 0 until the last, which gives 31 * 0 +
        // 1 = 1.
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (okText != null ? okText.hashCode() : 0);
        result = 31 * result + (actionText != null ? actionText.hashCode() : 0);
        result = 31 * result + (cancellable ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(tag);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(okText);
        dest.writeString(actionText);
        dest.writeInt(cancellable ? 1 : 0);
    }

    @Override
    public String toString() {
        // Labels use m-prefixed names that differ from the field names.
        return "VPLoginErrorDialogModel{" +
                "mTag='" + tag + '\'' +
                ", mTitle='" + title + '\'' +
                ", mMessage='" + message + '\'' +
                ", mOkText='" + okText + '\'' +
                ", mActionText='" + actionText + '\'' +
                ", mCancellable=" + cancellable +
                '}';
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<VPLoginErrorDialogModel> CREATOR = new Creator<VPLoginErrorDialogModel>() {
        @Override
        public VPLoginErrorDialogModel createFromParcel(final Parcel source) {
            return new VPLoginErrorDialogModel(source);
        }

        @Override
        public VPLoginErrorDialogModel[] newArray(final int size) {
            return new VPLoginErrorDialogModel[size];
        }
    };
}
