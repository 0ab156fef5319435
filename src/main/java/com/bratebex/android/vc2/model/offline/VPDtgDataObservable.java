/*
 * Keeps the data-binding state of one offline download, or of a header row in the downloads list,
 * and turns the download manager's streams into flags and display text. initData seeds the fields
 * from a persisted record. onSubscribe then builds a runnable that subscribes to DtgManager's
 * download-data, queue-position, error and persistence streams for the product id. Those callbacks
 * write through setters that notify bound properties, mostly only when a value actually changes.
 * The getters and the Details/Status methods derive strings from the state, license state, error
 * and no-connection flag in a fixed priority order. onSubscribe must run before the state leaves
 * -1, because setState posts the runnable that onSubscribe builds.
 */
package com.bratebex.android.vc2.model.offline;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.bratebex.android.core.persistance.PersistenceSettings;
import com.bratebex.android.core.utils.Logger;
import com.bratebex.android.strings.R;
import com.bratebex.android.vc2.activity.player.VPPlayerActivity;
import com.bratebex.android.vc2.download.manager.DtgManager;
import com.bratebex.android.vc2.exceptions.offline.VPDtgException;
import com.bratebex.android.vc2.exceptions.offline.VPDtgInternalException;
import com.bratebex.android.vc2.factory.page.DtgContentPageFactory;
import com.bratebex.android.vc2.factory.page.PageFactory;
import com.bratebex.android.vc2.fragment.offline.FileSizeFormatter;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.page.ContentPage;
import com.bratebex.android.vc2.utility.BratebexApplication;
import com.bratebex.android.vc2.utility.ByteFormatter;
import com.bratebex.android.vc2.utility.rx.ActionSubscriber;
import com.bratebex.android.vc2.utility.rx.SchedulerProvider;
import com.bratebex.utility.tracking.crashlytics.CrashReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.joda.time.Duration;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Relies on members it inherits, such as registerSubscription, notifyPropertyChanged, getContext,
 * mProduct, isEmptyItem, getRemainingTimeText and setRemainingLicenseTime. One instance mirrors a
 * single product id, or stands for a header row with a fixed category.
 */
public class VPDtgDataObservable extends VPAbstractDtgDataObservable {

    private static final String TAG = "VPDtgDataObservable";
    /**
     * Milliseconds, since reinitCoverUrl passes it to Handler.postDelayed before looking for the
     * cover file.
     */
    private static final int IMAGE_CHECK_DELAY = 500;

    private String mProductId;
    /**
     * Starts at 0, not -1, so initData(null) still counts as a change in setState and notifies
     * listeners.
     */
    private int mState;
    private int mDownloadProgressPercent;
    private long mWatchedProgress = 0;
    private int mWatchedProgressPercent = 0;
    private long mMaxProgress = 0;
    private boolean mIsHeaderItem;
    private boolean mDownloadSuspendedNoConnection;
    private boolean mIsDownloadProgressIndeterminate;
    /**
     * May be null at construction. The subscription runnable fetches it from DtgManager once the
     * persisted state is no longer -1, and the SD-card subscription fetches it again.
     */
    private VPDtgFileData mFileData;
    private int mInjectedCategoryId;
    /**
     * Empty by default. getDownloadSectionDetails adds the "x of y" size suffix only when both
     * readable sizes are non-empty.
     */
    private String mReadableMaxSize = "";
    private String mReadableFileSize = "";
    private String mCreatedTimestamp;
    private Observable<VPDtgDownloadData> mDownloadDataObservable;
    private Observable<VPDtgPersistenceData> mPersistenceDataObservable;
    private Observable<Integer> mQueuePositionObservable;
    private Observable<DtgError> mErrorObservable;
    private DtgError mError;
    /**
     * One-based: the queue stream's index is stored plus one. 0 means no known position and hides
     * the position suffix in the detail texts.
     */
    private int mQueuePosition;
    private String mManifestUrl;
    private boolean mRemoving;
    /**
     * Handler from DtgManager keyed by TAG. reinitCoverUrl posts its delayed cover lookup on it.
     */
    private Handler mHandler;
    private Subscription mPersistenceSubscription;
    /**
     * Built by onSubscribe and posted by startSubscriptionCreation. It is null until onSubscribe
     * has run for a non-header item.
     */
    private Runnable mSubscriptionCreationRunnable;
    private boolean mIsKids;
    private int mSeasonNumber;
    private int mEpisodeNumber;
    /**
     * -2 until download data reports a license. getCanResume accepts -2, but isDownloading does
     * not.
     */
    private int mLicenseState = -2;
    /**
     * Null until sizes are measured or reported; getFileSize then reports 0.
     */
    private Long mFileSize;
    private String mLandscapeCoverUrl;
    private String mTitle;
    private String mSecondaryTitle;
    private String mType;

    /**
     * fileData may be null here; the runnable in onSubscribe fills it in later.
     */
    public VPDtgDataObservable(Context context, String productId, VPDtgFileData fileData) {
        super(context);

        mProductId = productId;
        mFileData = fileData;
        mHandler = DtgManager.getInstance().getHandler(TAG);
    }

    /**
     * Header-row constructor: it leaves product id, file data and handler unset. onSubscribe skips
     * header items, so no download streams feed this instance.
     */
    public VPDtgDataObservable(boolean isHeaderItem, int injectedCategoryId) {
        mInjectedCategoryId = injectedCategoryId;
        if (isHeaderItem) {
            mIsHeaderItem = true;
            notifyPropertyChanged(11);
            notifyPropertyChanged(46);
        }
    }

    @Override
    @Bindable
    public int getCategoryId() {
        // Header rows always report the category injected at construction, whatever their state.
        if (mIsHeaderItem) {
            return mInjectedCategoryId;
        }
        // For example, state 5 with type "episode" gives 3 and state 3 gives 1. States -6 and 5
        // with any other type fall through to 0 silently. Any state outside -6 and 1..5 is logged
        // and reported before 0 is returned.
        if (mState == -6) {
            if (mType != null && mType.equals("movie")) {
                return 2;
            } else if (mType != null && mType.equals("episode")) {
                return 3;
            }
        } else if (mState == 1 || mState == 2 || mState == 3 || mState == 4) {
            return 1;
        } else if (mState == 5) {
            if (mType != null && mType.equals("movie")) {
                return 2;
            } else if (mType != null && mType.equals("episode")) {
                return 3;
            }
        } else {
            Throwable t = new Throwable("Weird state in getCategoryId() " + VPDtgData.getDescriptiveState(mState) + ", for: " + mTitle + ", " + mProductId);
            CrashReporter.logException(t);
            Logger.error(t);
        }
        return 0;
    }

    @Bindable
    @Override
    public String getSecondaryTitle() {
        return mSecondaryTitle;
    }

    @Override
    public int getSeasonNumber() {
        return mSeasonNumber;
    }

    @Override
    public int getEpisodeNumber() {
        return mEpisodeNumber;
    }

    @Bindable
    @Override
    public int getState() {
        return mState;
    }

    @Bindable
    @Override
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    @Override
    public String getType() {
        return mType;
    }

    @Bindable()
    @Override
    public int getDownloadProgressPercent() {
        return mDownloadProgressPercent;
    }

    @Override
    public String getProductId() {
        return mProductId;
    }

    @Override
    public int getLicenseState() {
        return mLicenseState;
    }

    @Override
    public boolean isHeaderItem() {
        return mIsHeaderItem;
    }

    @Override
    public boolean isRemoving() {
        return mRemoving;
    }

    @Override
    public boolean isKids() {
        return mIsKids;
    }

    @Override
    public Long getFileSize() {
        // A null size reads as 0 so callers never unbox null.
        return mFileSize == null ? 0L : mFileSize;
    }

    public String getCreatedTimestamp() {
        return mCreatedTimestamp;
    }

    @Override
    public String getProductPageDetails() {
        // Every string is looked up through the application resources on each call, so this needs
        // no context of its own.
        Resources res = BratebexApplication.getInstance().getResources();
        String detailedExtended = res.getString(R.string.dtg_extend_detailed);
        String saved = res.getString(R.string.dtg_download_button);
        String downloaded = res.getString(R.string.dtg_product_downloaded);
        String downloading = res.getString(R.string.dtg_downloading);
        String paused = res.getString(R.string.dtg_state_paused);
        String queued = res.getString(R.string.dtg_state_queued);
        String queuePosition = res.getString(R.string.dtg_queue_position);
        String wifiOnlyMessage = res.getString(R.string.dtg_wifi_only_notification_message);
        String state_starting = res.getString(R.string.dtg_preparing_download);
        String state_updating_license = res.getString(R.string.dtg_updating_license);
        String not_enough_storage_space = res.getString(R.string.dtg_error_not_enough_disc_space);
        String state_error = res.getString(R.string.general_error_message_title);

        String result = "";
        // Any error code other than NONE beats connection and state. Disk-full and
        // not-enough-space show the storage text; every other code shows the generic error title.
        boolean hasSpecialError = mError != null && mError.getExceptionCode() != VPDtgException.ErrorCode.NONE;
        if (hasSpecialError) {
            if (mError.getExceptionCode() == VPDtgException.ErrorCode.DISK_FULL
                    || mError.getExceptionCode() == VPDtgException.ErrorCode.NOT_ENOUGH_SPACE) {
                return not_enough_storage_space;
            }
            return state_error;
        }

        // The no-connection flag from createDownloadSuspendedSubscription comes next and replaces
        // all state text.
        if (mDownloadSuspendedNoConnection) {
            result = wifiOnlyMessage;
        } else {
            // The license checks come before the switch. For example, state 5 with license -1
            // gives the extended text, not the downloaded text. License 2, which
            // setLicenseStateFromDownloadData sets for downloader state 10, shows the updating
            // text in any state except -1.
            if (mState == 5 && (mLicenseState == -1 || mLicenseState == 0)) {
                return detailedExtended;
            } else if (mState != -1 && mLicenseState == 2) {
                return state_updating_license;
            } else if (mState != -5 && mState != -4) {
                // States -5 and -4 take the else branch and show the error title. For example,
                // state 2 with queue position 3 reads "<queued> • <queue label> 3". Unlisted
                // states return the empty string.
                switch (mState) {
                    case -1:
                        result = saved;
                        break;
                    case 1:
                        result = state_starting;
                        break;
                    case 2:
                        result = queued;
                        if (mQueuePosition > 0) {
                            result += " \u2022 " + queuePosition + " " + mQueuePosition;
                        }
                        break;
                    case 3:
                        result = downloading + " " + mDownloadProgressPercent + "%";
                        break;
                    case 4:
                        result = paused;
                        break;
                    case 5:
                        result = downloaded;
                        break;
                    default:
                        break;
                }
            } else {
                result = state_error;
            }
        }
        return result;
    }

    @Override
    public String getNotificationDetails() {
        Resources res = BratebexApplication.getInstance().getResources();
        String saved = res.getString(R.string.dtg_state_downloading);
        String paused = res.getString(R.string.dtg_state_paused);
        String wifiOnlyMessage = res.getString(R.string.dtg_wifi_only_notification_message);
        String state_starting = res.getString(R.string.dtg_preparing_download);
        String state_downloaded = res.getString(R.string.dtg_notification_download_complete);
        String not_enough_storage_space = res.getString(R.string.dtg_error_not_enough_disc_space);
        String download_failed = res.getString(R.string.dtg_notification_download_failed_text);

        String result = "";
        // Same priority as the page details, but codes other than the storage ones show the
        // download-failed notification text.
        boolean hasSpecialError = mError != null && mError.getExceptionCode() != VPDtgException.ErrorCode.NONE;
        if (hasSpecialError) {
            if (mError.getExceptionCode() == VPDtgException.ErrorCode.DISK_FULL
                    || mError.getExceptionCode() == VPDtgException.ErrorCode.NOT_ENOUGH_SPACE) {
                return not_enough_storage_space;
            }
            return download_failed;
        }

        if (mDownloadSuspendedNoConnection) {
            result = wifiOnlyMessage;
        } else {
            switch (mState) {
                case 3:
                    result = saved;
                    break;
                case 4:
                    result = paused;
                    break;
                case 1:
                    result = state_starting;
                    break;
                case 5:
                    result = state_downloaded;
                    break;
                default:
                    break;
            }
        }
        // The percent is added only while downloading with no suspension and no error. For
        // example, 42 gives "<downloading label>... 42%".
        if (mState == 3 && !mDownloadSuspendedNoConnection && !hasSpecialError) {
            result += "... " + mDownloadProgressPercent + "%";
        }

        return result;
    }

    @Override
    public String getDownloadSectionDetails() {
        Resources res = BratebexApplication.getInstance().getResources();
        String downloading = res.getString(R.string.dtg_state_downloading);
        String paused = res.getString(R.string.dtg_state_paused);
        String queued = res.getString(R.string.dtg_state_queued);
        String queuePosition = res.getString(R.string.dtg_queue_position);
        String wifiOnlyMessage = res.getString(R.string.dtg_wifi_only_notification_message);
        String state_starting = res.getString(R.string.dtg_preparing_download);
        String state_updating_license = res.getString(R.string.dtg_updating_license);
        String of = res.getString(R.string.of_text);
        String not_enough_storage_space = res.getString(R.string.dtg_error_not_enough_disc_space);
        String state_error = res.getString(R.string.general_error_message_title);
        String downloadedSize = "";
        // Both readable sizes are needed. setSizesBasedOnFileData clears the file-size part once
        // the item is complete, so finished items drop this suffix.
        if (!TextUtils.isEmpty(mReadableFileSize) && !TextUtils.isEmpty(mReadableMaxSize)) {
            downloadedSize = mReadableFileSize + " " + of + " " + mReadableMaxSize;
        }

        String result = "";
        boolean hasSpecialError = (mError != null && mError.getExceptionCode() != VPDtgException.ErrorCode.NONE);
        if (hasSpecialError) {
            if (mError.getExceptionCode() == VPDtgException.ErrorCode.DISK_FULL
                    || mError.getExceptionCode() == VPDtgException.ErrorCode.NOT_ENOUGH_SPACE) {
                return not_enough_storage_space;
            }
            return state_error;
        }

        String downloadedSizeSuffix = downloadedSize.isEmpty() ? "" : " \u2022 " + downloadedSize;

        if (mDownloadSuspendedNoConnection) {
            result = wifiOnlyMessage + downloadedSizeSuffix;
        } else {
            // Expired or renewable items show only the total size followed by a trailing
            // separator.
            if (mState == 5 && (mLicenseState == -1 || mLicenseState == 0)) {
                return mReadableMaxSize + " \u2022 ";
            }

            if (mState != -1 && mLicenseState == 2) {
                return state_updating_license;
            }

            // Checked only after the error, connection and license branches, so any of those hides
            // the missing-card text.
            if (mState == -6) {
                return "SD card storage not inserted";
            }

            switch (mState) {
                case -5:
                case -4:
                    result = state_error;
                    break;
                case 1:
                    result = state_starting;
                    break;
                case 2:
                    result = queued;
                    if (mQueuePosition > 0) {
                        result += " \u2022 " + queuePosition + " " + mQueuePosition;
                    }
                    break;
                case 3:
                    result = downloading + " \u2022 " + mDownloadProgressPercent + "%" + downloadedSizeSuffix;
                    break;
                case 4:
                    result = paused + downloadedSizeSuffix;
                    break;
                // Completed items show the total size, plus the inherited remaining-time text when
                // that is not empty.
                case 5:
                    result = mReadableMaxSize;
                    String remainingTime = getRemainingTimeText();
                    if (!remainingTime.isEmpty()) {
                        result += " \u2022 " + remainingTime;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    @Override
    public String getDownloadSectionStatus() {
        Resources res = BratebexApplication.getInstance().getResources();
        String downloading = res.getString(R.string.dtg_state_downloading);
        String paused = res.getString(R.string.dtg_state_paused);
        String queued = res.getString(R.string.dtg_state_queued);
        String queuePosition = res.getString(R.string.dtg_queue_position);
        String wifiOnlyMessage = res.getString(R.string.dtg_wifi_only_notification_message);
        String state_starting = res.getString(R.string.dtg_preparing_download);
        String state_updating_license = res.getString(R.string.dtg_extend_short);
        String state_renewing_license = res.getString(R.string.dtg_updating_license);
        String not_enough_storage_space = res.getString(R.string.dtg_error_not_enough_disc_space);
        String state_error = res.getString(R.string.general_error_message_title);

        String result = "";
        boolean hasSpecialError = mError != null && mError.getExceptionCode() != VPDtgException.ErrorCode.NONE;
        if (hasSpecialError) {
            if (mError.getExceptionCode() == VPDtgException.ErrorCode.DISK_FULL
                    || mError.getExceptionCode() == VPDtgException.ErrorCode.NOT_ENOUGH_SPACE) {
                return not_enough_storage_space;
            }
            return state_error;
        }

        if (mDownloadSuspendedNoConnection) {
            result = wifiOnlyMessage;
        } else {
            // Expired items get the short extend label here; license 2 gets the updating text.
            if (mState == 5 && (mLicenseState == -1 || mLicenseState == 0)) {
                return state_updating_license;
            }

            if (mState != -1 && mLicenseState == 2) {
                return state_renewing_license;
            }

            if (mState == -6) {
                return "SD card storage not inserted";
            }

            switch (mState) {
                case -5:
                case -4:
                    result = state_error;
                    break;
                case 1:
                    result = state_starting;
                    break;
                case 3:
                    result = downloading + "... " + mDownloadProgressPercent + "%";
                    break;
                case 4:
                    result = paused;
                    break;
                case 2:
                    result = queued;
                    if (mQueuePosition > 0) {
                        result += " \u2022 " + queuePosition + " " + mQueuePosition;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    @Override
    public String getDownloadSectionDtgSize() {
        // mMaxProgress is the persisted max time, formatted with ByteFormatter.formatDuration in
        // front of the size. When it is 0 or less, only the size is returned.
        if (mMaxProgress > 0) {
            long maxProgress = mMaxProgress;
            String readableMaxProgress = ByteFormatter.formatDuration(maxProgress);
            return readableMaxProgress + " \u2022 " + mReadableMaxSize;
        }
        return mReadableMaxSize;
    }

    @Override
    public boolean getCanResume() {
        // Resume needs a stopped state (4, -4 or -5), no removal in progress, and license 1, 0 or
        // the initial -2.
        return !mRemoving && (mState == 4 || mState == -4 || mState == -5)
                && (mLicenseState == 1 || mLicenseState == 0 || mLicenseState == -2);
    }

    @Override
    public boolean getCanPause() {
        return !mRemoving && (mState == 2 || mState == 3);
    }

    @Override
    public boolean getIsSaved() {
        // Saved means state 5 with license 1. getIsExpired and getCanRenew below test the same
        // condition, license -1 or 0 in state 5.
        return mState == 5
                && mLicenseState == 1
                && !mRemoving;
    }

    @Override
    public boolean getIsExpired() {
        return mState == 5
                && (mLicenseState == -1
                || mLicenseState == 0);
    }

    @Override
    public boolean getCanRenew() {
        return mState == 5
                && (mLicenseState == -1
                || mLicenseState == 0);
    }

    @Override
    public boolean isDownloading() {
        // Active states 2 and 3 count whatever the license. Stopped states 4, -4 and -5 count only
        // with license 1 or 0, so here the initial -2 does not count, unlike in getCanResume.
        return !mRemoving && ((mState == 2 || mState == 3)
                || ((mState == 4 || mState == -4 || mState == -5)
                && (mLicenseState == 1 || mLicenseState == 0)));
    }

    @Override
    public PageFactory<ContentPage> getContentPageFactory() {
        return new DtgContentPageFactory();
    }

    @Override
    public String getProductUrl() {
        return mProductId;
    }

    @Override
    public VPProduct createProduct() {
        // Replaces the inherited mProduct on every call. mFileData must be set, since its image
        // model is read. The product id also serves as the dtg id, and the manifest URL comes from
        // the last persisted record.
        mProduct = new VPProduct();
        mProduct.setProductId(getProductId());
        mProduct.setType(getType());
        mProduct.setTitle(getTitle());
        mProduct.setSeasonNumber(getSeasonNumber());
        mProduct.setEpisodeNumber(getEpisodeNumber());
        mProduct.setDownloaded(true);
        mProduct.setLocalManifestUrl(mManifestUrl);
        mProduct.setImageModel(mFileData.getImageModel());
        mProduct.setDtgProductId(getProductId());
        return mProduct;
    }

    @Override
    public Intent getPlaybackIntent() {
        // Builds a new product each time, so the intent carries the manifest URL and titles as
        // they are at call time.
        return VPPlayerActivity.createIntent(getContext(), createProduct());
    }

    @Override
    public boolean hasSufficientSpaceToContinueDownload() {
        // Reads one VPDtgDownloadData through the chain on mDownloadDataObservable. If that yields
        // null, the method reports enough space.
        VPDtgDownloadData dataObj = mDownloadDataObservable.v0(1)
                .z0(1, TimeUnit.SECONDS)
                .h(SchedulerProvider.applyIoSchedulers())
                .E0()
                .e(null);
        // Estimated remaining bytes = (total ms - downloaded ms) * bitrate / 8000. For example,
        // 600000 ms left at bitrate 4000000 gives 300000000, which is compared with the free space
        // from VPFileSystemObserver.
        if (dataObj != null &&
                // check if device has enough estimation space to complete the download
                (dataObj.getTotalMediaLenghtMS() - dataObj.getDownloadedMS()) * dataObj.getBitrate() / 8000L
                        > VPFileSystemObserver.getFreeMemory(true)) {
            // An existing real error is kept rather than overwritten, yet the method still returns
            // false.
            if (mError == null || mError.getExceptionCode() == VPDtgException.ErrorCode.NONE) {
                setDtgError(new DtgError(mProductId, VPDtgInternalException.notEnoughSpace()));
            }
            return false;
        }
        return true;
    }

    @Bindable
    @Override
    public boolean getIsDownloadProgressIndeterminate() {
        return mIsDownloadProgressIndeterminate;
    }

    @Bindable
    @Override
    public String getLandscapeCoverUrl() {
        return mLandscapeCoverUrl;
    }

    @Bindable
    @Override
    public long getWatchedProgress() {
        return mWatchedProgress;
    }

    @Bindable
    @Override
    public int getWatchedProgressPercent() {
        return mWatchedProgressPercent;
    }

    @Bindable
    @Override
    public DtgError getDtgError() {
        return mError;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VPDtgDataObservable that = (VPDtgDataObservable) o;

        if (mState != that.mState) {
            return false;
        }
        if (mDownloadProgressPercent != that.mDownloadProgressPercent) {
            return false;
        }
        if (mWatchedProgress != that.mWatchedProgress) {
            return false;
        }
        if (mWatchedProgressPercent != that.mWatchedProgressPercent) {
            return false;
        }
        if (mMaxProgress != that.mMaxProgress) {
            return false;
        }
        if (mIsHeaderItem != that.mIsHeaderItem) {
            return false;
        }
        if (mDownloadSuspendedNoConnection != that.mDownloadSuspendedNoConnection) {
            return false;
        }
        if (mIsDownloadProgressIndeterminate != that.mIsDownloadProgressIndeterminate) {
            return false;
        }
        if (mInjectedCategoryId != that.mInjectedCategoryId) {
            return false;
        }
        if (mQueuePosition != that.mQueuePosition) {
            return false;
        }
        if (mSeasonNumber != that.mSeasonNumber) {
            return false;
        }
        if (mEpisodeNumber != that.mEpisodeNumber) {
            return false;
        }
        if (mLicenseState != that.mLicenseState) {
            return false;
        }
        if (mProductId != null ? !mProductId.equals(that.mProductId) : that.mProductId != null) {
            return false;
        }
        if (mFileData != null ? !mFileData.equals(that.mFileData) : that.mFileData != null) {
            return false;
        }
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) {
            return false;
        }
        if (mSecondaryTitle != null ? !mSecondaryTitle.equals(that.mSecondaryTitle) : that.mSecondaryTitle != null) {
            return false;
        }
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) {
            return false;
        }
        if (mLandscapeCoverUrl != null ? !mLandscapeCoverUrl.equals(that.mLandscapeCoverUrl) : that.mLandscapeCoverUrl != null) {
            return false;
        }
        if (mError != null ? !mError.equals(that.mError) : that.mError != null) {
            return false;
        }
        if (mCreatedTimestamp != null ? !mCreatedTimestamp.equals(that.mCreatedTimestamp) : that.mCreatedTimestamp != null) {
            return false;
        }
        if (mReadableMaxSize != null ? !mReadableMaxSize.equals(that.mReadableMaxSize) : that.mReadableMaxSize != null) {
            return false;
        }
        if (mReadableFileSize != null ? !mReadableFileSize.equals(that.mReadableFileSize) : that.mReadableFileSize != null) {
            return false;
        }
        if (mManifestUrl != null ? !mManifestUrl.equals(that.mManifestUrl) : that.mManifestUrl != null) {
            return false;
        }
        return mFileSize != null ? mFileSize.equals(that.mFileSize) : that.mFileSize == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same fields as equals. Each long is folded
        // by XOR-ing its upper and lower 32 bits.
        int result = mProductId != null ? mProductId.hashCode() : 0;
        result = 31 * result + (mFileData != null ? mFileData.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mSecondaryTitle != null ? mSecondaryTitle.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mLandscapeCoverUrl != null ? mLandscapeCoverUrl.hashCode() : 0);
        result = 31 * result + (mError != null ? mError.hashCode() : 0);
        result = 31 * result + mState;
        result = 31 * result + mDownloadProgressPercent;
        result = 31 * result + (int) (mWatchedProgress ^ (mWatchedProgress >>> 32));
        result = 31 * result + mWatchedProgressPercent;
        result = 31 * result + (int) (mMaxProgress ^ (mMaxProgress >>> 32));
        result = 31 * result + (mIsHeaderItem ? 1 : 0);
        result = 31 * result + (mDownloadSuspendedNoConnection ? 1 : 0);
        result = 31 * result + (mIsDownloadProgressIndeterminate ? 1 : 0);
        result = 31 * result + mInjectedCategoryId;
        result = 31 * result + (mCreatedTimestamp != null ? mCreatedTimestamp.hashCode() : 0);
        result = 31 * result + (mReadableMaxSize != null ? mReadableMaxSize.hashCode() : 0);
        result = 31 * result + (mReadableFileSize != null ? mReadableFileSize.hashCode() : 0);
        result = 31 * result + mQueuePosition;
        result = 31 * result + (mManifestUrl != null ? mManifestUrl.hashCode() : 0);
        result = 31 * result + mSeasonNumber;
        result = 31 * result + mEpisodeNumber;
        result = 31 * result + (mFileSize != null ? mFileSize.hashCode() : 0);
        result = 31 * result + mLicenseState;
        return result;
    }

    public void initData(@Nullable VPDtgData data, @Nullable VPDtgDownloadData downloadData) {
        // A missing record marks the item as state -1; the subscriptions then wait until setState
        // leaves -1.
        if (data == null) {
            setState(-1);
        } else {
            // Assigned before the runnable from onSubscribe reads it; prepareForUpdates only
            // fetches it when still null.
            mPersistenceDataObservable = DtgManager.getInstance().getPersistenceDataObservable(mProductId);
            VPDtgPersistenceData persistenceData = data.getPersistenceData();
            setPlaybackIntentParameters(persistenceData);
            setTitle(persistenceData.getTitle());
            setSeasonNumber(persistenceData.getSeasonNumber());
            setEpisodeNumber(persistenceData.getEpisodeNumber());
            setType(persistenceData.getType());
            setSecondaryTitle(persistenceData.getSecondaryTitle());
            setWatchedProgress(persistenceData.getWatchedTime());
            setMaxProgress(persistenceData.getMaxTime());
            setCreatedTimestamp(persistenceData.getCreatedTimestamp());
            setState(persistenceData.getState());
            setIsKids(persistenceData.isKids());
            // Remaining license time runs from now to the rights end. For example, an end two
            // hours ahead gives a Duration of 7200000 ms.
            if (downloadData != null && downloadData.getContentInfo() != null
                    && downloadData.getContentInfo().getRightsEndTime() != null) {
                setRemainingLicenseTime(new Duration(DateTime.now().getMillis(),
                        downloadData.getContentInfo().getRightsEndTime().getTime()));
            }
            // setState resets progress only when the state changes. This call covers a record
            // whose state equals the current one.
            initialiseDownloadProgressBasedOnState(persistenceData.getState());
        }
    }

    @Override
    public void setState(int state) {
        Logger.debug(TAG, "setState: " + VPDtgData.getDescriptiveState(state));
        // change state to storage not inserted if it was not inserted any more
        if (PersistenceSettings.getInstance(getContext()).isSdCardStorageEnabled() && mFileData != null
                && !mFileData.getRootFilePath().exists()) {
            // The SD override is applied before the change check, so a missing root turns any
            // incoming state into -6.
            state = -6;
        }
        if (mState != state) {
            // Leaving -1 posts the runnable that onSubscribe held back. This relies on onSubscribe
            // having already built it.
            if (mState == -1) {
                startSubscriptionCreation();
            }

            // Stored before the helpers run so they see the new state; the cover lookup runs later
            // on mHandler.
            mState = state;
            initialiseDownloadProgressBasedOnState(state);
            reinitCoverUrl();
            if (mState == 5) {
                // A finished download gets its size measured from disk instead of from the
                // download stream.
                setSizesBasedOnFileData();
            }

            notifyPropertyChanged(129);
            notifyPropertyChanged(11);
            notifyPropertyChanged(46);
            notifyPropertyChanged(101);
            notifyPropertyChanged(90);
            notifyPropertyChanged(72);
            notifyPropertyChanged(29);
            notifyPropertyChanged(7);
            notifyPropertyChanged(8);
            notifyPropertyChanged(9);
            notifyPropertyChanged(26);
            notifyPropertyChanged(28);
        }
    }

    @Override
    public void setTitle(String title) {
        if (!TextUtils.equals(mTitle, title)) {
            mTitle = title;
            notifyPropertyChanged(136);
        }
    }

    @Override
    public void setIsKids(boolean isKids) {
        mIsKids = isKids;
    }

    @Override
    public void setDownloadProgressPercent(int progress) {
        // Values of 0 or below are ignored. For example, a report of 0% does not clear an earlier
        // 40%; only resetDownloadProgressPercent goes back to 0.
        if (mDownloadProgressPercent != progress && progress > 0) {
            mDownloadProgressPercent = progress;
            notifyPropertyChanged(25);
            notifyPropertyChanged(26);
            notifyPropertyChanged(28);
            notifyPropertyChanged(101);
            notifyPropertyChanged(90);
        }
    }

    private void setDownloadProgressIndeterminate(boolean isDownloadProgressIndeterminate) {
        if (mIsDownloadProgressIndeterminate != isDownloadProgressIndeterminate) {
            mIsDownloadProgressIndeterminate = isDownloadProgressIndeterminate;
            notifyPropertyChanged(62);
        }
    }

    public void setLicenseState(int licenseState) {
        Logger.debug(TAG, "setLicenseState: " + VPAbstractDtgDataObservable.getDescriptiveLicenseState(licenseState));
        // Only a real change triggers the many notifications, because the periodic license
        // subscription calls this again and again with the same value.
        if (mLicenseState != licenseState) {
            mLicenseState = licenseState;

            notifyPropertyChanged(80);
            notifyPropertyChanged(11);
            notifyPropertyChanged(46);
            notifyPropertyChanged(26);
            notifyPropertyChanged(28);
            notifyPropertyChanged(101);
            notifyPropertyChanged(90);
            notifyPropertyChanged(63);
            notifyPropertyChanged(72);
            notifyPropertyChanged(29);
            notifyPropertyChanged(7);
            notifyPropertyChanged(8);
            notifyPropertyChanged(9);
        }
    }

    public void setRemoving(boolean removing) {
        // Notifies even when the flag is unchanged.
        mRemoving = removing;

        notifyPropertyChanged(101);
        notifyPropertyChanged(113);
        notifyPropertyChanged(72);
        notifyPropertyChanged(29);
    }

    @Override
    public <T extends VPAbstractDtgDataObservable> boolean isTheSameAs(T other) {
        if (other instanceof VPDtgDataObservable) {
            // Regular items match by product id alone. Empty and header items have no reliable id,
            // so they fall back to full equals.
            return !(isEmptyItem() || isHeaderItem()) ? getProductId().equals(((VPDtgDataObservable) other).getProductId()) : equals(other);
        }
        return false;
    }

    @Override
    public void onSubscribe() {
        // Header rows get no runnable and no subscriptions.
        if (!mIsHeaderItem) {
            // Runs on DtgManager's "SubscriptionThread" handler. It reads
            // mPersistenceDataObservable, which initData or prepareForUpdates must have assigned
            // first.
            mSubscriptionCreationRunnable = () -> {
                DtgManager manager = DtgManager.getInstance();

                mDownloadDataObservable = manager.getDownloadDataObservable(mProductId);

                mQueuePositionObservable = manager.getQueuePositionObservable(mProductId);

                mErrorObservable = manager.getErrorObservable(mProductId);

                createDownloadProgressFileSizeSubscription();

                createDownloadSuspendedSubscription();

                createLicenseTimeSubscription();

                createDownloadProgressIndeterminateSubscription();

                // When file data was missing at construction, it is fetched once the persisted
                // state is not -1, then the cover is looked up again.
                if (mFileData == null) {
                    registerSubscription(mPersistenceDataObservable
                            .Q(data -> data.getState() != -1)
                            .u() // fired only when the state changed
                            .D(b1 -> b1)
                            .v0(1)
                            .p0(new ActionSubscriber<>(b1 -> {
                                mFileData = manager.getFileData(getProductId());
                                reinitCoverUrl();
                            })));
                }

                // Only with SD-card storage enabled. When the root path disappears, file data is
                // fetched again and the persisted state is replayed, so setState applies -6.
                if (PersistenceSettings.getInstance(getContext()).isSdCardStorageEnabled()) {
                    registerSubscription(mPersistenceDataObservable.D(data -> mFileData != null && !mFileData.getRootFilePath().exists())
                            .r0(data -> {
                                mFileData = manager.getFileData(getProductId());
                                setState(data.getState());
                            }));
                }

                registerSubscription(mQueuePositionObservable.p0(new ActionSubscriber<>(r -> {
                    // Null indexes are skipped; index 0 becomes position 1.
                    if (r != null) {
                        setQueuePosition(r + 1);
                    }
                })));

                // The predicate returns FALSE for the listed internal codes, so only the other
                // codes, such as DISK_FULL and NOT_ENOUGH_SPACE, reach setDtgError.
                registerSubscription(mErrorObservable
                        .D(e -> {
                            switch (e.getExceptionCode()) {
                                case STATE_SWITCH_FAIL:
                                case INTERNAL_ERROR:
                                case IO_FAIL:
                                case UNKNOWN:
                                case INVALID_INITIALIZATION:
                                    return Boolean.FALSE;
                                default:
                                    return Boolean.TRUE;
                            }
                        })
                        .p0(new ActionSubscriber<>(e -> setDtgError(e))));
            };

            // prepareForUpdates runs first so mPersistenceDataObservable exists before the
            // runnable uses it. With state -1 nothing starts now, and setState starts it later.
            if (mState != -1) {
                prepareForUpdates();

                startSubscriptionCreation();
            }
        }
    }

    private void startSubscriptionCreation() {
        // Posts rather than runs inline, so subscription setup happens on the handler's thread.
        DtgManager.getInstance().getHandler("SubscriptionThread").post(mSubscriptionCreationRunnable);
    }

    private void createPersistentFieldSubscription() {
        // Every persisted record rewrites all mirrored fields. This is the only place the watched
        // percentage is set.
        mPersistenceSubscription = getPersistenceDataObservable().p0(new ActionSubscriber<>(persistenceData -> {
            setState(persistenceData.getState());
            setType(persistenceData.getType());
            setTitle(persistenceData.getTitle());
            setSecondaryTitle(persistenceData.getSecondaryTitle());
            setSeasonNumber(persistenceData.getSeasonNumber());
            setEpisodeNumber(persistenceData.getEpisodeNumber());

            setWatchedProgress(persistenceData.getWatchedTime());
            setWatchedProgressPercent(persistenceData.getWatchedPercentage());
            setMaxProgress(persistenceData.getMaxTime());
            setCreatedTimestamp(persistenceData.getCreatedTimestamp());

            setPlaybackIntentParameters(persistenceData);
            setIsKids(persistenceData.isKids());
        }));
    }

    private void initialiseDownloadProgressBasedOnState(int state) {
        // Only -1 and 5 force the progress; other states keep the last streamed percent.
        switch (state) {
            case -1:
                resetDownloadProgressPercent();
                break;
            case 5:
                setDownloadProgressPercent(100);
                break;
            default:
        }
    }

    private void resetDownloadProgressPercent() {
        // Writes the field directly because setDownloadProgressPercent refuses 0.
        if (mDownloadProgressPercent != 0) {
            mDownloadProgressPercent = 0;
            notifyPropertyChanged(25);
            notifyPropertyChanged(26);
            notifyPropertyChanged(28);
            notifyPropertyChanged(101);
            notifyPropertyChanged(90);
        }
    }

    private void setPlaybackIntentParameters(VPDtgPersistenceData persistenceData) {
        // Read later by createProduct for playback.
        mManifestUrl = persistenceData.getLocalManifestUrl();
    }

    private void setCreatedTimestamp(String createdTimestamp) {
        mCreatedTimestamp = createdTimestamp;
    }

    private void setSeasonNumber(int seasonNumber) {
        mSeasonNumber = seasonNumber;
    }

    private void setEpisodeNumber(int episodeNumber) {
        mEpisodeNumber = episodeNumber;
    }

    @Override
    public void setSecondaryTitle(String secondaryTitle) {
        if (!TextUtils.equals(mSecondaryTitle, secondaryTitle)) {
            mSecondaryTitle = secondaryTitle;
            notifyPropertyChanged(120);
        }
    }

    @Override
    public void setType(String type) {
        if (!TextUtils.equals(mType, type)) {
            mType = type;
            reinitCoverUrl();
            notifyPropertyChanged(142);
        }
    }

    private void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    private void setSizesBasedOnFileData() {
        try {
            // Null file data counts as size 0. Any exception is only logged, leaving the earlier
            // sizes in place.
            long itemCacheSize = mFileData == null ? 0 : getDirectorySize(mFileData.getRootFilePath());
            setFileSize(itemCacheSize);
            // A size of 0 leaves the readable strings as they were.
            if (itemCacheSize > 0) {
                setReadableMaxSize(FileSizeFormatter.formatFileSize(itemCacheSize));
                // Clearing the file-size text removes the "x of y" suffix for completed items.
                setReadableFileSize("");
            }
        } catch (Exception e) {
            Logger.warning(TAG, "Failed setting readable file-size for " + getProductId() + "!");
        }
    }

    private void setMaxProgress(long maxProgress) {
        if (mMaxProgress != maxProgress) {
            mMaxProgress = maxProgress;
            notifyPropertyChanged(157);
        }
    }

    private void setWatchedProgressPercent(int progressPercent) {
        if (mWatchedProgressPercent != progressPercent) {
            mWatchedProgressPercent = progressPercent;
            notifyPropertyChanged(157);
        }
    }

    @Override
    public void setWatchedProgress(long progress) {
        if (mWatchedProgress != progress) {
            mWatchedProgress = progress;
            notifyPropertyChanged(156);
        }
    }

    @Override
    public void setLandscapeCoverUrl(String landscapeCoverUrl) {
        mLandscapeCoverUrl = landscapeCoverUrl;
        notifyPropertyChanged(78);
    }

    private void setDtgError(DtgError error) {
        // Compared by reference, so an equal but new DtgError still notifies.
        if (mError != error) {
            mError = error;
            notifyPropertyChanged(26);
            notifyPropertyChanged(28);
            notifyPropertyChanged(101);
        }
    }

    private void setReadableFileSize(String readableFileSize) {
        if (!TextUtils.equals(mReadableFileSize, readableFileSize)) {
            mReadableFileSize = readableFileSize;
            notifyPropertyChanged(27);
            notifyPropertyChanged(26);
        }
    }

    private void setReadableMaxSize(String maxSizeReadable) {
        if (!TextUtils.equals(mReadableMaxSize, maxSizeReadable)) {
            mReadableMaxSize = maxSizeReadable;
            notifyPropertyChanged(27);
            notifyPropertyChanged(26);
        }
    }

    private void setQueuePosition(int queue) {
        if (mQueuePosition != queue) {
            mQueuePosition = queue;
            notifyPropertyChanged(26);
            notifyPropertyChanged(28);
            notifyPropertyChanged(101);
        }
    }

    private long getDirectorySize(File directory) {
        Process p = null;
        try {
            // Runs du -sck and reads the first output line, whose first field is the size in
            // kilobytes. For example, 2048 becomes 2097152 bytes and is returned.
            p = Runtime.getRuntime().exec("/system/bin/du -sck " + directory.getCanonicalPath(), new String[]{},
                    Environment.getRootDirectory());
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String s = stdInput.readLine();
            String[] result = s.split("\\s+");
            long size = Long.parseLong(result[0]);
            size *= 1024; // because the above call gives result in Kb

            // Only results above 1 MiB are used. For example, 512 KB, which is 524288 bytes, falls
            // through to FileUtils.sizeOfDirectory on the file data's root, as does an
            // IOException.
            if (size > Math.pow(1024, 2)) {
                return size;
            }
        } catch (IOException e) {
            CrashReporter.logException(new Throwable("Could not find size of directory " + directory.getAbsolutePath()));
        } finally {
            // The process is destroyed on every path, success or failure.
            if (p != null) {
                p.destroy();
            }
        }
        return FileUtils.sizeOfDirectory(mFileData.getRootFilePath());
    }

    @Override
    public Observable<VPDtgPersistenceData> getPersistenceDataObservable() {
        // Returns Observable.C() instead of null when no persistence observable has been assigned
        // yet.
        return mPersistenceDataObservable == null ? Observable.C() : mPersistenceDataObservable;
    }

    @Override
    public Observable<VPDtgDownloadData> getDownloadDataObservable() {
        // The source is fetched once and cached, but each call returns a new chain built with
        // S(Schedulers.io()).
        if (mDownloadDataObservable == null) {
            mDownloadDataObservable = DtgManager.getInstance().getDownloadDataObservable(mProductId);
        }
        return mDownloadDataObservable.S(Schedulers.io());
    }

    private void createLicenseTimeSubscription() {
        // The predicate drops downloader states -2, 0 and 1. The remaining items are keyed by
        // their rights end time before the per-item inner stream starts.
        registerSubscription(mDownloadDataObservable
                .h(SchedulerProvider.applyDefaultSchedulers())
                .D(data -> data.getDownloaderState() != -2
                        && data.getDownloaderState() != 0
                        && data.getDownloaderState() != 1)
                .v(data -> data.getContentInfo() == null ? null : data.getContentInfo().getRightsEndTime())
                .h(SchedulerProvider.applyBackgroundSchedulers())
                .t0(data -> Observable.K(1, TimeUnit.MINUTES)
                        .Q(tick -> DateTime.now())
                        .m0(DateTime.now())
                        .Q(time -> {
                            // Yields null for state -2 or missing rights data. Otherwise it gives
                            // the time left until the rights end; for example, an end 90 minutes
                            // after the emitted time gives 5400000 ms.
                            if (data.getDownloaderState() == -2
                                    || data.getContentInfo() == null
                                    || data.getContentInfo().getRightsEndTime() == null) {
                                return null;
                            }
                            return new Duration(time.getMillis(), data.getContentInfo().getRightsEndTime().getTime());
                        }))
                .h(SchedulerProvider.applyDefaultSchedulers())
                .p0(new ActionSubscriber<>(this::setRemainingLicenseTime)));

        // A second chain re-derives the license state from each download data and from each
        // emission of the inner Observable.K stream, but only when content info is present.
        registerSubscription(mDownloadDataObservable
                .h(SchedulerProvider.applyDefaultSchedulers())
                .t0(data -> Observable.K(1, TimeUnit.MINUTES)
                        .Q(tick -> data)
                        .m0(data))
                .D(data -> data.getContentInfo() != null)
                .h(SchedulerProvider.applyBackgroundSchedulers())
                .p0(new ActionSubscriber<>(data -> setLicenseStateFromDownloadData(data))));
    }

    private void setLicenseStateFromDownloadData(VPDtgDownloadData data) {
        // Null data and non-VALID, non-EXPIRED statuses give 0, downloader state 10 gives 2,
        // EXPIRED gives -1, and VALID gives 1 only when the rights end is still in the future.
        int licenseState = 0;
        if (data == null) {
            licenseState = 0;
        } else if (data.getDownloaderState() == 10) {
            licenseState = 2;
        } else if (data.getContentInfo() != null) {
            VPContentInfo contentInfo = data.getContentInfo();
            switch (contentInfo.getRightsStatus()) {
                case EXPIRED:
                    licenseState = -1;
                    break;
                case VALID:
                    // A VALID status whose end time is missing or already past is treated as
                    // expired (-1).
                    if (contentInfo.getRightsEndTime() == null || !contentInfo.getRightsEndTime().after(new Date())) {
                        licenseState = -1;
                    } else {
                        licenseState = 1;
                        setRemainingLicenseTime(new Duration(DateTime.now().getMillis(), data.getContentInfo().getRightsEndTime().getTime()));
                    }
                    break;
                default:
                    break;
            }
        }
        setLicenseState(licenseState);
    }

    public void prepareForUpdates() {
        // Fetched only when initData has not set it, so both entry points share one stream.
        if (mPersistenceDataObservable == null) {
            mPersistenceDataObservable = DtgManager.getInstance().getPersistenceDataObservable(mProductId);
        }

        createPersistentFieldSubscription();

        // Passed to registerSubscription like every other subscription this class creates.
        registerSubscription(mPersistenceSubscription);
    }

    private void createDownloadProgressIndeterminateSubscription() {
        // Maps each persisted record to whether its state is 1, the state the details show as
        // preparing.
        registerSubscription(mPersistenceDataObservable
                .Q(data -> data.getState() == 1)
                .p0(new ActionSubscriber<>(isStarting -> setDownloadProgressIndeterminate(isStarting))));
    }

    private void createDownloadSuspendedSubscription() {
        // The three-input lambda flags a download as suspended when the queue position is null or
        // 0 or more, the state is 2 or 3, and no connection is available. For example, position 0,
        // state 3 and no connection give true. The outer lambda ORs that with downloader state 7.
        registerSubscription(Observable.g(
                Observable.f(mQueuePositionObservable
                                .m0(0),
                        mPersistenceDataObservable
                                .Q(data -> data.getState() == 3
                                        || data.getState() == 2),
                        DtgManager.getInstance().getConnectionAvailableObservable()
                                .m0(Boolean.TRUE),
                        (queuePosition, isQueuedOrDownloading, isConnectionAvailable) ->
                                (queuePosition == null || queuePosition >= 0) && isQueuedOrDownloading && !isConnectionAvailable)
                        .u(),
                mDownloadDataObservable
                        .Q(data -> data.getDownloaderState() == 7)
                        .u()
                        .m0(Boolean.FALSE),
                (a, b) -> a || b)
                .u()
                .p0(new ActionSubscriber<>(isSuspended -> {
                    // Written directly and always notified; the change check happens in the chain.
                    mDownloadSuspendedNoConnection = isSuspended;
                    notifyPropertyChanged(26);
                    notifyPropertyChanged(28);
                    notifyPropertyChanged(101);
                })));
    }

    private void createDownloadProgressFileSizeSubscription() {
        registerSubscription(mDownloadDataObservable
                .x0(1, TimeUnit.SECONDS)
                .v(VPDtgDownloadData::getDownloadedMS)
                .p0(new ActionSubscriber<>(data -> {
                    // Downloader state 5 or item state 5 pins the progress to 100; otherwise the
                    // streamed percent is applied, with non-positive values ignored by the setter.
                    if (data.getDownloaderState() == 5 || mState == 5) {
                        setDownloadProgressPercent(100);
                    } else {
                        setDownloadProgressPercent(data.getDownloadProgressPercent());
                    }

                    // Streamed sizes apply only before completion and only once bitrate and
                    // downloaded time are positive. Finished items take their size from
                    // setSizesBasedOnFileData.
                    if (mState != 5
                            && data.getDownloaderState() != 5){
                        if (data.getBitrate() != null
                                && data.getDownloadedMS() > 0
                                && data.getBitrate() > 0) {
                            // Stores the downloaded bytes as the file size, and formats the
                            // reported total and downloaded sizes for the "x of y" text.
                            setFileSize(data.getDownloadedFileSize());
                            setReadableMaxSize(FileSizeFormatter.formatFileSize(data.getFileSize()));
                            setReadableFileSize(FileSizeFormatter.formatFileSize(data.getDownloadedFileSize()));
                        }
                    }
                })));
    }

    @Override
    public String toString() {
        // Shows only the id, the header flag and the readable state names, and ends with a
        // newline.
        return "VPDtgDataObservable{" +
                "mProductId='" + mProductId + '\'' +
                ", mIsHeaderItem=" + mIsHeaderItem +
                ", mLicenseState=" + VPAbstractDtgDataObservable.getDescriptiveLicenseState(mLicenseState) +
                ", mState=" + VPDtgData.getDescriptiveState(mState) +
                '}' + '\n';
    }

    private void reinitCoverUrl() {
        // Runs after IMAGE_CHECK_DELAY on mHandler, so it reads mType and mFileData as they are
        // then, not at the time of the call.
        mHandler.postDelayed(() -> {
            if (mType != null && mFileData != null) {
                try {
                    // Looks for coverart_landscape.jpg in the images directory of the file data.
                    File coverArtFile = new File(mFileData.getImagesFilePath().getCanonicalPath(), "coverart_landscape.jpg");
                    // The URL is only set when the file exists; otherwise the previous cover URL
                    // stays.
                    if (coverArtFile.exists()) {
                        setLandscapeCoverUrl(coverArtFile.getCanonicalPath());
                    }
                } catch (IOException e) {
                    CrashReporter.logException(e);
                }
            }
        }, IMAGE_CHECK_DELAY);
    }
}
