/*
 * Renders language models as data-bound RecyclerView rows, marks one row as selected and gives
 * every row the same click listener. Lists arrive through submitList, and the companion item
 * callback lets ListAdapter diff one list against the next. The selected code is fixed when the
 * adapter is built, so showing a different selection needs a new adapter.
 */
package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LanguageItemBinding
import app.resources.LayoutIds
import com.bratebex.network.features.localizationcountry.models.LanguageModel

internal class LanguageListAdapter(
    private val clickListener: LanguageSelectionFragment.LanguageSelectionListener,
    private val selectedLanguageCode: String?
) : ListAdapter<LanguageModel, RecyclerView.ViewHolder>(itemCallback) {

    interface OnLanguageClickListener {
        fun onLanguageClick(language: LanguageModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = DataBindingUtil.inflate<LanguageItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.item_language,
            parent,
            false
        )

        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates LanguageViewHolder, so a second
        // view type would need a check here.
        val viewHolder = holder as LanguageViewHolder
        val language = getItem(position)
        viewHolder.binding.apply {
            setLanguage(language)
            // With a known selected language code only the matching language is selected,
            // otherwise the default language is shown as selected.
            setSelected(
                if (selectedLanguageCode != null) selectedLanguageCode == language.languageCode else language.isDefaultLanguage
            )
            setClickHandler(clickListener)
            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous item.
            executePendingBindings()
        }
    }

    class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val itemCallback = object : DiffUtil.ItemCallback<LanguageModel>() {
            override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean {
                return oldItem.languageCode == newItem.languageCode
            }
        }
    }
}
