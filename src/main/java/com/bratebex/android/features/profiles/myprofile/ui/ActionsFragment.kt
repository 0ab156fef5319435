/*
 * Shows a grid of profile actions whose contents depend on a screen name. The name comes from the
 * inflating layout's attributes in onInflate or from fragment arguments in onAttach, whichever
 * supplies it first. onCreate sets up the grid presenter, and onActivityCreated builds the list of
 * actions from that name, UserInfo and the shared view model's favorites. Clicks go through
 * ActionClickListener, which is given this fragment, and openCategory moves to a category details
 * screen.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import actions.ActionPresenter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.network.dto.VPSection
import com.bratebex.network.features.login.UserInfo
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import listeners.ActionClickListener
import app.logging2.Logger
import profiles.ProfileSharedViewModel

class ActionsFragment : Hilt_ActionsFragment() {
    private val sharedViewModel : ProfileSharedViewModel by activityViewModels(factoryProducer = { injector })

    private var screenName : String? = null

    lateinit var injector : FragmentInjector

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        Logger.log("onActivityCreated() called with: savedInstanceState = [$savedInstanceState]", null)
        super.onActivityCreated(savedInstanceState)

        val context : Context = requireContext()
        val actionPresenter : ActionPresenter = ActionPresenter(context, Glide.with(this))
        val actionsAdapter : ArrayObjectAdapter = ArrayObjectAdapter(actionPresenter)
        // With any screen name set, only AddProfile can appear, and only when the name equals the
        // myprofile destination string and the profile limit is not reached; if the context is
        // null, or the name is any other string, the grid stays empty.
        if (screenName != null) {
            val profileAddString = this.context?.resources?.getString(R.string.myprofile_screen_destination)
            if (screenName == profileAddString && !UserInfo.isMaxProfileCountReached) {
                actionsAdapter.add(ActionPresenter.Action.AddProfile)
            }
        } else {
            // Actions are added in this order: AdultSettings for a selected preferred profile of
            // type "adult", then Account, then Rentals, then Favorites, then SignOut. Account and
            // SignOut are always present in this branch.
            if (UserInfo.isPreferredProfileSelected() && UserInfo.preferredProfileType == "adult") {
                actionsAdapter.add(ActionPresenter.Action.AdultSettings)
            }
            actionsAdapter.add(ActionPresenter.Action.Account)
            // Comparing with true treats a null section list the same as having no rental section.
            if (UserInfo.supportedSections?.sections?.any { it.name == VPSection.SectionName.RENTAL } == true) {
                actionsAdapter.add(ActionPresenter.Action.Rentals)
            }
            // The favorites value is read once here, so the grid reflects the list as it stands at
            // this point.
            val favoriteList = requireSharedViewModel().favoriteList.value
            if (!favoriteList.isNullOrEmpty()) {
                actionsAdapter.add(ActionPresenter.Action.Favorites)
            }
            actionsAdapter.add(ActionPresenter.Action.SignOut)
        }
        this.adapter = actionsAdapter
    }

    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        val columnCount = resources.getInteger(R.integer.profiles_column_count)

        // The second constructor argument turns off the focus dimmer. The column count is taken
        // from an integer resource, so it can differ by configuration.
        val verticalGridPresenter : VerticalGridPresenter = VerticalGridPresenter(4, false)
        verticalGridPresenter.also {
            it.numberOfColumns = columnCount
            it.shadowEnabled = false
            it.enableChildRoundedCorners(false)
            it.keepChildForeground = false
            gridPresenter = it
        }
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // The null check keeps a name that onInflate already read from XML, since onInflate runs
        // before onAttach for fragments declared in a layout.
        if (screenName == null) {
            screenName = arguments?.getString("screen_name")
        }
    }

    override fun onInflate(context : Context, attrs : AttributeSet, savedInstanceState : Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        if (screenName == null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ActionsFragment)
            // Attribute index 0 of the ActionsFragment styleable supplies the name; when it is
            // absent the name stays null. The TypedArray is recycled afterwards.
            screenName = if (ta.hasValue(0)) {
                ta.getString(0)
            } else {
                null
            }
            ta.recycle()
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onItemViewClickedListener = ActionClickListener(this)
    }

    fun requireSharedViewModel() : ProfileSharedViewModel {
        return sharedViewModel
    }

    /**
     * Sends the link under the key "categoryLink" to the category details destination, with no
     * navigation options or extras.
     */
    fun openCategory(categoryLink : String) {
        val navController = findNavController()
        val bundle = Bundle()
        bundle.putString("categoryLink", categoryLink)
        navController.navigate(R.id.buy_flow_list_category_screen_details, bundle, null, null)
    }
}
