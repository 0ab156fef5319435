package com.bratebex.android.features.profiles.myprofile.ui

import actions.ActionPresenter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.d_2
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.network.dto.VPSection
import com.bratebex.network.features.login.UserInfo
import di.FragmentInjector
import listeners.ActionClickListener
import logging.Logger
import presenters.GridPresenter
import profiles.ProfileSharedViewModel

class ActionsFragment : Hilt_ActionsFragment() {
    private val sharedViewModel : ProfileSharedViewModel by activityViewModels(factoryProducer = { injector })

    private var screenName : String? = null

    lateinit var injector : FragmentInjector

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        Logger.log("onActivityCreated() called with: savedInstanceState = [$savedInstanceState]", null)
        super.onActivityCreated(savedInstanceState)

        val context : Context = requireContext()
        val imageLoader : ActionPresenter = ActionPresenter(context, Glide.with(this))
        val listRowPresenter : d_2 = d_2(imageLoader)
        // A set screen name gives the single-action layout. Without one, the full menu is built.
        if (screenName != null) {
            val profileAddString = this.context?.resources?.getString(R.string.myprofile_screen_destination)
            // Add Profile appears only on the matching destination and while under the profile
            // cap. With no context the string is null and never matches.
            if (screenName == profileAddString && !UserInfo.isMaxProfileCountReached) {
                listRowPresenter.n(ActionPresenter.Action.AddProfile)
            }
        } else {
            // Adult Settings appears only for a selected preferred profile of type "adult".
            if (UserInfo.isPreferredProfileSelected() && UserInfo.getPreferredProfileType() == "adult") {
                listRowPresenter.n(ActionPresenter.Action.AdultSettings)
            }
            // Account is always shown and Sign Out is always last. Rentals and Favorites are
            // conditional and sit between them.
            listRowPresenter.n(ActionPresenter.Action.Account)
            if (UserInfo.hasAccessToSection(VPSection.Name.RENTAL)) {
                listRowPresenter.n(ActionPresenter.Action.Rentals)
            }
            val favoriteList = requireSharedViewModel().favoriteList.d()
            // Favorites is hidden when the list is null or empty.
            if (!favoriteList.isNullOrEmpty()) {
                listRowPresenter.n(ActionPresenter.Action.Favorites)
            }
            listRowPresenter.n(ActionPresenter.Action.SignOut)
        }
        this.E0(listRowPresenter)
    }

    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        // The column count comes from resources, so it can differ by device configuration.
        val deviceSize = resources.getInteger(R.integer.profiles_column_count)

        val presenterStart : GridPresenter = GridPresenter(4, false)
        presenterStart.also {
            it.o(deviceSize)
            it.e = false
            it.F = false
            it.C = false
            F0(it)
        }
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // A name already read from XML attributes wins over the arguments.
        if (screenName == null) {
            val args = arguments
            screenName = args?.getString("screen_name")
        }
    }

    override fun onInflate(context : Context, attrs : AttributeSet, savedInstanceState : Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        if (screenName == null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ActionsFragment)
            screenName = if (ta.hasValue(0)) {
                ta.getString(0)
            } else {
                null
            }
            // The TypedArray must be recycled after reading.
            ta.recycle()
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        G0(ActionClickListener(this))
    }

    fun requireSharedViewModel() : ProfileSharedViewModel {
        return sharedViewModel
    }

    fun openCategory(str : String) {
        val navController = findNavController()
        val bundle = Bundle()
        bundle.putString("categoryLink", str)
        navController.navigate(R.id.buy_flow_list_category_screen_details, bundle, null, null)
    }
}
