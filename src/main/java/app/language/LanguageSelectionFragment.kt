/*
 * Shows a bottom sheet that lists languages from a view model whose store comes from
 * ParentViewModelStoreProvider, and reports the tapped language to the target fragment. In
 * onViewCreated the fragment builds a listener that holds it weakly and an adapter that carries
 * the selected code from the arguments, then submits each observed language list to that adapter.
 * A tap dismisses the sheet and calls the target's onActivityResult with the chosen model.
 */
package app.language

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LanguageSettingsBinding
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StyleRes
import app.resources.ViewIds
import app.ui2.ParentFragmentProvider
import app.ui2.ParentViewModelStoreProvider
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logintv.isTablet
import java.lang.ref.WeakReference

/**
 * Bottom sheet that lets users pick their preferred language from the languages offered by
 * [LanguageSettingsViewModel]. The picked [LanguageModel] is handed back to the target fragment.
 */
internal class LanguageSelectionFragment : BottomSheetDialogFragment() {

    private var listener: LanguageSelectionListener? = null

    /**
     * ViewModelFactoryProvider reads this when the view model is first created, so it must be
     * assigned before onCreateView reads viewModel; otherwise the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: LanguageSettingsViewModel by createViewModelLazy(
        LanguageSettingsViewModel::class,
        ParentViewModelStoreProvider(ParentFragmentProvider(this)),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contextThemeWrapper =
            ContextThemeWrapper(requireActivity(), StyleRes.Theme_Bratebex_ProductPage)
        val inflaterWithCtx = inflater.cloneInContext(contextThemeWrapper)
        val binding = DataBindingUtil.inflate<LanguageSettingsBinding>(
            inflaterWithCtx, LayoutIds.language_selection_bottom_sheet_layout, container, false
        )
        binding.setLanguageSettings(viewModel)
        // Without a lifecycle owner the layout's LiveData bindings are not observed and do not
        // update.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the weak reference turns any later click into a no-op, so it does not dismiss a
        // fragment whose view is gone.
        listener?.let {
            it.fragmentRef?.clear()
            listener = null
        }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // Only tablets get a fixed width from bottom_sheet_width with full height, and the dialog
        // window exists by the time onResume runs.
        if (context.isTablet()) {
            val screenWidth = resources.getDimensionPixelSize(DimenIds.bottom_sheet_width)
            dialog?.window?.setLayout(
                screenWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listener = LanguageSelectionListener(this).also {
            this.listener = it
        }

        // A missing extra gives null, and the adapter then marks the default language as selected.
        val selectedLanguage =
            requireArguments().getString("extra_profile_language")
        val adapter = LanguageListAdapter(listener, selectedLanguage)
        view.findViewById<RecyclerView>(ViewIds.language_selection_language_list_rv).apply {
            this.adapter = adapter
            setHasFixedSize(true)
        }

        // The observer is tied to the view lifecycle, so it stops with the view and starts again
        // with the next one.
        viewModel.languages.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

    internal class LanguageSelectionListener(fragment: LanguageSelectionFragment) :
        LanguageListAdapter.OnLanguageClickListener {
        val fragmentRef = WeakReference(fragment)

        override fun onLanguageClick(language: LanguageModel) {
            fragmentRef.get()?.let {
                it.dismiss()

                // Nothing is delivered when no target fragment is set. Dismiss runs first, and the
                // result carries the model under extra_selected_language.
                it.targetFragment?.apply {
                    onActivityResult(
                        it.targetRequestCode,
                        Activity.RESULT_OK,
                        Intent().putExtra("extra_selected_language", language)
                    )
                }
            }
        }
    }

}
