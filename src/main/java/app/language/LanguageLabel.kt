/*
 * Shows a language code in a weakly held label as its locale's display name and keeps the raw code
 * as the tag; null shows the default locale.
 */
package app.language

import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.Locale

internal class LanguageLabel {
    lateinit var parentRef: WeakReference<ViewGroup>
    lateinit var labelRef: WeakReference<TextView>

    internal fun setLanguageName(string: String?) {
        labelRef.get()?.tag = string
        labelRef.get()?.text = string?.let { Locale(it).displayLanguage } ?: Locale.getDefault().displayLanguage
    }
}
