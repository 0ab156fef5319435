/*
 * Abstract data-binding model for one offline download item. Subclasses fill it in by implementing
 * the bindable getters for download, license and display state and the observables that emit
 * download and persistence data. The base keeps the product, the context and the remaining license
 * time, turns that time into display text and raises a change notification when it is replaced. A
 * static period formatter is built once, by the first constructor that receives a Context, and is
 * then shared by every instance.
 */
package com.bratebex.android.vc2.model.offline;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.Bindable;

import com.bratebex.android.core.DurationUtils;
import com.bratebex.android.strings.Strings;
import com.bratebex.android.vc2.factory.page.PageFactory;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.page.Page;
import com.bratebex.android.vc2.utility.BratebexApplication;
import com.bratebex.android.vc2.utility.rx.BaseRxObservable;

import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import rx.Observable;

public abstract class VPAbstractDtgDataObservable extends BaseRxObservable {

    /**
     * License state codes: zero and positive values are unknown, valid and renewing, and negative
     * values are expired and init; getDescriptiveLicenseState gives each one a name.
     */
    public static final int LICENSE_STATE_UNKNOWN = 0;
    public static final int LICENSE_STATE_VALID = 1;
    public static final int LICENSE_STATE_RENEWING = 2;
    public static final int LICENSE_STATE_EXPIRED = -1;
    public static final int LICENSE_STATE_INIT = -2;

    /**
     * Category ids; getHeaderTitleText also prints the category id as the number after the season
     * label.
     */
    public static final int CATEGORY_ID_DOWNLOADING = 1;
    public static final int CATEGORY_ID_MOVIE = 2;
    public static final int CATEGORY_ID_EPISODE = 3;
    public static final int CATEGORY_ID_UNDEFINED = 0;

    public static final String SPACER_DOTS = "... ";
    public static final String PERCENT = "%";
    /**
     * A bullet character (U+2022) with one space on each side.
     */
    public static final String BULLET_SEPARATOR = " \u2022 ";
    public static final String SPACE = " ";

    protected Duration mRemainingLicenseTime;
    protected VPProduct mProduct;
    private Context mContext;
    /**
     * Shared by all instances and built only while null, so its labels come from the resources of
     * the first Context passed in and are not rebuilt for later contexts.
     */
    public static PeriodFormatter sPeriodFormatter;

    /**
     * Leaves the context null and skips formatter setup.
     */
    public VPAbstractDtgDataObservable() {
    }

    public VPAbstractDtgDataObservable(Context context) {
        mContext = context;
        setupPeriodFormatter(context);
    }

    private void setupPeriodFormatter(Context context) {
        if (sPeriodFormatter == null) {
            // Zero fields are skipped unless every field is zero, and in that case only seconds
            // prints, as 0. The separator is " & " before the last printed field and " , " between
            // earlier ones. So 1 h 5 min 3 s prints as "1 <hours> , 5 <minutes> & 3 <seconds>
            // <left>", and 0 h 5 min 0 s prints as "5 <minutes> <left>".
            sPeriodFormatter = new PeriodFormatterBuilder()
                    .printZeroRarelyLast()
                    .appendHours()
                    .appendSuffix(SPACE + context.getString(Strings.time_hours_abbreviation))
                    .appendSeparator(" , ", " & ")
                    .appendMinutes()
                    .appendSuffix(SPACE + context.getString(Strings.time_minutes_short_plural))
                    .appendSeparator(" , ", " & ")
                    .appendSeconds()
                    .appendSuffix(SPACE + context.getString(Strings.second_text))
                    .appendLiteral(SPACE + context.getString(Strings.left_title))
                    .toFormatter();
        }
    }

    @Bindable
    public abstract boolean getIsSaved();

    @Bindable
    public abstract boolean getIsExpired();

    @Bindable
    public abstract int getLicenseState();

    @Bindable
    public abstract String getNotificationDetails();

    @Bindable
    public abstract String getProductPageDetails();

    @Bindable
    public abstract boolean getCanResume();

    @Bindable
    public abstract boolean getCanPause();

    @Bindable
    public abstract boolean getCanRenew();

    @Bindable
    public abstract boolean getIsDownloadProgressIndeterminate();

    @Bindable
    public abstract String getType();

    @Bindable
    public abstract String getTitle();

    @Bindable
    public abstract String getSecondaryTitle();

    @Bindable
    public abstract int getState();

    @Bindable
    public abstract int getCategoryId();

    @Bindable
    public abstract boolean isRemoving();

    @Bindable
    public abstract int getDownloadProgressPercent();

    @Bindable
    public abstract boolean isDownloading();

    @Bindable
    public abstract String getDownloadSectionDtgSize();

    @Bindable
    public abstract String getDownloadSectionStatus();

    @Bindable
    public abstract String getDownloadSectionDetails();

    @Bindable
    public abstract String getLandscapeCoverUrl();

    @Bindable
    public abstract int getWatchedProgressPercent();

    @Bindable
    public abstract DtgError getDtgError();

    public abstract String getProductId();

    public abstract String getProductUrl();

    public abstract Long getFileSize();

    public abstract int getSeasonNumber();

    public abstract int getEpisodeNumber();

    public abstract long getWatchedProgress();

    public abstract Intent getPlaybackIntent();

    public abstract boolean isKids();

    public abstract void setLandscapeCoverUrl(String landscapeCoverUrl);

    public abstract void setTitle(String title);

    public abstract void setSecondaryTitle(String secondaryTitle);

    public abstract void setType(String type);

    public abstract void setState(int state);

    public abstract void setDownloadProgressPercent(int percentage);

    public abstract void setIsKids(boolean isKids);

    public abstract void setWatchedProgress(long watchedProgress);

    public abstract boolean hasSufficientSpaceToContinueDownload();

    public abstract Observable<VPDtgDownloadData> getDownloadDataObservable();

    public abstract Observable<VPDtgPersistenceData> getPersistenceDataObservable();

    public abstract PageFactory<Page> getContentPageFactory();

    /**
     * Generic only in the argument type; each subclass decides what counts as the same item.
     */
    public abstract <T extends VPAbstractDtgDataObservable> boolean isTheSameAs(T target);

    public abstract VPProduct createProduct();

    /**
     * Defaults for ordinary items; a subclass can override these to mark header or empty rows.
     */
    public boolean isHeaderItem() {
        return false;
    }

    public boolean isEmptyItem() {
        return false;
    }

    public VPProduct getProduct() {
        return mProduct;
    }

    @Bindable
    public String getRemainingTimeText() {
        // Returns an empty string when no time is set or more than 30 whole days remain.
        // getStandardDays truncates, so 30 days and 23 hours is still formatted, while 31 days
        // gives "". Formatting uses the application resources rather than mContext, so it also
        // works for instances built without a context.
        if (mRemainingLicenseTime == null || mRemainingLicenseTime.getStandardDays() > 30) {
            return "";
        }
        return DurationUtils.formatDuration(BratebexApplication.getInstance().getResources()::getString,
                mRemainingLicenseTime);
    }

    @Bindable
    public String getHeaderTitleText() {
        // Joins the season label, a space and the category id, so category 3 gives "<season> 3".
        return BratebexApplication.getInstance().getResources().getString(Strings.season) + " " + getCategoryId();
    }

    public Context getContext() {
        return mContext;
    }

    public void setRemainingLicenseTime(Duration remainingLicenseTime) {
        // Compares references. Passing the same Duration object again, or null when the field is
        // already null, sends no notification, while an equal but separate Duration does.
        if (mRemainingLicenseTime != remainingLicenseTime) {
            mRemainingLicenseTime = remainingLicenseTime;
            notifyPropertyChanged(112);
        }
    }

    public static String getDescriptiveLicenseState(int integer) {
        // Any code other than the five defined states returns "unknown".
        switch (integer) {
            case (LICENSE_STATE_UNKNOWN):
                return "LICENSE_STATE_UNKNOWN";
            case (LICENSE_STATE_VALID):
                return "LICENSE_STATE_VALID";
            case (LICENSE_STATE_RENEWING):
                return "LICENSE_STATE_RENEWING";
            case (LICENSE_STATE_EXPIRED):
                return "LICENSE_STATE_EXPIRED";
            case (LICENSE_STATE_INIT):
                return "LICENSE_STATE_INIT";
            default:
                return "unknown";
        }
    }
}
