/*
 * Binds one row of a language list: checkmark shows the language name, languageFlag is shown or
 * hidden by the selected value, and a row click passes the row's language to the click handler.
 * Each setter stores its value, ORs one bit into dirtyFlags (1 handler, 2 language, 4 selected)
 * and requests a rebind, while invalidateAll sets bit 8. executeBindings takes and clears the bits
 * under the lock, then updates only the views whose bits are set. Only bit 8 installs the row
 * listener, so the invalidateAll call in init must happen before the first bind.
 */
package app.databinding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickHandler
import app.language.LanguageListAdapter
import strings.StringReplacer
import com.neovisionaries.i18n.LocaleCode
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import java.util.Locale

internal class LanguageItemBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : LanguageItemBinding(bindingComponent, root, bindings[2] as ImageView, bindings[1] as TextView), ClickHandler.ClickCallback {

    /**
     * Starts with every bit set, so the binding counts as pending before init runs; invalidateAll
     * in init then replaces the value with 8.
     */
    var dirtyFlags: Long = -1L
    val clickCallback1: ClickHandler?
    val languageRow: LinearLayout

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * mapBindings collects three views into the array: index 0 is the row, 1 the TextView passed
     * as checkmark and 2 the ImageView passed as languageFlag.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    init {
        this.languageFlag.tag = null
        this.checkmark.tag = null
        this.languageRow = bindings[0] as LinearLayout
        this.languageRow.setTag(null)
        setRootTag(root)
        // listeners
        clickCallback1 = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * A notification that a data field has been changed.
     *
     * @param localFieldId     The binding's field ID
     * @param object           The object that has changed.
     * @param fieldId          The ID that has changed within the object.
     * @return Always false, this binding observes no fields.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets the variable value
     * @param variableId variable id
     * @param variable variable value
     * @return true if variable was set
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // The ids match those each setter passes to notifyPropertyChanged; any other id returns
        // false, so the caller learns this layout has no such variable.
        if (10 == variableId) {
            setClickHandler(variable as LanguageListAdapter.OnLanguageClickListener?)
        }
        else if (53 == variableId) {
            setLanguage(variable as LanguageModel?)
        }
        else if (48 == variableId) {
            setSelected(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setClickHandler(ClickListener: LanguageListAdapter.OnLanguageClickListener?) {
        this.clickHandler = ClickListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setSelected(IsCurrentLanguage: Boolean?) {
        this.selected = IsCurrentLanguage
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }

    override fun setLanguage(Language: LanguageModel?) {
        this.language = Language
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(53)
        super.requestRebind()
    }

    /**
     * Executes pending data binding changes to update the views in the layout.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val mLanguage: LanguageModel? = this.language
        val mSelected: Boolean? = this.selected
        // 0xa is bit 2 or 8, so the name is recomputed only when the language changes or on full
        // invalidation. For example, setSelected alone gives flags 4, and 4 and 0xa is 0, so the
        // text stays as it is.
        val languageFlags = dirtyFlags and 0xaL
        var locale: Locale? = null
        var displayLanguage: String? = null
        if (languageFlags != 0L) {
            val languageCode = if (mLanguage != null) mLanguage.languageCode else null
            // With no matching LocaleCode, locale stays null and the text below becomes an empty
            // string.
            val localeCode = LocaleCode.getByCode(languageCode, false)
            if (localeCode != null) {
                locale = localeCode.toLocale()
            }
            // getDisplayLanguage(locale) names the language in that language itself, so a German
            // locale yields Deutsch before capitalize runs.
            displayLanguage = if (locale != null) StringReplacer.capitalize(locale.getDisplayLanguage(locale)) else ""
        }
        val selectedFlags = dirtyFlags and 0xcL
        // safeUnbox turns a null selected value into false, which hides languageFlag.
        val isSelected = if (selectedFlags != 0L) ViewDataBinding.safeUnbox(mSelected) else false
        if (selectedFlags != 0L) {
            languageFlag.visibility = if (!isSelected) View.GONE else View.VISIBLE
        }
        if (languageFlags != 0L) {
            TextViewBindingAdapter.setText(checkmark, displayLanguage)
        }
        if (dirtyFlags and 0x8L != 0L) {
            // The callback object never changes, so the listener is set only on a full
            // invalidation.
            languageRow.setOnClickListener(clickCallback1)
        }
    }

    /**
     * sourceId is ignored because this binding has one callback. Nothing happens without a handler
     * or without a language.
     */
    override fun onClick(sourceId: Int) {
        // The fields are copied to locals so the null check and the call see the same values.
        val clickHandler = this.clickHandler
        val language = this.language
        if (clickHandler != null && language != null) {
            clickHandler.onLanguageClick(language)
        }
    }
}
