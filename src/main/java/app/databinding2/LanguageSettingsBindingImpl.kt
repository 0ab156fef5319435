/*
 * Shows or hides a progress bar depending on whether the view model's languages LiveData holds a
 * non-empty list. Setting the view model, or a change in that LiveData, ORs a bit into dirtyFlags
 * under a lock and requests a rebind. executeBindings then takes the flags, registers the current
 * LiveData under local field id 0 and updates the bar. Bit 1 is a LiveData change, bit 2 a new
 * view model and bit 4 invalidateAll; mask 7 covers all three.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel
import app.resources.ResourceIds

class LanguageSettingsBindingImpl(
        component: DataBindingComponent?,
        rootView: View,
        progressBar: ProgressBar
) : LanguageSettingsBinding(component, rootView, progressBar) {
    /**
     * Starts at 0, so nothing is pending until the setter, invalidateAll or a LiveData change sets
     * a bit.
     */
    @JvmField
    var dirtyFlags: Long = 0

    override fun setLanguageSettings(languageSettings: LanguageSettingsViewModel?) {
        this.mLanguageSettings = languageSettings
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(90)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val languageSettings = this.mLanguageSettings

        var listSize = false
        if (localDirtyFlags and 7L != 0L) {
            val languages: LiveData<List<LanguageModel>>? = languageSettings?.languages
            // Registering on every pass moves the observer to the new LiveData after the view
            // model is replaced; passing null when there is no view model.
            updateLiveDataRegistration(0, languages)
            val listLanguage = languages?.value
            var languageSettingsLanguagesGetValueLanguageSize = 0
            if (listLanguage != null) {
                languageSettingsLanguagesGetValueLanguageSize = listLanguage.size
            }
            // Example: 3 languages give true and hide the bar; a null view model, a null value or
            // an empty list give false and keep the bar visible.
            listSize = languageSettingsLanguagesGetValueLanguageSize > 0
        }

        if (localDirtyFlags and 7L != 0L) {
            progressBar.visibility = if (listSize) View.GONE else View.VISIBLE
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 4 lies inside mask 7, so the next pass re-reads the list.
            dirtyFlags = 4
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0// languageSettings.languages
            -> return onChangeLanguageSettingsLanguages(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeLanguageSettingsLanguages(languageSettingsLanguages: LiveData<*>?,
                                                  fieldId: Int): Boolean {
        // LiveData value changes arrive with fieldId 0; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (90 == variableId) {
            setLanguageSettings(variable as LanguageSettingsViewModel?)
            return true
        } else {
            return false
        }
    }

    companion object {

        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray()

        init {
            // Maps these layout ids to slots 2 through 4 of a bindings array.
            VIEWS_WITH_IDS.put(ResourceIds.language_selection_title_tv, 2)
            VIEWS_WITH_IDS.put(ResourceIds.language_selection_footnote_tv, 3)
            VIEWS_WITH_IDS.put(ResourceIds.language_selection_language_list_rv, 4)
        }
    }
}
