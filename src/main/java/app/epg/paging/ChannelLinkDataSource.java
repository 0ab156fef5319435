/*
 * Pages channels for a guide grid: the first page is fetched from initialLink, and each later page
 * from the next link returned with the page before it; earlier pages are never loaded. Each load
 * builds a grid request cached for four hours, hands it to a PageLoader, and routes the outcome
 * through ChannelPageCallback. That callback turns a parsed grid page or a failure into a channel
 * list, a next link and optional error data. The initial and after subclasses then post success or
 * failure to the inherited state fields. They also keep a retry runnable that repeats the same
 * load, offered on failure and cleared on success.
 */
package app.epg.paging;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import app.content.CacheableContent;
import app.content.GridPage;
import app.content.Page;
import app.pagecache.PageHolder;
import app.pagecache.PageLoader;
import app.pageloader2.ErrorType;
import app.pageloader2.PageLoadCallback;
import app.solrofen.GridParser;
import app.evbevia.EvbeViaReceiver;
import app.tvguide.LoadingState;

import com.bratebex.android.vc2.model.block.VPGridBlock;
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.utility.BratebexApplication;
import com.bratebex.network.features.login.VPLink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChannelLinkDataSource extends BasePageKeyedSource<VPLink, VPChannel> {
    /**
     * Read by loadInitial as the address of the first page; nothing in this class assigns it, so
     * the caller sets it before loading starts.
     */
    public VPLink initialLink;

    @Override
    public final void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<VPLink> loadInitialParams,
            @NonNull PageKeyedDataSource.LoadInitialCallback<VPLink, VPChannel> loadInitialCallback) {

        // Marks the first load as running and withdraws any retry offered by an earlier failure.
        networkState.postValue(LoadingState.runningState);
        retryTrigger.postValue(null);

        // first load
        GridParser parser = new GridParser();
        // The third argument is 4 hours expressed in milliseconds, 4 × 3,600,000 = 14,400,000.
        final CacheableContent<GridPage> content = new CacheableContent<>(parser, initialLink, TimeUnit.HOURS.toMillis(4));
        PageLoadCallback callback = new InitialChannelPageCallback(loadInitialCallback);

        // set up retry runnable
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                loadInitial(loadInitialParams, loadInitialCallback);
            }
        };
        new PageLoader<>(content, callback).loadPage();
    }

    /**
     * Left empty, so the list never requests pages before the first one.
     */
    @Override
    public final void loadBefore(@NonNull PageKeyedDataSource.LoadParams<VPLink> loadParams,
                           @NonNull PageKeyedDataSource.LoadCallback<VPLink, VPChannel> loadCallback) {

    }

    @Override
    public final void loadAfter(@NonNull PageKeyedDataSource.LoadParams<VPLink> loadParams,
                          @NonNull PageKeyedDataSource.LoadCallback<VPLink, VPChannel> loadCallback) {

        // Later loads report through initialLoadState, whereas loadInitial reports through
        // networkState.
        initialLoadState.postValue(LoadingState.runningState);
        retryTrigger.postValue(null);

        // n-th load
        GridParser parser = new GridParser();

        // Get the link for the page we want to load from the params
        VPLink link = loadParams.key;
        // The key is the next link that the previous page's callback handed to onResult.
        final CacheableContent<GridPage> content = new CacheableContent<>(parser, link, TimeUnit.HOURS.toMillis(4));
        PageLoadCallback callback = new AfterChannelPageCallback(loadCallback);

        // set up retry runnable
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                loadAfter(loadParams, loadCallback);
            }
        };
        new PageLoader<>(content, callback).loadPage();

    }

    /**
     * Finishes the first load: an empty channel list counts as failure, and when no error data
     * came with it, one is created with EMPTY_RESPONSE so the failed state carries a reason.
     */
    public final class InitialChannelPageCallback extends ChannelPageCallback {
        @NonNull
        public final PageKeyedDataSource.LoadInitialCallback<VPLink, VPChannel> initialCallback;

        public InitialChannelPageCallback(@NonNull PageKeyedDataSource.LoadInitialCallback<VPLink, VPChannel> callback) {
            this.initialCallback = callback;
        }

        @Override
        public final void onPageLoaded(List<VPChannel> channels, VPLink nextLink, PageHolder failedPageData) {
            if (channels.isEmpty()) {
                if (failedPageData == null) {
                    failedPageData = new PageHolder<>();
                    failedPageData.errorType = ErrorType.EMPTY_RESPONSE;
                }
                retryTrigger.postValue(retryRunnable);
                networkState.postValue(new LoadingState(LoadingState.LoadingStatus.FAILED, failedPageData));
            } else {
                networkState.postValue(LoadingState.successState);
                // A null previous key means there is no earlier page; nextLink becomes the key for
                // loadAfter, and a null nextLink ends paging.
                initialCallback.onResult(channels, null, nextLink);
                retryRunnable = null;
                retryTrigger.postValue(null);
            }
        }
    }

    /**
     * Finishes a later load; unlike the initial callback, an empty list is posted as failed with
     * whatever error data arrived, which may be null.
     */
    public final class AfterChannelPageCallback extends ChannelPageCallback {
        @NonNull
        public final PageKeyedDataSource.LoadCallback<VPLink, VPChannel> afterCallback;

        public AfterChannelPageCallback(@NonNull PageKeyedDataSource.LoadCallback<VPLink, VPChannel> callback) {
            this.afterCallback = callback;
        }

        @Override
        public final void onPageLoaded(List<VPChannel> channels, VPLink nextLink, PageHolder failedPageDate) {
            if (channels.isEmpty()) {
                retryTrigger.postValue(retryRunnable);
                initialLoadState.postValue(new LoadingState(LoadingState.LoadingStatus.FAILED, failedPageDate));
            } else {
                initialLoadState.postValue(LoadingState.successState);
                afterCallback.onResult(channels, nextLink);
                retryRunnable = null;
                retryTrigger.postValue(null);
            }
        }
    }

    /**
     * Converts PageLoader results into one call of onPageLoaded; a failure and a null page both
     * arrive as an empty list, which is why subclasses treat an empty list as failure.
     */
    public abstract class ChannelPageCallback implements PageLoadCallback {
        public abstract void onPageLoaded(List<VPChannel> channels, VPLink nextLink, PageHolder failedPageData);

        @Override
        public final void onGetPageSuccess(Page content) {
            List<VPChannel> channels;
            VPLink nextLink;
            GridPage page = (GridPage) content;

            // Notifications are published for every successful result; both href and messages are
            // null when the page is null or has no notifier link.
            EvbeViaReceiver.publishNotifications(
                    BratebexApplication.instance,
                    (page != null && page.hasNotifierLink()) ? page.getNotifierLink().getHref() : null,
                    (page != null && page.hasNotifierLink()) ? page.getUserMessages() : null);

            // A null page gives an empty list and a null next link.
            if (page != null) {
                VPGridBlock gridBlock = page.getGridBlock();
                channels = gridBlock.getChannels();
                nextLink = gridBlock.getNextLink();
            } else {
                channels = new ArrayList<>();
                nextLink = null;
            }

            onPageLoaded(channels, nextLink, null);
        }

        @Override
        public final void onGetPageFailure(PageHolder errorPageData) {
            // The error data is passed through so it can become part of the failed LoadingState.
            onPageLoaded(new ArrayList<VPChannel>(), null, errorPageData);
        }
    }
}
