/*
 * Builds a leanback screen for the offline state, made of a branded title, a back-home button and
 * a child rows fragment that shows one row of placeholder products. The constructor takes the
 * view-model factory, so this fragment must be built by an injecting fragment factory, and
 * onAttach injects its other members before the superclass runs. Each time the view is created, it
 * reports a no-connection error and observes the confirmation view model's purchase events. It
 * then attaches or reuses the rows fragment and gives it the placeholder adapter. It can also act
 * as a browse main fragment through getMainFragmentAdapter.
 */
package com.bratebex.android.features.offline.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrandedSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapterProvider
import dagger.android.support.AndroidSupportInjection
import com.bratebex.android.R
import com.bratebex.network.dto.VPPlaceHolderProduct
import com.bratebex.tracking.dto.VPTrackingErrorDto
import javax.inject.Inject
import app.util2.EventObserver
import cards.CardPresenter as ProductPresenter
import app.tracking2.ErrorTracker
import confirmation.ConfirmationViewModel

class OfflineFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory
) : BrandedSupportFragment(), MainFragmentAdapterProvider {

    lateinit var rowsFragment: RowsSupportFragment

    /**
     * Created once and returned on every getMainFragmentAdapter call, so a hosting
     * BrowseSupportFragment always gets the same adapter for this fragment.
     */
    private val mainFragmentAdapterHolder by lazy { BrowseSupportFragment.MainFragmentAdapter(this) }

    private val rowsAdapter by lazy {
        ArrayObjectAdapter(ListRowPresenter())
    }

    /**
     * Lazy and held by the fragment rather than the view, so it outlives view recreation and keeps
     * its placeholder row between onViewCreated calls.
     */
    private val placeholderAdapter by lazy {
        ArrayObjectAdapter(ListRowPresenter())
    }

    private val viewModel: ConfirmationViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.also {
            // The empty callback is tied to this fragment's lifecycle and consumes back presses
            // while the fragment is started, so back does not reach the activity.
            it.addCallback(this) { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        (
                inflater.inflate(
                    R.layout.fragment_offline,
                    container,
                    false,
                ) as ViewGroup
                ).apply {
            installTitleView(
                inflater,
                this,
                savedInstanceState,
            )

            findViewById<Button>(R.id.button_go_back_home).apply {
                setOnClickListener { }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        ErrorTracker.sendErrorEvent(
            getString(R.string.error_title_unknown),
            listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
            VPTrackingErrorDto.ErrorIdType.NO_CONNECTION_ERROR_ID_UNKNOWN.type,
            getString(R.string.error_title_unknown),
            listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)
        )

        viewModel.purchaseEvents.observe(viewLifecycleOwner, EventObserver { })

        // After a configuration change the child manager restores the rows fragment on its own,
        // and adding another one would put a duplicate in the same container.
        if (childFragmentManager.findFragmentById(R.id.rows_fragment) == null) {
            rowsFragment = RowsSupportFragment()
            with(childFragmentManager.beginTransaction()) {
                add(
                    R.id.rows_fragment,
                    rowsFragment
                )
                commit()
            }
        } else {
            rowsFragment = (childFragmentManager.findFragmentById(R.id.rows_fragment) as RowsSupportFragment)
        }

        if (rowsFragment.adapter !== rowsAdapter) {
            // The row is built only once per fragment instance. A recreated view finds the row
            // already there and reuses it, so no second placeholder row is appended.
            if (placeholderAdapter.unmodifiableList<Any>().isEmpty()) {
                val placeHolderObjectAdapter = ArrayObjectAdapter(ProductPresenter(1))
                placeHolderObjectAdapter.addAll(
                    0,
                    VPPlaceHolderProduct.createPlaceholderArray()
                )
                val placeHolderRow = ListRow(
                    HeaderItem(0, 0.toString()),
                    placeHolderObjectAdapter
                )
                placeholderAdapter.add(placeHolderRow)
            }
            rowsFragment.adapter = placeholderAdapter
        }

        /**
         * Unfocus rows fragment.
         */
        view.findViewById<TextView>(R.id.button_go_back_home)?.requestFocus()
    }

    override fun getMainFragmentAdapter() = mainFragmentAdapterHolder
}
