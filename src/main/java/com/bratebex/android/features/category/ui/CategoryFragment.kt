/*
 * Shows a category as a leanback grid of cards, with an optional header above it, and switches
 * between a header view and a full grid view as focus moves. onViewCreated binds the views, builds
 * the card adapter, reuses or creates the child grid fragment, and wires the click, selection and
 * focus listeners. An upward focus search from the grid frame calls showHeader when a header
 * exists. Selecting any grid item calls showGrid. Both methods rewrite the grid container's top
 * constraint and push a background through the activity-scoped BackgroundViewModel, so they must
 * run after the views are bound.
 */
package com.bratebex.android.features.category.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import category.CategoryFragmentArgs
import category.CategoryGridPresenter
import category.CategoryItemClickListener
import com.bumptech.glide.Glide
import com.bratebex.android.core.platform.BasicVerticalGridSupportFragment
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.network.dto.BlockStyle
import dagger.hilt.android.AndroidEntryPoint
import events.EventDispatcher
import app.util2.EventObserver
import views.hide
import views.show
import grid.GridController
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import javax.inject.Inject
import app.logging2.Logger
import cards.CardPresenter
import screen.FragmentScreen
import com.bratebex.android.R
import category.SortingViewModel

@AndroidEntryPoint
class CategoryFragment : Hilt_CategoryFragment(), BrowseFrameLayout.OnFocusSearchListener {
    /**
     * The lazy delegate reads viewModelFactory only on first access, so the injected field has to
     * be set before any code touches either view model.
     */
    val viewModel: CategoryViewModel by viewModels { viewModelFactory }
    private val sortingViewModel: SortingViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var eventDispatcher: EventDispatcher
    /**
     * Stays null until onViewCreated builds it. createGridController passes this field on as it
     * is, so calling that method earlier hands GridController a null adapter.
     */
    private var adapter: ArrayObjectAdapter? = null
    private val args: CategoryFragmentArgs by navArgs()
    private var titleView: TextView? = null
    private var sortingButton: Button? = null
    private var headerGroup: Group? = null
    private var logoView: ImageView? = null
    private var headerTitleView: TextView? = null
    private var headerSubtitleView: TextView? = null
    private var gridContainer: FrameLayout? = null
    private var headerImage: ImageView? = null
    /**
     * Activity-scoped, so the background set here is shared with other fragments of the same
     * activity rather than owned by this screen.
     */
    private val backgroundViewModel: BackgroundViewModel by activityViewModels()

    override fun onContentShown() {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        FragmentScreen.prepare(this)
        // Starts from an empty background. showHeader or showGrid sets a new one later, from the
        // page or category artwork.
        backgroundViewModel.clearBackground()

        titleView = view.findViewById(R.id.category_title)
        val button = view.findViewById<Button>(R.id.category_sorting_button)
        button.setOnClickListener { _ -> viewModel.onSortingClicked() }
        sortingButton = button
        val viewById = view.findViewById<BrowseFrameLayout>(R.id.category_grid_frame)
        // This fragment becomes the grid frame's focus search listener, which lets onFocusSearch
        // redirect moves out of the grid.
        viewById.setOnFocusSearchListener(this)
        headerGroup = view.findViewById(R.id.category_header_group)
        logoView = view.findViewById(R.id.category_header_logo)
        headerTitleView = view.findViewById(R.id.category_header_title)
        headerSubtitleView = view.findViewById(R.id.category_header_subtitle)
        gridContainer = view.findViewById(R.id.content_container)
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.category_root)
        val imageView = view.findViewById<ImageView>(R.id.category_header_image)
        // Only the key-down of the d-pad left key is consumed and sends focus to the grid frame;
        // everything else returns false and passes through.
        imageView.setOnKeyListener { _: View?, _: Int, event: KeyEvent ->
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN) {
                viewById.requestFocus()
                true
            } else {
                false
            }
        }
        headerImage = imageView
        val cardPresenter = CardPresenter(
            null,
            BlockStyle.GRID,
            requireContext(),
            Glide.with(this)
        )
        adapter = ArrayObjectAdapter(cardPresenter)
        // Looking up the existing child first reuses a grid fragment that the child
        // FragmentManager already holds, instead of committing a new one each time the view is
        // created. A fragment of any other type makes the cast yield null, and a fresh
        // BasicVerticalGridSupportFragment replaces it.
        val findFragmentById =
            childFragmentManager.findFragmentById(R.id.category_grid_frame) as? VerticalGridSupportFragment
        val basicVerticalGridSupportFragment =
            findFragmentById ?: BasicVerticalGridSupportFragment(this).also { childFragment ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.category_grid_frame, childFragment)
                    .commit()
            }

        // The column count comes from an integer resource, so it can differ per device
        // configuration without code changes.
        basicVerticalGridSupportFragment.setGridPresenter(
            CategoryGridPresenter(
                resources.getInteger(R.integer.grid_columns),
                null,
                null
            )
        )
        basicVerticalGridSupportFragment.setAdapter(adapter)
        basicVerticalGridSupportFragment.setOnItemViewClickedListener(CategoryItemClickListener(this))
        // Any selection in the grid collapses the header. For example, after moving up to the
        // header image and back down, the first selected card triggers showGrid.
        basicVerticalGridSupportFragment.setOnItemViewSelectedListener(
            OnItemViewSelectedListener { _, _, _, _ -> showGrid() }
        )

        viewModel.items.observe(viewLifecycleOwner) { _ -> }
        viewModel.isLoading.observe(viewLifecycleOwner) { _ -> }
        viewModel.error.observe(viewLifecycleOwner) { _ -> }
        viewModel.title.observe(viewLifecycleOwner) { _ -> }
        sortingViewModel.events.observe(viewLifecycleOwner, EventObserver { _ -> })
        viewModel.sortingOptions.observe(viewLifecycleOwner) { _ -> }
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver { _ -> })
        viewModel.selectedSorting.observe(viewLifecycleOwner) { _ -> }
        viewModel.page.observe(viewLifecycleOwner) { _ -> }
        viewModel.backgroundArtwork.observe(viewLifecycleOwner, Observer { _ -> })
    }

    /**
     * For any direction other than up, the focused view itself is returned, not null.
     */
    override fun onFocusSearch(focused: View, direction: Int): View? {
        Logger.debug(
            "onFocusSearch() called with: focused = [$focused], direction = [$direction], sortingButton:[$sortingButton], focused:[$focused]",
            null
        )
        // Moving focus up reveals the header when there is one, otherwise lands on the sorting button.
        return if (direction != 33) {
            focused
        } else if (viewModel.header.value != null) {
            showHeader()
            headerImage
        } else {
            sortingButton
        }
    }

    /**
     * Each null check skips a view that has not been bound, so calling this before onViewCreated
     * does nothing visible. The page background is only applied once viewModel.page holds a value.
     */
    fun showHeader() {
        val group = headerGroup
        if (group != null) {
            group.show()
        }
        val frameLayout = gridContainer
        if (frameLayout != null) {
            val layoutParams = frameLayout.layoutParams as ConstraintLayout.LayoutParams
            // The grid container is anchored below the header image before it is hidden, so the
            // layout pass places the header as if the grid sat under it.
            layoutParams.topToBottom = R.id.category_header_image
            frameLayout.layoutParams = layoutParams
            frameLayout.hide()
        }
        val page = viewModel.page.value
        if (page != null) {
            val background = backgroundMapper().map(page.artwork)
            backgroundViewModel.updateBackground(background)
        }
        val imageView = headerImage
        if (imageView != null) {
            // Focus lands on the header image, whose key listener sends d-pad left back to the
            // grid frame.
            imageView.requestFocus()
        }
    }

    /**
     * Reverses showHeader: it hides the header group, detaches the grid from the header image and
     * shows it, then switches the background to the category artwork.
     */
    fun showGrid() {
        val group = headerGroup
        if (group != null) {
            group.hide()
        }
        val frameLayout = gridContainer
        if (frameLayout != null) {
            val layoutParams = frameLayout.layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's unset value, which removes the top-to-bottom constraint
            // that showHeader added.
            layoutParams.topToBottom = -1
            frameLayout.layoutParams = layoutParams
            frameLayout.show()
        }
        val background = backgroundMapper().map(viewModel.backgroundArtwork.value)
        backgroundViewModel.updateBackground(background)
    }

    /**
     * The base class inflates this layout as the content of the category screen.
     */
    override val layoutResId: Int
        get() = R.layout.fragment_category

    /**
     * Binds the grid controller to this screen's view model and to the adapter built in
     * onViewCreated.
     */
    override fun createGridController(): GridController {
        return GridController(viewModel, adapter)
    }

    /**
     * The base class creates the root view, then inflateContent adds the content into it. The cast
     * assumes that root is a ViewGroup, and a null root skips content inflation and returns null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            inflateContent(inflater, this as ViewGroup, savedInstanceState)
        }
    }
}
