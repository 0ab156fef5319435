/*
 * Acts when a dismiss animation ends. It records the dismissed item at the front of the read-items
 * list persisted by EvbeViaItemStore, which is capped at 30 entries. It then asks the fragment's
 * model to refresh its notifications. The start and repeat callbacks do nothing.
 */
package app.evbevia.ui;

import android.content.Context;
import android.view.animation.Animation;

import com.google.gson.Gson;
import com.bratebex.android.vc2.fragment.evbevia.model.EvbeViaItemStore;
import com.bratebex.android.vc2.fragment.evbevia.model.VPEvbeViaFragmentModel;
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem;

import app.logging2.AppLog;

import java.util.List;

public final class DismissAnimationListener implements Animation.AnimationListener {
    public final EvbeViaFragment.NotifierReceiver owner;
    public final VPEvbeViaItem item;

    public DismissAnimationListener(final EvbeViaFragment.NotifierReceiver owner, final VPEvbeViaItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        /* empty */
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        final EvbeViaFragment.NotifierReceiver owner = this.owner;
        final Context context = owner.fragment.getContext();
        final VPEvbeViaFragmentModel model = owner.fragment.getModel();
        // Throws NullPointerException when the fragment has no model, before the store is touched.
        model.getClass();
        if (EvbeViaItemStore.instance == null) {
            // The shared store is created on first use with the fragment's context and reused
            // afterwards.
            EvbeViaItemStore.instance = new EvbeViaItemStore(context);
        }
        final EvbeViaItemStore store = EvbeViaItemStore.instance;
        final VPEvbeViaItem item = this.item;
        final List<VPEvbeViaItem> readItems = store.getItems();
        // Matching uses the item's equals, so dismissing the same item twice leaves the list and
        // storage unchanged, yet the model is still refreshed below.
        if (!readItems.contains(item)) {
            readItems.add(0, item);
            // keep at most 30 read items, newest first
            if (readItems.size() > 30) {
                // Only one item is added per call, so dropping the single last, oldest entry
                // restores the cap: 30 stored plus the new one is 31, and it trims back to 30.
                readItems.remove(readItems.size() - 1);
            }
            final EvbeViaItemStore.StorageWrapper wrapper = new EvbeViaItemStore.StorageWrapper(readItems);
            // The whole list is written as JSON through the StorageWrapper, replacing the
            // stored value.
            final String json = new Gson().toJson(wrapper);
            // The JSON string is the only thing persisted, so the stored list is exactly what was
            // serialized here.
            store.getMPreferences().setName(json);
            AppLog.debugTagged("a", "Read items updated with " + item + ", result: " + readItems);
        }
        // Runs for new and already-read items alike.
        model.updateNotifications(context);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        /* empty */
    }
}
