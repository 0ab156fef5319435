/*
 * Shows each Action as a Leanback ImageCardView. A card is created focusable, gets its title from
 * the action's string resource and its icon from the action's drawable through the Glide request
 * manager when bound, and has its main image cleared when unbound. Items that are not an Action
 * are left as they are.
 */
package actions

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bratebex.android.R
import com.bumptech.glide.RequestManager

/**
 * The tiles of the TV "my profile" actions (add a profile, adult settings, account, rentals,
 * favourites, sign out): each its icon and title.
 */
class ActionPresenter(private val context: Context, private val requestManager: RequestManager) : Presenter() {

    /**
     * Each constant pairs one title string resource with one icon drawable resource; the presenter
     * reads nothing else from it.
     */
    enum class Action(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
        AddProfile(R.string.myprofile_action_add_profile, R.drawable.ic_action_add_profile),
        AdultSettings(R.string.myprofile_action_adult_settings, R.drawable.ic_action_settings),
        Account(R.string.myprofile_action_account, R.drawable.ic_action_account),
        Rentals(R.string.myprofile_action_rentals, R.drawable.ic_purchased),
        Favorites(R.string.myprofile_action_favorites, R.drawable.ic_starless_grey),
        SignOut(R.string.myprofile_action_sign_out, R.drawable.ic_action_sign_out),
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ImageCardView(parent.context).apply {
            // Focus is enabled in both modes so D-pad and touch focus can both land on the card.
            isFocusable = true
            isFocusableInTouchMode = true
        })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A non-Action item returns here, so the card keeps whatever title and image it already
        // had.
        val action = item as? Action ?: return
        val card = viewHolder.view as ImageCardView
        card.titleText = context.getString(action.titleRes)
        // Glide loads the drawable resource into the card's main image view rather than it being
        // set directly.
        requestManager.load(action.iconRes).into(card.mainImageView)
    }

    /**
     * Clearing the image on unbind drops the icon, so a card waiting for reuse holds no drawable.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
    }
}
