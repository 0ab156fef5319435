/*
 * Shows a swipeable pager of evbevia items fetched from an API and keeps it current from broadcast
 * bus messages and poll callbacks. A bus message, or the message cached in the model, goes to
 * loadNotifications, which starts loader 1023. onCreateLoader builds the request URL, and
 * onLoadFinished hands successful data to the model, whose change callback refills the pager
 * adapter and shows or hides the content. The model is saved to and restored from the instance
 * state bundle. The receiver and model listener are attached in onResume and detached in onPause.
 * Dismissing a page records the item in a capped read list, and selecting a page animates the
 * background colour by the item's message type.
 */
package com.bratebex.android.vc2.fragment.evbevia;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.bratebex.android.R;
import com.bratebex.android.vc2.fragment.base.BratebexBaseFragment;
import com.bratebex.android.vc2.fragment.loader.ApiLoader;
import com.bratebex.android.vc2.fragment.loader.LoaderRegistry;
import com.bratebex.android.vc2.fragment.evbevia.bus.EvbeViaReceiver;
import com.bratebex.android.vc2.fragment.evbevia.bus.VPEvbeViaBusMessage;
import com.bratebex.android.vc2.fragment.evbevia.model.ReadItemsStore;
import com.bratebex.android.vc2.fragment.evbevia.model.VPEvbeViaFragmentModel;
import com.bratebex.android.vc2.fragment.evbevia.request.EvbeViaRequest;
import com.bratebex.android.vc2.util.alphabet.AlphabetSource;
import com.bratebex.android.vc2.util.device.DeviceInfo;
import com.bratebex.core.EnvironmentFactory;
import com.bratebex.core.Logger;
import com.bratebex.core.config.ApiConfigProvider;
import com.bratebex.network_v2.api.ApiResponse;
import com.bratebex.network_v2.api.dto.VPAuthenticationResponseError;
import com.bratebex.network_v2.api.dto.evbevia.VPEvbeViaItem;
import com.bratebex.network_v2.api.dto.evbevia.VPEvbeviaResponse;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.apache.commons.collections4.ListUtils;

/**
 * A notifier fragment used for displaying informational text
 *
 * @see NotifierViewController
 */
public final class VPEvbeViaFragment extends BratebexBaseFragment
        implements LoaderManager.LoaderCallbacks, EvbeViaReceiver.EvbeViaBusListener,
        VPEvbeViaFragmentModel.ModelChangeListener {

    private static final String TAG = "VPEvbeViaFragment";

    /**
     * The view controller is given this handler, and onPause removes all of its callbacks and
     * messages, so posted work such as the indicator visibility change does not run after the
     * fragment pauses.
     */
    private final Handler handler = new Handler();

    /**
     * Receives the open-link and dismiss callbacks from the pager adapter's pages.
     */
    private final EvbeViaDismissListener dismissListener = new EvbeViaDismissListener();
    /**
     * Created once per fragment instance and registered in each onResume, then unregistered in
     * each onPause; its listener field points at this fragment only between those calls.
     */
    private final EvbeViaReceiver busReceiver = new EvbeViaReceiver();

    /**
     * Every load in this fragment goes through this registry under the single id 1023.
     */
    private LoaderRegistry<LoaderManager.LoaderCallbacks<ApiResponse<VPEvbeviaResponse, VPAuthenticationResponseError>>> loaderRegistry;

    private NotifierPagerAdapter pagerAdapter;
    private ViewPager pager;
    private EvbeViaPageChangeListener pageChangeListener;
    private NotifierViewController notifierLayout;

    // data
    private VPEvbeViaFragmentModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate because onResume and loadNotifications use it before any view work.
        loaderRegistry = new LoaderRegistry<>(this);
        notifierLayout = new NotifierViewController(
                getResources().getBoolean(R.bool.isTablet),
                handler
        );
        if (savedInstanceState == null) {
            // normal fragment creation
            model = new VPEvbeViaFragmentModel();
        } else {
            // The key must match the one written in onSaveInstanceState so the cached message and
            // items survive recreation.
            model = savedInstanceState.getParcelable("bundle.technotifiermodel");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_evbevia, container, false);

        // pager
        pager = (ViewPager) layout.findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);
        pagerAdapter = new NotifierPagerAdapter(dismissListener);
        // The listener keeps the GradientDrawable background of the evbevia_background view and
        // recolours it whenever a page is selected; onModelChanged also calls it directly.
        pageChangeListener = new EvbeViaPageChangeListener(
                (GradientDrawable) layout.findViewById(R.id.evbevia_background).getBackground()
        );
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setAdapter(pagerAdapter);

        // indicator
        indicator.setViewPager(pager);

        // The whole layout starts hidden; onModelChanged passes the view to setContentVisible once
        // items are known.
        layout.setVisibility(View.GONE);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(Log.DEBUG, TAG, "onResume()");
        // While this is set, model changes reach onModelChanged; onPause sets it back to null.
        model.modelChangeListener = this;

        // register the bus receiver both locally and globally
        Context activity = getActivity();
        Logger.log(Log.DEBUG, EvbeViaReceiver.TAG, "register receiver");
        // getActivity returns null when the fragment is not attached, and registering then is
        // treated as an error.
        if (activity == null || this == null) {
            throw new IllegalArgumentException("Trying to register receiver with illegal parameters: " + activity + ", "
                    + this);
        }
        // The listener is set before registration so a broadcast delivered straight away has a
        // target.
        busReceiver.listener = this;
        LocalBroadcastManager.getInstance(activity).registerReceiver(busReceiver, busReceiver.intentFilter);
        // The receiver is registered with both the local and the system broadcast mechanisms, and
        // onPause unregisters both. The system one is not exported, so only this app's
        // broadcasts reach it.
        ContextCompat.registerReceiver(activity, busReceiver, busReceiver.intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Starts a load from the cached message only when loader 1023 is not already attached to
        // this fragment; with no cached message, loadNotifications still starts the loader.
        if (!loaderRegistry.isAttached(1023, this)) {
            loadNotifications(model.currentMessage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(Log.DEBUG, TAG, "onPause()");
        model.modelChangeListener = null;

        Context activity = getActivity();
        Logger.log(Log.DEBUG, EvbeViaReceiver.TAG, "unregister receiver");
        // Without a context neither receiver registration can be undone, so this is treated as an
        // error.
        if (activity == null) {
            throw new IllegalArgumentException("Trying to unegister receiver with null context");
        }
        busReceiver.listener = null;
        // An IllegalArgumentException from either call is logged and ignored, as it means the
        // receiver was already unregistered.
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(busReceiver);
            activity.unregisterReceiver(busReceiver);
        } catch (IllegalArgumentException ex) {
            Logger.log(Log.INFO, EvbeViaReceiver.TAG,
                    "We tried to unregister a receiver that was already unregistered");
        }

        // Pending bus messages for the activity are cleared on pause, and every handler callback
        // is dropped.
        EvbeViaReceiver.clearPending(getActivity());
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("bundle.technotifiermodel", model);
    }

    @Override
    public void onBusMessageReceived(VPEvbeViaBusMessage message) {
        Logger.log(Log.DEBUG, TAG, "onNotificationBusMessageReceived: " + message);
        // Every bus message goes straight to loadNotifications, which decides between a refresh
        // and a new load.
        loadNotifications(message);
    }

    @Override
    public void onPoll() {
        // Polling needs a cached message; with none, nothing is loaded.
        if (model == null || model.currentMessage == null) {
            return;
        }
        Logger.log(Log.DEBUG, TAG, "onPoll(), using data: " + model.currentMessage);
        loadNotifications(model.currentMessage);
    }

    /**
     * @param message
     * The {@link VPEvbeViaBusMessage} to load notifications for. A message with a new id
     * is cached in the model so the evbevia can be polled again later.
     */
    private void loadNotifications(VPEvbeViaBusMessage message) {

        Logger.log(Log.DEBUG, TAG, "loadNotifications: " + message);

        FragmentActivity hostActivity = getActivity();
        // Pending messages are cleared before each load; onLoadFinished sends the model's
        // pendingMessages again once the load ends.
        EvbeViaReceiver.clearPending(hostActivity);

        Bundle args;
        // A null message or one without an id cannot be compared with the cached one, so the cache
        // logic is skipped and loader 1023 is started unless a load is already pending; the
        // model's currentMessage stays as it was.
        if (message == null || TextUtils.isEmpty(message.id)) {

            if (!loaderRegistry.isPending(1023)) {
                args = new Bundle();
                args.putParcelable("EXTRA_BUS_MESSAGE", message);
                loaderRegistry.start(
                        1023,
                        args,
                        VPEvbeViaFragment.this
                );
            }

            return;
        }

        String messageId = message.id;
        String modelDataId = model.currentMessage != null
                ? model.currentMessage.id
                : null;

        // Example: cached id "a" and incoming id "a" refreshes the model and keeps the current
        // page; incoming id "b" resets the pager to page 0, caches the new message and finishes
        // loader 1023.
        if (messageId.equals(modelDataId)) {
            // refresh locally with the cached message
            model.refresh(hostActivity);
        } else {
            // new message: reset the pager and cache the message
            pager.setCurrentItem(0);
            model.currentMessage = message;
            // finish any running load so a new one is started below
            loaderRegistry.finish(1023);
        }

        // On the same-id path, a load that is already pending is kept rather than started again.
        if (!loaderRegistry.isPending(1023)) {
            args = new Bundle();
            args.putParcelable("EXTRA_BUS_MESSAGE", message);
            loaderRegistry.start(
                    1023,
                    args,
                    VPEvbeViaFragment.this
            );
        }
    }

    @Override
    public void onModelChanged() {
        Logger.log(Log.DEBUG, TAG, "onNotifierFragmentModelChanged(): " + model);

        List<VPEvbeViaItem> items = model.items;

        // With no items the content is hidden and the adapter keeps its previous items.
        if (items.isEmpty()) {
            notifierLayout.setContentVisible(getView(), false);
            return;
        }

        CirclePageIndicator indicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);

        // Example: two or more items show the indicator; a single item hides it.
        boolean showIndicator = items.size() > 1;
        // The adapter's list is cleared and refilled in place, then notified, so the pager reads
        // the new count.
        pagerAdapter.items.clear();
        pagerAdapter.items.addAll(ListUtils.emptyIfNull(items));
        pagerAdapter.notifyDataSetChanged();
        notifierLayout.setContentVisible(getView(), true);
        // indicator visibility is posted to the handler
        notifierLayout.showIndicator(indicator, showIndicator);
        // Calling onPageSelected directly recolours the background for the page now shown after
        // the items change.
        pageChangeListener.onPageSelected(pager.getCurrentItem());
    }

    @Override
    public Loader<ApiResponse<VPEvbeviaResponse, VPAuthenticationResponseError>> onCreateLoader(int id, Bundle args) {
        // Only loader 1023 is created here; any other id is an error.
        if (id != 1023) {
            throw new IllegalArgumentException("Unexpected loader id: " + id);
        }
        // The message can be null when loadNotifications was called without one, and it is passed
        // on to the request as is.
        VPEvbeViaBusMessage message = args.getParcelable("EXTRA_BUS_MESSAGE");
        FragmentActivity activity = getActivity();
        String alphabet = AlphabetSource.from(getContext()).getAlphabet();
        String deviceKey = DeviceInfo.getDeviceKey(getContext());
        // The base URL comes from the current environment, resolved with the alphabet from
        // AlphabetSource.
        String baseUrl = EnvironmentFactory.getEnvironment(getContext(), false).resolve(alphabet);
        // The configured evbevia URL is a format string that gets the base URL as its first
        // argument and the device key as its second.
        String url = String.format(ApiConfigProvider.getInstance(getContext()).getEvbeviaUrl(), baseUrl, deviceKey);
        return new ApiLoader<>(
                activity,
                new EvbeViaRequest(message, url)
        );
    }

    @Override
    public void onLoadFinished(Loader loader, Object response) {
        ApiResponse<VPEvbeviaResponse, VPAuthenticationResponseError> result =
            (ApiResponse<VPEvbeviaResponse, VPAuthenticationResponseError>) response;
        if (loader.getId() == 1023) {
            // Only a successful response with data updates the model; otherwise the failure is
            // logged and the model keeps its earlier items.
            if (result != null && result.success() && result.hasData()) {
                VPEvbeviaResponse resultData = result.getData();
                Logger.log(Log.DEBUG, TAG, "Loader finished: " + resultData);
                Logger.log(Log.DEBUG, TAG, "onNotificationsLoaded: " + resultData);
                model.updateData(getContext(), resultData);
            } else {
                Logger.log(Log.DEBUG, TAG, "Loader finished unsuccessfully: " + result);
            }
        } else {
            // An unknown id throws before the pending messages are sent or the loader is finished.
            throw new IllegalArgumentException("Unknown loader id: " + loader.getId());
        }
        if (model != null) {
            // Pending messages are sent after each load on id 1023, whether or not it succeeded.
            EvbeViaReceiver.sendPending(getActivity(), model.pendingMessages);
        }
        // Finishing the loader lets the next loadNotifications call pass its isPending check and
        // start a new load.
        loaderRegistry.finish(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // nothing
    }

    private final class EvbeViaDismissListener implements NotifierPagerAdapter.NotifierItemListener {

        @Override
        public void onOpenLink(VPEvbeViaItem notification) {
            String url = notification.getLink();
            // A null or empty link does nothing; any exception while building or launching the
            // view intent, such as no activity to handle it, is logged instead of thrown.
            if (!TextUtils.isEmpty(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    VPEvbeViaFragment.this.startActivity(intent);
                } catch (Exception ex) {
                    Logger.log(
                            Log.ERROR,
                            TAG,
                            "Failed to launch notification url '" + url + "', message: " + ex.getMessage()
                    );
                }
            }
        }

        @Override
        public void onDismiss(final VPEvbeViaItem notification) {
            Logger.log(Log.DEBUG, TAG, "onDismissNotification");
            // The fragment's root view is what slides out, and its context loads the animation.
            View view = getView();
            // on finish processing
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Context context = getContext();
                    // The model field is read when the animation ends, so if it was replaced
                    // during the animation, the newer model is refreshed.
                    VPEvbeViaFragmentModel currentModel = model;
                    // Read items are kept in a store shared through getInstance and persisted
                    // through its preferences.
                    ReadItemsStore store = ReadItemsStore.getInstance(context);
                    // remember the dismissed item, keeping at most 30 read items
                    if (notification != null && !store.readItems.contains(notification)) {
                        // The newest entry goes to index 0, so removing the last entry drops the
                        // oldest one. For example, adding a 31st item removes the entry at index
                        // 30. The duplicate check depends on how VPEvbeViaItem defines
                        // equals.
                        store.readItems.add(0, notification);
                        if (store.readItems.size() > 30) {
                            store.readItems.remove(store.readItems.size() - 1);
                        }
                        // The whole list is written to preferences as Gson JSON after each change,
                        // so the stored copy matches the list in memory.
                        store.preferences.setEvbeViaReadItems(
                                new Gson().toJson(new ReadItemsStore.ReadItems(store.readItems))
                        );
                        Logger.log(Log.DEBUG, ReadItemsStore.TAG,
                                "Read items updated with " + notification + ", result: " + store.readItems);
                    }
                    // The model is refreshed even when the item was null or already read.
                    currentModel.refresh(context);
                }
            };
            // The animation listener above runs its end callback once the slide-out that
            // notifierLayout starts has finished.
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.slide_out_right);
            animation.setAnimationListener(listener);
            notifierLayout.animateDismiss(view, animation);
        }
    }

    private final class EvbeViaPageChangeListener implements ViewPager.OnPageChangeListener {

        private final GradientDrawable background;

        private final int blueColor;
        private final int yellowColor;

        /**
         * The platform's short animation time, used for each background colour change.
         */
        private final int animDuration;

        public EvbeViaPageChangeListener(GradientDrawable background) {
            this.background = background;
            blueColor = getResources().getColor(R.color.notifierBlue);
            yellowColor = getResources().getColor(R.color.notifierYellow);
            animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // The drawable's level holds the last target colour as an int, starting at blue;
            // onPageSelected reads it back as the start of the next animation.
            background.setLevel(blueColor);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Example: with three items, positions 0 to 2 give an item, while -1 or 3 give null.
            VPEvbeViaItem item = position >= 0 && position <= pagerAdapter.items.size() - 1
                    ? pagerAdapter.items.get(position)
                    : null;
            // A position outside the adapter's items leaves the background unchanged.
            if (item == null) {
                return;
            }

            // The start colour is the last target, so a selection made during a running animation
            // starts from that target rather than the colour on screen.
            int from = background.getLevel();
            int to;
            // PAYMENT and PORTABILITY items turn the background yellow; every other type turns it
            // blue.
            switch (item.getMessageType()) {
                case PAYMENT:
                case PORTABILITY:
                    to = yellowColor;
                    break;
                default:
                    to = blueColor;
            }

            // The level is updated before the animation runs, so a quick next selection starts
            // from this target.
            background.setLevel(to);

            // ArgbEvaluator blends each colour channel separately between the two packed colour
            // ints.
            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);

            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Each frame sets the drawable's fill to the blended colour.
                    background.setColor(
                            (Integer) animator.getAnimatedValue()
                    );
                }
            });

            colorAnimator.setDuration(animDuration);
            colorAnimator.start();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
