package app.language

import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the fragment's view model factory when the view model is first created.
 */
internal class ViewModelFactoryProvider(private val fragment: LanguageSelectionFragment) :
    Function0<ViewModelProvider.Factory> {
        /**
         * Reads the lateinit factory, so it must be set before viewModel is first used.
         */
        override fun invoke(): ViewModelProvider.Factory {
            return this.fragment.viewModelFactory
        }
}
