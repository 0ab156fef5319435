/*
 * Declares the binding for a group of download status icons (downloaded, downloading, paused and
 * expired) and two progress bars. Two observable StateFlow inputs feed it, one of download state
 * and one of download progress content. Concrete subclasses implement the two setters and decide
 * which icon or bar each value drives.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.download10.DownloadContent;
import app.download2.UiDownloadModel;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ProductDownloadIconsBinding
extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView downloadedIcon;
    @Bindable
    public StateFlow<UiDownloadModel.UiDownloadContent> downloadProgressFlow;
    @NonNull
    public final ProgressBar downloadProgress;
    @Bindable
    public StateFlow<DownloadContent.DownloadState> downloadStateFlow;
    @NonNull
    public final AppCompatImageView downloadingIcon;
    @NonNull
    public final AppCompatImageView expiredIcon;
    @NonNull
    public final AppCompatImageView pausedIcon;
    @NonNull
    public final ProgressBar savedProgress;

    public ProductDownloadIconsBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView downloadedIcon, ProgressBar downloadProgress, AppCompatImageView downloadingIcon, AppCompatImageView expiredIcon, AppCompatImageView pausedIcon, ProgressBar savedProgress) {
        // The 3 tells the superclass to keep three local field slots for observed registrations.
        super((Object) dataBindingComponent, view, 3);
        this.downloadedIcon = downloadedIcon;
        this.downloadProgress = downloadProgress;
        this.downloadingIcon = downloadingIcon;
        this.expiredIcon = expiredIcon;
        this.pausedIcon = pausedIcon;
        this.savedProgress = savedProgress;
    }

    public abstract void setDownloadState(@Nullable StateFlow<DownloadContent.DownloadState> downloadState);

    /**
     * Accepts null, as the annotation states.
     */
    public abstract void setDownloadProgressFlow(@Nullable StateFlow<UiDownloadModel.UiDownloadContent> downloadProgress);
}
