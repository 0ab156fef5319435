/*
 * Keeps a product list block current with two self-repeating Handler jobs. refreshRunnable
 * re-filters the current products every minute. reloadRunnable fetches the block again from its
 * self link every fifteen minutes. ReloadCallback parses the response and swaps in the new
 * products on the handler's looper. Attaching to a RecyclerView restarts both timers, while
 * detaching, load start and load error drop every pending callback.
 */
package blocks;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.android.vc2.model.block.VPListBlock;
import com.bratebex.network.features.login.VPLink;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import api.VPApi;
import app.logging2.AppLog;
import app.network2.ResponseCallback;
import app.schedule.SectionFragment;
import app.tvgrid.BaseAuthFragment;
import app.blocks.BaseProductBlockAdapter;
import okhttp3.Response;

public abstract class BaseProductAdapter<T extends RecyclerView.ViewHolder>
        extends BaseProductBlockAdapter<T> {

    private static final String TAG = "VPReloadableBlockAdapter";
    public final ReloadCallback reloadCallback = new ReloadCallback();
    /**
     * Built with the no-argument constructor, so every runnable here, including the product swap
     * posted by ReloadCallback, runs on the looper of the thread that creates the adapter.
     */
    public final Handler handler = new Handler();
    private static final long PROGRAMME_RELOAD_INTERVAL = 60 * 1000; // Every minute
    private static final long BLOCK_RELOAD_INTERVAL = 15 * 60 * 1000; // Every 15 minutes
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            filteredProducts = filterProducts(products);
            notifyDataSetChanged();
            onBlockReloaded();
            // Each run schedules itself again, so one post keeps it repeating until callbacks are
            // removed.
            handler.postDelayed(this, PROGRAMME_RELOAD_INTERVAL);
        }
    };
    public final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            // The fetch is asynchronous and products change later in ReloadCallback, so
            // onBlockReloaded fires here before the new data arrives.
            VPApi.INSTANCE.fetchPageAsync(selfLink.getHref(), reloadCallback);
            onBlockReloaded();
            handler.postDelayed(this, BLOCK_RELOAD_INTERVAL);
        }
    };
    public final SectionFragment listener;
    public final VPLink selfLink;

    public BaseProductAdapter(Context context,
                              BaseAuthFragment listClickCallback,
                              VPListBlock block,
                              SectionFragment blockAdapterListener) {
        super(context, listClickCallback, block, null);
        listener = blockAdapterListener;
        selfLink = block.getSelfLink();
        // Timers start at construction; onAttachedToRecyclerView removes them before posting
        // again, so attaching does not create duplicate timers.
        handler.postDelayed(refreshRunnable, PROGRAMME_RELOAD_INTERVAL);
        handler.postDelayed(reloadRunnable, BLOCK_RELOAD_INTERVAL);
    }

    @Override public final void onLoadStart() {
        // Passing null removes every callback and message on this handler, including a pending
        // product swap.
        handler.removeCallbacksAndMessages(null);
    }

    @Override public final void onLoadComplete() {
        // After a load completes, the block is fetched again at once, and then both timers start.
        handler.post(reloadRunnable);
        handler.postDelayed(refreshRunnable, PROGRAMME_RELOAD_INTERVAL);
        handler.postDelayed(reloadRunnable, BLOCK_RELOAD_INTERVAL);
    }

    @Override public final void onLoadError() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing the timers first leaves a single copy of each one when the adapter is attached
        // again.
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(reloadRunnable);
        handler.postDelayed(refreshRunnable, PROGRAMME_RELOAD_INTERVAL);
        handler.postDelayed(reloadRunnable, BLOCK_RELOAD_INTERVAL);
        if (listener != null) {
            listener.setFeatureList(this);
        }
    }

    @Override public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            // Removes this adapter from the fragment's feature boxes so that a detached adapter is
            // not kept there.
            listener.getFeatureBoxes().remove(this);
        }
    }

    public abstract void onBlockReloaded();

    public final class ReloadCallback implements ResponseCallback {

        @Override public final void onFailure(@NonNull IOException exception) {
            AppLog.warnForTag(TAG, "onFailure");
        }

        @Override public final void onResponse(@NonNull Response response) {
            AppLog.warnForTag(TAG, "onResult " + response.isSuccessful());
            // Failed responses and empty bodies are dropped, and the current products stay in
            // place.
            if (!response.isSuccessful() || response.body() == null) return;
            try {
                final JSONObject src = new JSONObject(response.body().string());
                final VPListBlock listBlock = new VPListBlock(src);
                // Parsing runs on the callback's thread, but the product swap is posted so that
                // adapter state and notifyDataSetChanged stay on the handler's looper.
                handler.post(new Runnable() {
                    @Override public void run() {
                        products = listBlock.getProducts();
                        filteredProducts = filterProducts(products);
                        notifyDataSetChanged();
                    }
                });
            } catch (JSONException exception) {
                AppLog.logException(exception);
            } catch (IOException exception) {
                AppLog.logException(exception);
            }
        }
    }
}
