/*
 * Loads one channel as a single-item list. The first load fetches a paginated channel page from
 * initialLink through a ChannelLoader. No pages before or after it are ever requested.
 * SingleChannelPageCallback turns the loaded page or a failure into a list that holds either that
 * one channel or nothing. The initial callback then posts the outcome to the inherited state
 * fields, offering a retry runnable after failure and clearing it after success.
 */
package app.epg.paging;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import app.content.CacheableContent;
import app.content.Page;
import app.pagecache.PageHolder;
import app.pagecache.PageLoader;
import app.pageloader2.ErrorType;
import app.pageloader2.PageLoadCallback;
import app.solrofen.BlockLoader;
import app.solrofen.ChannelLoader;
import app.tvguide.LoadingState;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.channel.VPPaginatedChannel;
import com.bratebex.network.features.login.VPLink;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class SingleChannelDataSource extends BasePageKeyedSource<VPLink, VPChannel> {

    /**
     * Address of the only page; read by loadInitial and not assigned anywhere in this class.
     */
    public VPLink initialLink;

    @Override
    public final void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<VPLink> loadInitialParams,
            @NonNull PageKeyedDataSource.LoadInitialCallback<VPLink, VPChannel> loadInitialCallback) {

        networkState.postValue(LoadingState.runningState);
        retryTrigger.postValue(null);

        BlockLoader parser = new ChannelLoader();
        parser.model = new VPPaginatedChannel();
        // The cache period is 4 hours in milliseconds, 14,400,000.
        final CacheableContent<VPPaginatedChannel> content = new CacheableContent<>(parser,
                initialLink, TimeUnit.HOURS.toMillis(4));
        PageLoadCallback callback = new InitialSingleChannelPageCallback(loadInitialCallback);

        // set up retry runnable
        retryRunnable = () -> loadInitial(loadInitialParams, loadInitialCallback);
        new PageLoader<>(content, callback).loadPage();
    }

    /**
     * Both neighbour loads are empty, so the list never grows beyond the first result.
     */
    @Override
    public final void loadBefore(@NonNull PageKeyedDataSource.LoadParams<VPLink> loadParams,
                           @NonNull PageKeyedDataSource.LoadCallback<VPLink, VPChannel> loadCallback) {}

    @Override
    public final void loadAfter(@NonNull PageKeyedDataSource.LoadParams<VPLink> loadParams,
                          @NonNull PageKeyedDataSource.LoadCallback<VPLink, VPChannel> loadCallback) {}


    public final class InitialSingleChannelPageCallback extends SingleChannelPageCallback {
        @NonNull
        public final PageKeyedDataSource.LoadInitialCallback<VPLink, VPChannel> initialCallback;

        public InitialSingleChannelPageCallback(@NonNull PageKeyedDataSource.LoadInitialCallback<VPLink, VPChannel> callback) {
            this.initialCallback = callback;
        }

        @Override
        public final void onPageLoaded(ArrayList<VPChannel> channels, PageHolder failedPageData) {
            if (channels.isEmpty()) {
                // An empty list without error data gets an EMPTY_RESPONSE error, so the failed
                // state always carries a reason.
                if (failedPageData == null) {
                    failedPageData = new PageHolder<>();
                    failedPageData.errorType = ErrorType.EMPTY_RESPONSE;
                }
                retryTrigger.postValue(retryRunnable);
                networkState.postValue(new LoadingState(LoadingState.LoadingStatus.FAILED, failedPageData));
            } else {
                networkState.postValue(LoadingState.successState);
                // Both keys are null, so the paging library has no page to request before or after
                // this one.
                initialCallback.onResult(channels, null, null);
                retryRunnable = null;
                retryTrigger.postValue(null);
            }
        }
    }

    public abstract class SingleChannelPageCallback implements PageLoadCallback {
        public abstract void onPageLoaded(ArrayList<VPChannel> channels, PageHolder failedPageData);

        @Override
        public final void onGetPageSuccess(Page content) {
            // A null page yields an empty list, which the initial callback treats as failure;
            // otherwise the list holds exactly one element, the page's channel.
            VPPaginatedChannel paginatedChannel = (VPPaginatedChannel) content;
            ArrayList<VPChannel> channels = new ArrayList<>();
            if (paginatedChannel != null) {
                VPChannel channel = paginatedChannel.getChannel();
                channels.add(channel);
            }
            onPageLoaded(channels, null);
        }

        @Override
        public final void onGetPageFailure(PageHolder errorPageData) {
            // A failure becomes an empty list plus the loader's error data.
            onPageLoaded(new ArrayList<VPChannel>(), errorPageData);
        }
    }
}
