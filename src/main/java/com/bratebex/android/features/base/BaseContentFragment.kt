package com.bratebex.android.features.base

import adapters.ContentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.BrandedSupportFragment
import androidx.leanback.widget.Presenter
import androidx.navigation.fragment.findNavController
import background.BackgroundLoadRequestConverter
import binding.DefaultProductViewBinder
import binding.FrameBinding
import binding.ProductViewBinder
import com.bratebex.android.R
import frames.FrameBinder
import grid.GridController
import guidedstep.GuidedStepBuilder
import com.bratebex.network.dto.VPProduct
import presentation.ContentPresenter
import product.ProductOpenArgs
import session.PlayerSession
import viewholder.ContentHolder

/**
 * Product and frame binding are delegated to one ProductBinder and one FrameBinder per fragment
 * instance.
 */
abstract class BaseContentFragment : BrandedSupportFragment(), ProductViewBinder by DefaultProductViewBinder(), FrameBinding by FrameBinder() {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var backgroundLoadRequestConverter: BackgroundLoadRequestConverter

    private var imageLoader: GuidedStepBuilder? = null
    private var playerController: PlayerSession.PlayerController? = null


    abstract val layoutResId: Int
    var presenter: ContentPresenter? = null

    /** The items the screen shows; screens without their own get an empty one. */
    open val contentAdapter : ContentAdapter
        get() = ContentAdapter()

    private val contentLazy by lazy { contentAdapter }

    /**
     * The grid the screen's items load into, for screens that show a grid; null for the others.
     */
    open fun createGridController(): GridController? = null

    /**
     * Loads the screen's content; by default the items of its grid ([createGridController]).
     */
    open fun loadContent() {
        createGridController()?.load(viewLifecycleOwner)
    }

    /** Called once the content has started loading. */
    open fun onContentShown() {
    }

    /**
     * Puts the screen's title view (the branded title) into [parent], the view the screen
     * inflated.
     */
    fun inflateContent(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?) {
        installTitleView(inflater, parent, savedInstanceState)
    }

    /** An item picked on the screen: a product opens its product page. */
    fun navigate(itemViewHolder: Presenter.ViewHolder?, item: Any?) {
        if (item is VPProduct) {
            findNavController().navigate(R.id.productDetailsFragment, ProductOpenArgs(item).toBundle())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the presenter already exists when content
        // loads.
        loadContent()
        onContentShown()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rowsList = view.findViewById<View>(R.id.rows_list)
        val contentHolder = ContentHolder(rowsList)
        // A new presenter is made for every view, bound to that view's rows list.
        presenter = ContentPresenter(this, this, contentHolder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The click listener and player controller are cleared before the presenter is dropped
        // with the view.
        presenter?.apply {
            productClickListener = null
            playerController = null
        }
        presenter = null
    }

}
