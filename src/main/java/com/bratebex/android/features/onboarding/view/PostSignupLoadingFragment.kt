/*
 * Shows a loading screen after signup. It loads titles stored on the device and puts their images
 * into three favorite image views inside a MotionLayout. onCreateView inflates and binds the
 * layout, and onViewCreated reads the image size from resources. onResume then uses that size to
 * build each image URL, so it depends on both earlier steps. If there are fewer titles than image
 * views, the screen navigates to another destination instead of loading images. The transition
 * listener is attached only after a resume's title load and is removed in onPause.
 */
package com.bratebex.android.features.onboarding.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrandedSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.R
import com.bratebex.network.features.onboarding.usecases.LoadTitlesFromDeviceUseCase
import common.ActivityNavigator
import common.CallbackObserver
import concurrency.ApplicationScope
import confirmation.ConfirmationViewModel
import databinding.LayPostSignupLoadingBinding
import factory.AbstractFactory
import flow.collectWhileStarted
import helper.FragmentHelper
import image.ImageUrlBuilder
import injection.FragmentInjector
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.NavigationManager
import profile.MyProfileViewModel
import viewmodel.ViewModelFactory

/**
 * The view models below are created lazily from the two factories passed in here.
 */
class PostSignupLoadingFragment(
    private val abstractFactory: AbstractFactory,
    private val viewModelFactory: ViewModelFactory,
    private val loadTitlesFromDeviceUseCase: LoadTitlesFromDeviceUseCase,
    private val navigationManager: NavigationManager,
    private val activityNavigator: ActivityNavigator,
) : BrandedSupportFragment() {
    /**
     * Set in onCreateView. Reading it in onResume or onPause before a view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayPostSignupLoadingBinding
    private lateinit var animatedView: MotionLayout
    private val toolbarHelper: FragmentHelper = FragmentHelper(3)
    private val injectionHelper = FragmentHelper(23)

    /**
     * Stays zero until onViewCreated reads the dimension resources. onResume sends these values as
     * the width and height URL parameters.
     */
    private var imageHeight = 0f
    private var imageWidth = 0f

    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity and its
     * other fragments.
     */
    private val postSignupViewModel by activityViewModels<MyProfileViewModel> { abstractFactory }

    /**
     * Scoped to this fragment, so it is cleared along with the fragment.
     */
    private val titlesViewModel by viewModels<ConfirmationViewModel> { viewModelFactory }

    private val loadingScreenName = "loadingScreen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.lay_post_signup_loading, container, false)
        // The layout root must be a MotionLayout; any other root fails this cast with
        // ClassCastException.
        val animatedView = view as MotionLayout
        // Each required child is looked up by id. A missing one throws with the resource name in
        // the message.
        val favoriteOne = view.findViewById<ShapeableImageView>(R.id.image_favorite_one)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_favorite_one)}")
        val favoriteTwo = view.findViewById<ShapeableImageView>(R.id.image_favorite_two)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_favorite_two)}")
        val favoriteThree = view.findViewById<ShapeableImageView>(R.id.image_favorite_three)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_favorite_three)}")
        // This text view is only checked for presence; it is not kept.
        view.findViewById<TextView>(R.id.text_scrolling_favorites)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.text_scrolling_favorites)}")

        val viewBinding =
            LayPostSignupLoadingBinding(
                view as MotionLayout,
                view,
                favoriteOne,
                favoriteTwo,
                favoriteThree,
            )

        // Lets the branded fragment add its title view into the MotionLayout root.
        installTitleView(inflater, animatedView, savedInstanceState)

        // Assigned only after every lookup succeeds, so a failed lookup leaves both lateinit
        // fields unset.
        binding = viewBinding
        this.animatedView = animatedView
        return animatedView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        injectionHelper.inject(requireActivity(), this)

        imageHeight = resources.getDimension(R.dimen.post_signup_carousel_large_image_height)
        imageWidth = resources.getDimension(R.dimen.post_signup_carousel_large_image_width)

        val viewScope = viewLifecycleOwner

        viewScope.collectWhileStarted(
            Lifecycle.State.CREATED,
            postSignupViewModel.uiState,
        ) {
        }

        titlesViewModel.state.observe(
            viewScope,
            CallbackObserver { },
        )

        ApplicationScope.launch {
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so dependencies are ready before attach processing
        // in the superclass.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    private val transitionListener =
        object : TransitionAdapter() {
            override fun onTransitionCompleted(
                motionLayout: MotionLayout,
                id: Int,
            ) {
                lifecycleScope.launch {
                }
            }
        }

    override fun onPause() {
        super.onPause()
        // Stops transition callbacks while paused. The next onResume attaches the listener again
        // after its titles load.
        animatedView.setTransitionListener(null)
    }

    override fun onResume() {
        super.onResume()

        val viewScope = viewLifecycleOwner

        // Tied to the view lifecycle, so it is cancelled when the view is destroyed. Because it
        // runs on every resume, images reload each time the screen returns.
        viewScope.lifecycleScope.launch {
            val data = loadTitlesFromDeviceUseCase.invoke()
            val imageViews = arrayOf(binding.imageFavoriteOne, binding.imageFavoriteTwo, binding.imageFavoriteThree)
            val imageViewList = imageViews.toList()
            val numberViews = imageViewList.size

            // With three image views, two titles go to the else branch. Five titles fill the views
            // with titles at indices 0 to 2, and the rest are ignored.
            if (data.isNotEmpty() && data.size >= numberViews) {
                imageViewList.forEachIndexed { index, view ->
                    val loader = ImageUrlBuilder.from(data[index].url)
                    loader.addParameters(
                        mapOf(
                            Pair("width", imageWidth),
                            Pair("height", imageHeight),
                        ),
                    )
                    val imageUrl = loader.build()

                    // Glide requests are bound to this fragment's lifecycle.
                    Glide
                        .with(this@PostSignupLoadingFragment)
                        .load(imageUrl)
                        .into(view)
                }
            } else {
                // Not enough titles to fill every image view
                findNavController().navigate(2131428039)
            }

            // Runs in both branches, including after navigating away, as long as the coroutine has
            // not been cancelled.
            animatedView.apply {
                setTransitionListener(transitionListener)
            }

            GlobalScope.launch {
            }
        }
    }
}
