/*
 * Hosts two child fragments side by side: a headers list in the headers dock and a content page in
 * the scale frame, both fed from rowAdapter. Selecting a position binds the row at that index
 * through presenterSelector to a new contentHolder. updateContentFragment then swaps that page
 * into the scale frame, but only while started; onStart performs any swap put off while stopped.
 * Focus moving between the two docks, reported by ChildFocusHandler, flips headersHaveFocus and
 * notifies stateListener and the headers fragment. headersFragment and contentHolder are set up in
 * onCreateView and cleared in onDestroyView.
 */
package com.bratebex.android.features.home.base

import common.HeaderSelectedListener
import common.HeadersStateListener

import focus.FocusSearchCallback

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.TitleHelper
import androidx.leanback.widget.TitleViewAdapter

import com.bratebex.android.R

open class BaseHomeFragment : Fragment() {
  /**
   * Told when headers focus starts and stops changing; setHeadersEnabled makes both calls back to
   * back.
   */
  var stateListener: BrowseSupportFragment.BrowseTransitionListener? = null
  var rowAdapter: ObjectAdapter? = null
  var headerAdapter: PresenterSelector? = null
  /**
   * Pixel alignment passed to the headers fragment on each onStart; read from the theme in
   * onCreate.
   */
  var headerPadding = 0
  var headerPresenterSelector: PresenterSelector? = null
  var titleView: View? = null
    private set
  var headersFragment: HeadersSupportFragment? = null
  /**
   * Adapter of the page for the scale frame; bindRowPresenter replaces it on each selection, so it
   * may name a fragment not yet committed.
   */
  var contentHolder: BrowseSupportFragment.MainFragmentAdapter<*>? = null
  /**
   * True while focus is in the headers dock; ChildFocusHandler reads it to decide where focus goes
   * and whether a focus change toggles it.
   */
  var headersHaveFocus = false
  val presenterSelector = BrowseSupportFragment.MainFragmentAdapterRegistry()
  /**
   * Starts true so no content transaction runs before onStart; setSelectedPosition checks it to
   * put off the swap.
   */
  var isStopped = true
  val headersStateListener = HeadersStateListener(this)
  val headerSelectedListener = HeaderSelectedListener(this)
  val childFocusListener = ChildFocusHandler()
  val focusSearchListener = FocusSearchCallback(this)
  /**
   * -1 means nothing picked yet; bindRowPresenter treats any negative value as 0.
   */
  var selectedPosition = -1
  /** Told of header clicks; by default a click moves focus into the content. */
  private var headerClickedListener: HeadersSupportFragment.OnHeaderClickedListener = headersStateListener

  /** The rows, one a header, with the page each opens ([rowAdapter]). */
  var adapter: ObjectAdapter?
    get() = rowAdapter
    set(value) {
      rowAdapter = value
      // Only the headers list is updated here; the content page changes on the next selection.
      headersFragment?.setAdapter(value)
    }

  /** Which page fragment each kind of row opens ([presenterSelector]). */
  val mainFragmentRegistry: BrowseSupportFragment.MainFragmentAdapterRegistry
    get() = presenterSelector

  /** Sets what a header click does. */
  fun setOnHeaderClickedListener(listener: HeadersSupportFragment.OnHeaderClickedListener) {
    headerClickedListener = listener
    // Also stored in headerClickedListener so a headers fragment made later in onCreateView gets
    // the same listener.
    headersFragment?.setOnHeaderClickedListener(listener)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reads the leanback theme attributes; falls back to the header_auto_padding dimension when
    // the theme gives none at that index.
    val typedArray = requireContext().obtainStyledAttributes(androidx.leanback.R.styleable.LeanbackTheme)
    headerPadding =
        typedArray.getDimension(
            7,
            requireContext().resources.getDimensionPixelSize(R.dimen.header_auto_padding).toFloat()
        ).toInt()
    // A TypedArray must be recycled once read.
    typedArray.recycle()
  }

  /**
   * Override point for a subclass to supply its own headers list; called only when no child
   * fragments exist yet.
   */
  open fun createHeadersFragment(): HeadersSupportFragment {
    return HeadersSupportFragment()
  }

  /**
   * Inflates the layout named by leanbackContentFragmentStyle if the theme sets it, else
   * lb_content_fragment; returning null leaves the title view unset.
   */
  open fun createContentView(
    inflater: LayoutInflater,
    parent: ViewGroup,
    savedInstanceState: Bundle?,
  ): View? {
    val typedValue = TypedValue()
    val layoutId =
      if (parent.context.theme.resolveAttribute(
          R.attr.leanbackContentFragmentStyle, typedValue, true
        )
      ) {
        typedValue.resourceId
      } else {
        R.layout.lb_content_fragment
      }
    return inflater.inflate(layoutId, parent, false)
  }

  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // An empty scale frame means first creation; when it already holds a fragment, the children
    // are looked up instead of rebuilt.
    if (childFragmentManager.findFragmentById(R.id.scale_frame) == null) {
      headersFragment = createHeadersFragment()
      // Binds the stored position so contentHolder holds the page to commit below; with a null or
      // empty adapter contentHolder keeps its prior value.
      bindRowPresenter(rowAdapter, selectedPosition)
      val transaction = childFragmentManager.beginTransaction()
      transaction.replace(R.id.browse_headers_dock, headersFragment!!, null)
      val holder = contentHolder
      if (holder != null) {
        transaction.replace(R.id.scale_frame, holder.fragment!!, null)
      } else {
        // With no bound row, a holder with no fragment stands in and nothing is placed in the
        // scale frame.
        contentHolder = BrowseSupportFragment.MainFragmentAdapter<Fragment>(null)
      }
      transaction.commit()
    } else {
      headersFragment = childFragmentManager.findFragmentById(R.id.browse_headers_dock)
          as HeadersSupportFragment
      contentHolder =
          (childFragmentManager.findFragmentById(R.id.scale_frame) as BrowseSupportFragment.MainFragmentAdapterProvider?)
              ?.mainFragmentAdapter
    }
    // Applied on both paths, since a restored headers fragment is a new instance without these
    // listeners or adapter.
    headerPresenterSelector?.let { headersFragment?.setPresenterSelector(it) }
    headersFragment?.setAdapter(rowAdapter)
    headersFragment?.setOnHeaderViewSelectedListener(headerSelectedListener)
    headersFragment?.setOnHeaderClickedListener(headerClickedListener)
    val root = inflater.inflate(R.layout.lb_browse_fragment, container, false)
    val listFrame = root.findViewById<BrowseFrameLayout>(R.id.browse_frame)
    listFrame.setOnChildFocusListener(childFocusListener)
    listFrame.setOnFocusSearchListener(focusSearchListener)
    val sceneRoot = createContentView(inflater, listFrame, savedInstanceState)
    var tView: View? = null
    if (sceneRoot != null) {
      listFrame.addView(sceneRoot)
      // The content_fragment view inside the content layout becomes the title view.
      tView = sceneRoot.findViewById(R.id.content_fragment)
    }
    setTitleView(tView)
    return root
  }

  /**
   * Commits a replace only when the scale frame holds a fragment other than contentHolder's, so
   * repeat calls with the same page do nothing.
   */
  fun updateContentFragment() {
    val fragmentManager = childFragmentManager
    if (fragmentManager.findFragmentById(R.id.scale_frame) != contentHolder?.fragment) {
      val transaction = fragmentManager.beginTransaction()
      transaction.replace(R.id.scale_frame, contentHolder!!.fragment!!, null)
      transaction.commit()
    }
  }

  inner class ChildFocusHandler : BrowseFrameLayout.OnChildFocusListener {
    override fun onRequestChildFocus(child: View, focused: View) {
      if (childFragmentManager.isDestroyed) {
        return
      }
      // Only focus crossing docks toggles: content gaining focus while headers had it disables
      // headers, headers gaining it while content had it enables them; every other case returns
      // unchanged.
      val enabled = when {
        child.id == R.id.scale_frame && headersHaveFocus -> false
        child.id == R.id.browse_headers_dock && !headersHaveFocus -> true
        else -> return
      }
      setHeadersEnabled(enabled)
    }

    /**
     * Tries the headers view first when headersHaveFocus, then the content page view; once the
     * child manager is destroyed it returns true, reporting focus as handled.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
      if (childFragmentManager.isDestroyed) {
        return true
      }
      if (headersHaveFocus) {
        val headersFragment = headersFragment
        if (headersFragment != null) {
          val view = headersFragment.view
          if (view != null && view.requestFocus(direction, previouslyFocusedRect)) {
            return true
          }
        }
      }
      val contentHolder = contentHolder
      if (contentHolder != null) {
        val view = contentHolder.fragment?.view
        if (view != null) {
          return view.requestFocus(direction, previouslyFocusedRect)
        }
      }
      return false
    }
  }

  /**
   * Picks the page for a row: a negative position maps to 0, so -1 binds row 0; a position of size
   * or more throws; a null or empty adapter leaves contentHolder as is.
   */
  fun bindRowPresenter(adapter: ObjectAdapter?, position: Int) {
    if (adapter == null || adapter.size() == 0) {
      return
    }
    val selectedPosition = if (position < 0) 0 else position
    if (selectedPosition >= adapter.size()) {
      throw IllegalArgumentException(
        String.format("Invalid position %d requested", selectedPosition)
      )
    } else {
      val item = adapter.get(selectedPosition)
      // The registry looks factories up by the item's exact runtime class; items without one get
      // the default rows fragment, and a PageRow without one throws.
      contentHolder =
        (presenterSelector.createFragment(item) as BrowseSupportFragment.MainFragmentAdapterProvider)
          .mainFragmentAdapter
    }
  }

  fun setSelectedPosition(
    position: Int,
    smooth: Boolean,
  ) {
    // Nothing else happens until both headersFragment and contentHolder exist, so a position set
    // earlier is only stored and bound in onCreateView.
    if (position == -1) {
      return
    }
    selectedPosition = position
    headersFragment?.let { fragment ->
      contentHolder?.let {
        fragment.setSelectedPosition(position, smooth)
        bindRowPresenter(rowAdapter, position)
        // While stopped, the new holder is kept but not committed; onStart commits it.
        if (isStopped) {
          return
        }
        updateContentFragment()
      }
    }
  }

  fun setHeadersEnabled(enabled: Boolean) {
    if (requireFragmentManager().isDestroyed) {
      return
    }
    val rowAdapter = rowAdapter
    // With no rows, headersHaveFocus stays unchanged and no listener is told.
    if (rowAdapter == null || rowAdapter.size() == 0) {
      return
    }
    headersHaveFocus = enabled
    stateListener?.onHeadersTransitionStart(headersHaveFocus)
    headersFragment?.onTransitionStart()
    stateListener?.onHeadersTransitionStop(headersHaveFocus)
  }

  override fun onDestroyView() {
    // Cleared so the next onCreateView looks the child fragments up again or creates them.
    contentHolder = null
    headersFragment = null
    super.onDestroyView()
  }

  final override fun onStart() {
    super.onStart()
    // Alignment and any put-off content swap are applied each time the fragment starts.
    headersFragment?.setAlignment(headerPadding)
    isStopped = false
    updateContentFragment()
  }

  final override fun onStop() {
    isStopped = true
    super.onStop()
  }

  /**
   * titleView must implement TitleViewAdapter.Provider or the cast throws. Title and badge are
   * re-set to their current values. A TitleHelper is built only once the fragment's root view
   * exists, so the call from onCreateView makes none.
   */
  fun setTitleView(titleView: View?) {
    this.titleView = titleView
    this.titleView?.run {
      val tvAdapter = (this as TitleViewAdapter.Provider).titleViewAdapter
      tvAdapter.setTitle(tvAdapter.title)
      tvAdapter.setBadgeDrawable(tvAdapter.badgeDrawable)
      val root = this@BaseHomeFragment.view
      if (root is ViewGroup) {
        TitleHelper(root as ViewGroup?, this@BaseHomeFragment.titleView)
      }
    }
  }
}
