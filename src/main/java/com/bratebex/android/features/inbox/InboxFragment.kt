/*
 * Shows the user's inbox notifications as a single-column leanback grid. onCreate configures the
 * grid presenter and listeners, and onCreateView inflates the grid through a themed inflater.
 * onActivityCreated creates the adapter and starts observing the view model's items, diffing each
 * new list against the current one with InboxDiffCallback.
 */
package com.bratebex.android.features.inbox

import app.viewmodel.ViewModelFactories
import extensions.withTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.VerticalGridPresenter
import androidx.navigation.fragment.navArgs
import com.bratebex.android.R
import com.bratebex.network.features.inbox.data.UserNotificationItem
import util.autoCleared
import androidx.leanback.widget.OnItemViewClickedListener

/**
 * Because the constructor takes arguments, the system can only recreate this fragment through a
 * FragmentFactory that supplies them.
 */
class InboxFragment(
    private val abstractFactory: ViewModelFactories,
    private val productItemClickListener: OnItemViewClickedListener
) : VerticalGridSupportFragment() {

    private val args: InboxFragmentArgs by navArgs()

    /**
     * Both methods cast without checking, so the adapter must hold only UserNotificationItem
     * objects or a ClassCastException follows.
     */
    private class InboxDiffCallback : DiffCallback<Any>() {
        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            oldItem as UserNotificationItem
            newItem as UserNotificationItem
            // Viewed state is part of identity here. An item that becomes viewed therefore counts
            // as a removal plus an insertion rather than a change to the same row.
            return oldItem.id == newItem.id && oldItem.isStateViewed() == newItem.isStateViewed()
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            // Only the very same instance counts as unchanged, so a new object with equal fields
            // is bound again.
            oldItem as UserNotificationItem
            newItem as UserNotificationItem
            // Referential equality
            return oldItem === newItem
        }
    }

    private val diffCallback = InboxDiffCallback()

    private var adapter: ArrayObjectAdapter by autoCleared()

    private val viewModel: InboxViewModel by viewModels(factoryProducer = { abstractFactory.createFactory(this) })

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter is created here because viewLifecycleOwner, used just below, exists only
        // after the view has been created.
        adapter = ArrayObjectAdapter(InboxItemPresenter())

        setAdapter(adapter)

        // Each emission is diffed against the adapter's current contents instead of replacing them
        // all.
        viewModel.items.observe(viewLifecycleOwner) { items -> adapter.setItems(items, diffCallback) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Focus dimming is turned off by the second argument, and the column count is then set to
        // one, giving a vertical list.
        val gridPresenter: VerticalGridPresenter = VerticalGridPresenter(4, false)
        gridPresenter.shadowEnabled = false
        gridPresenter.setNumberOfColumns(1)
        setGridPresenter(gridPresenter)

        setOnItemViewSelectedListener(InboxItemSelectedListener())

        // The click listener is the one passed in through the constructor.
        setOnItemViewClickedListener(productItemClickListener)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // super receives the inflater returned by withTheme for R.style.VG, so the grid's layout
        // is inflated through it.
        return super.onCreateView(inflater.withTheme(R.style.VG), container, savedInstanceState)
    }
}
