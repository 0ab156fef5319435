/*
 * Pages the programs of one channel backwards in time. The first page comes straight from the
 * channel object already in memory, with no request. Each earlier page is fetched from the
 * previous-page URL of the page before it. The response is parsed into a paginated channel whose
 * programs and next previous link go to the paging callback. Load state and retry offers go
 * through the inherited state fields, and later pages are never requested.
 */
package app.epg.paging;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import api.VPApi;

import app.logging2.AppLog;
import app.network2.ResponseCallback;
import app.tvguide.LoadingState;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.channel.VPPaginatedChannel;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

public final class ProgramDataSource extends BasePageKeyedSource<String, VPProgram> {
    public final VPChannel channel;

    public ProgramDataSource(VPChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<String> loadInitialParams,
            @NonNull final PageKeyedDataSource.LoadInitialCallback<String, VPProgram> loadInitialCallback) {
        final List<VPProgram> programs = channel.getPrograms();
        final String prevLink = channel.getPreviousLinkUrl();
        // The previous link becomes the key for loadBefore; the next key is null, so no loadAfter
        // page is requested.
        loadInitialCallback.onResult(programs, prevLink, null);
    }

    @Override
    public final void loadBefore(@NonNull final PageKeyedDataSource.LoadParams<String> loadParams,
                                 @NonNull final PageKeyedDataSource.LoadCallback<String, VPProgram> loadCallback) {

        initialLoadState.postValue(LoadingState.runningState);

        // The key is the previous-page URL taken from the last delivered result.
        VPApi.INSTANCE.fetchPageAsync(loadParams.key, new ProgramPageCallback(loadCallback));

        // set up retry runnable
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                loadBefore(loadParams, loadCallback);
            }
        };

    }

    @Override
    public final void loadAfter(@NonNull PageKeyedDataSource.LoadParams<String> loadParams,
                                @NonNull PageKeyedDataSource.LoadCallback<String, VPProgram> loadCallback)
    {}

    @SuppressWarnings("ConstantConditions")
    public final class ProgramPageCallback implements ResponseCallback {
        public final PageKeyedDataSource.LoadCallback<String, VPProgram> callback;

        public ProgramPageCallback(PageKeyedDataSource.LoadCallback<String, VPProgram> callback) {
            this.callback = callback;
        }

        @Override
        public final void onResponse(@NonNull Response response) {
            // A missing body or a non-success status posts a failed state with no error data and
            // offers the retry.
            if (response.body() != null && response.isSuccessful()) {
                try {
                    String json = response.body().string();
                    // The page is built from this source's channel together with the response
                    // JSON.
                    VPPaginatedChannel channel = new VPPaginatedChannel(ProgramDataSource.this.channel, new JSONObject(json));
                    List<VPProgram> programs = channel.getPrograms();
                    String previousLink = channel.getPreviousLinkUrl();
                    callback.onResult(programs, previousLink);
                } catch (IOException | JSONException e) {
                    AppLog.logException(e);
                    // Parse and read errors are logged, then reported like any other failure.
                    retryTrigger.postValue(retryRunnable);
                    initialLoadState.postValue(new LoadingState(LoadingState.LoadingStatus.FAILED, null));
                    return;
                }

                // Only reached after the page was delivered to the paging callback. An IOException
                // or JSONException offers the retry and posts a failure instead.
                initialLoadState.postValue(LoadingState.successState);

                retryRunnable = null;
                retryTrigger.postValue(null);
            } else {
                retryTrigger.postValue(retryRunnable);
                initialLoadState.postValue(new LoadingState(LoadingState.LoadingStatus.FAILED, null));
            }
        }

        @Override
        public final void onFailure(@NonNull IOException e) {
            retryTrigger.postValue(retryRunnable);
            initialLoadState.postValue(new LoadingState(LoadingState.LoadingStatus.FAILED, null));
        }
    }
}
