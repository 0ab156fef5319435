package com.bratebex.android.features.base

import adapters.ContentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.BrandedSupportFragment
import background.BackgroundLoadRequestConverter
import binding.FrameBinding
import binding.ProductBinder
import binding.ProductBinding
import com.bratebex.android.R
import frames.FrameBinder
import guidedstep.GuidedStepBuilder
import initializers.ContentLazyInit
import player.PlayerController
import presentation.ContentPresenter
import viewholder.ContentHolder

/**
 * Product and frame binding are delegated to one ProductBinder and one FrameBinder per fragment
 * instance.
 */
abstract class BaseContentFragment : BrandedSupportFragment(), ProductBinding by ProductBinder(), FrameBinding by FrameBinder() {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var backgroundLoadRequestConverter: BackgroundLoadRequestConverter

    private var imageLoader: GuidedStepBuilder? = null
    private var playerController: PlayerController? = null


    abstract val layoutResId: Int
    var presenter: ContentPresenter? = null

    abstract val contentAdapter : ContentAdapter

    private val contentLazy by lazy(ContentLazyInit(this))

    abstract fun loadContent()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the presenter already exists when content
        // loads.
        loadContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mRowsFragment = view.findViewById<View>(R.id.rows_list)
        val contentHolder = ContentHolder(mRowsFragment)
        // A new presenter is made for every view, bound to that view's rows list.
        presenter = ContentPresenter(this, this, contentHolder)

        view.findViewById<View>(R.id.viewplay_logo)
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
