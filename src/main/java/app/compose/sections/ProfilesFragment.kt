/*
 * Inflates the profiles layout, checks that its app bar, compose view, toolbar and toolbar title
 * exist, and builds a ToolbarBinding from them; the compose view then hosts the profiles screen
 * with a ProfilesViewModel. Each resume sets up the toolbar and flattens the app bar, and each
 * pause clears the pending work of a lazily created handler. onCreateView must run before
 * onResume, since binding is set only there.
 */
package app.compose.sections

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout

import com.bratebex.android.R
import app.resources2.StringResources
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import app.databinding2.ToolbarBinding
import app.content.Page
import app.mylibrary.BaseFragment
import app.theme.AppTheme
import ui.components.HandlerOrUnitProvider

class ProfilesFragment : BaseFragment<Page>() {
    private lateinit var binding: ToolbarBinding
    /**
     * Created on first access; onPause casts its value to Handler and drops everything queued on
     * it.
     */
    val handler = lazy(HandlerOrUnitProvider(1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_profiles, container, false)
        // Every required child view must be present before the binding is created
        var id = R.id.appbar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, id)
        if (appBar != null) {
            // id always names the view being looked up, so a failed lookup leaves that view's ID
            // in it; for example, a missing toolbar leaves id as R.id.toolbar.
            id = R.id.composeView
            val composeView = ViewBindings.findChildViewById<ComposeView>(rootView, id)
            if (composeView != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id)
                if (toolbar != null) {
                    id = R.id.toolbar_title
                    // The title only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                        binding = ToolbarBinding(rootView as ConstraintLayout, appBar, composeView, toolbar)
                        composeView.apply {
                            // Keeps the composition until the view tree's lifecycle owner is
                            // destroyed.
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                            setContent {
                                val viewModel = viewModel<ProfilesViewModel>()
                                AppTheme {
                                    ProfilesScreenContent(viewModel, this@ProfilesFragment)()
                                }
                            }
                        }
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        (handler.value as Handler).removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ToolbarUtils.setupToolbar(this, binding.toolbar, getString(StringResources.profiles_label), HomeButtonType.HIDDEN)
        // Zero elevation and no outline provider remove the app bar's shadow.
        binding.appBar.elevation = 0f
        binding.appBar.outlineProvider = null
    }

    override fun onReady() {}
}
