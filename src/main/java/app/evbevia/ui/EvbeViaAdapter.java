/*
 * Adapter that shows the message of each VPEvbeViaItem in a row. On each bind, the row's label and
 * dismiss button are tagged with their item, and two click listeners shared by all rows read that
 * tag back. A label click opens the item's link through the fragment. A dismiss click posts an
 * AnimateOutRunnable to the presenter's handler, which slides the whole fragment view out. When
 * that animation ends, DismissAnimationListener marks the item as read. Both listeners are built
 * once per adapter and attached in onCreateViewHolder.
 */
package app.evbevia.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem;

import app.logging2.AppLog;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;

public final class EvbeViaAdapter extends RecyclerView.Adapter {

    /**
     * The click handlers cast the listener to EvbeViaFragment.NotifierReceiver, so any other
     * implementation throws ClassCastException on click.
     */
    public interface AdapterListener {
    }

    /**
     * Stored as given and cast to EvbeViaFragment.NotifierReceiver in both click handlers.
     */
    @NonNull
    public final AdapterListener listener;
    /**
     * Entries must be VPEvbeViaItem, because binding and click handling cast them.
     */
    public final ArrayList items = new ArrayList();
    public final View.OnClickListener openUrlListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

            // The tag is set in onBindViewHolder; before the first bind it is null, and the click
            // is ignored.
            final VPEvbeViaItem item = (VPEvbeViaItem) view.getTag();
            // A null or empty link produces no intent.
            if (item != null && !TextUtils.isEmpty(item.getLink())) {
                final EvbeViaFragment.NotifierReceiver listener =
                        (EvbeViaFragment.NotifierReceiver) EvbeViaAdapter.this.listener;
                final String link = item.getLink();

                // Throws NullPointerException when the adapter's listener is null, before any
                // intent is built.
                listener.getClass();
                if (!TextUtils.isEmpty(link)) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        listener.fragment.startActivity(intent);
                    } catch (final Exception e) {
                        AppLog.errorTagged("a", "Failed to launch notification url '" + link + "', message: " + e.getMessage(), e);
                    }
                }
            }
        }
    };
    public final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

            final VPEvbeViaItem item = (VPEvbeViaItem) view.getTag();
            if (item != null) {
                final EvbeViaFragment.NotifierReceiver listener =
                        (EvbeViaFragment.NotifierReceiver) EvbeViaAdapter.this.listener;
                AppLog.infoTagged("a", "onDismissNotification");
                final EvbeViaFragment fragment = listener.fragment;
                final View fragmentView = fragment.getView();
                // The presenter is the AnimationConfig, and only its handler is used here.
                final AnimationConfig config = fragment.getPresenter();
                final DismissAnimationListener animationListener = new DismissAnimationListener(listener, item);
                // Always uses the platform slide-out-right animation, whatever exit animation the
                // config chose.
                final Animation animation = AnimationUtils.loadAnimation(fragmentView.getContext(),
                        android.R.anim.slide_out_right);
                animation.setAnimationListener(animationListener);
                // Posting to the handler runs the animation in a later message, not inside the
                // click callback.
                config.handler.post(new AnimateOutRunnable(fragmentView, animation));
            }
        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates EvbeViaViewHolder.
        final EvbeViaViewHolder holder = (EvbeViaViewHolder) viewHolder;
        final VPEvbeViaItem item = (VPEvbeViaItem) items.get(position);

        final TextView label = holder.label;
        label.setText(item.getMessage());
        // Tags are reset on every bind, so a recycled row reports the item it currently shows.
        label.setTag(item);
        holder.dismissButton.setTag(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.pager_item_evbevia,
                viewGroup, false);
        final EvbeViaViewHolder holder = new EvbeViaViewHolder(view);
        // The holder's fields are filled here, not in its constructor, so they are null until
        // onCreateViewHolder has run.
        final TextView label = holder.label = (TextView) view.findViewById(ViewIds.label);
        final View dismissButton = holder.dismissButton = view.findViewById(ViewIds.dismiss_button);

        label.setOnClickListener(openUrlListener);
        dismissButton.setOnClickListener(dismissListener);
        return holder;
    }

    public EvbeViaAdapter(@NonNull final AdapterListener listener) {
        this.listener = listener;
    }

    public static final class EvbeViaViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View dismissButton;

        public EvbeViaViewHolder(@NonNull final View itemView) {
            super(itemView);
        }
    }
}
