/*
 * Shows a user's profiles in a RecyclerView, followed by up to two rows for adding a profile or a
 * child profile. submitProfiles builds a fresh item list, diffs it against the current one with
 * DiffUtil and then replaces the contents in place, so only changed rows are notified. Each item's
 * type number picks the holder in onCreateViewHolder. onBindViewHolder fills the holder and wires
 * click listeners that carry the shared ProfileListener, using the stored edit mode to choose
 * icons and listener.
 */
package app.profile2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryProvider
import app.databinding2.ManageProfilesItemAddBinding
import app.databinding2.ManageProfilesItemBinding
import app.image.ImageLoader
import app.profile5.UserSession
import app.resources.DrawableIds
import app.resources2.StringResources
import image.transform.SquareFitTransformation
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import network.profiles.VPUserProfileListData

class ProfilesAdapter(profileListener: ProfileListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listener = profileListener
    private val items = arrayListOf<ProfilesListItem>()
    /**
     * Null means no edit mode; any non-null value, true or false, takes the edit-mode branch in
     * onBindViewHolder.
     */
    private var editMode: Boolean? = null

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The returned int must match a branch in onCreateViewHolder, which throws for any other
     * value.
     */
    override fun getItemViewType(i: Int): Int {
        return items.get(i).itemType.value
    }

    fun submitProfiles(
        profilesWithData: Pair<ArrayList<VPProfile>, VPUserProfileListData>,
        editMode: Boolean?,
        showKids: Boolean
    ) {
        // Caps the profile rows: with a limit of 4, six profiles show only the first 4 and no add
        // rows, while three profiles show all 3 followed by the add row.
        val maxNumberOfProfiles = profilesWithData.second.maxNumberOfProfiles
        // Set before the diff is dispatched, so rows rebound by it see the new mode; editMode is
        // not part of ProfilesListItem, so changing only the mode leaves equal items unrebound.
        this.editMode = editMode
        val newItems = ArrayList<ProfilesListItem>()
        val currentProfile = UserSession.instance?.profile
        profilesWithData.first.take(maxNumberOfProfiles)
            .forEachIndexed { index, vPProfile ->
                val profileData = vPProfile.data
                // Without a current profile the first one counts as selected
                val isSelected =
                    if (currentProfile == null) index == 0
                    else currentProfile.id == profileData?.id

                newItems.add(
                    ProfilesListItem(
                        ProfileItemType.SELECT_AND_EDIT_PROFILE_ITEM,
                        vPProfile,
                        isSelected
                    )
                )
            }

        // Compares the unclipped count with the limit; the child row additionally needs showKids
        // and a current country for which hasKidsDisabled is false.
        if (profilesWithData.first.size < maxNumberOfProfiles) {
            newItems.add(ProfilesListItem(ProfileItemType.PROFILE_ITEM_ADD))
            val countryCode = CountryProvider.instance.getCurrentCountryCode()
            if (showKids && !LocalizationCountryManager.hasKidsDisabled(countryCode)) {
                newItems.add(ProfilesListItem(ProfileItemType.PROFILE_ITEM_ADD_CHILD))
            }
        }

        // Must run before items is cleared: the callback holds this same list, not a copy, so
        // clearing first would diff against an empty list. With detectMoves false, reordered
        // profiles are reported as removals and insertions.
        val diffResult = DiffUtil.calculateDiff(ProfilesDiffCallback(items, newItems), false)

        // Replaced in place so the adapter's size already matches the new list when
        // dispatchUpdatesTo notifies the RecyclerView.
        items.clear()
        items.addAll(newItems)

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * A profile row whose profile or data is null gets nothing bound, so a recycled holder keeps
     * its previous name, image and listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]

        when (holder) {
            is ProfileViewHolder -> {
                val editMode = editMode
                val profile = item.profile

                if (profile != null) {
                    val pData = profile.data

                    if (pData != null) {
                        val name = pData.name
                        val imageUrl = pData.avatarUrl

                        ImageLoader.instance.loadWithOptions(
                            holder.avatar,
                            imageUrl,
                            SquareFitTransformation(),
                            DrawableIds.circle_fill_dark_grey,
                            false,
                            false
                        )

                        holder.nameText.text = name

                        val checkIcon = holder.checkIcon

                        // In edit mode the check icon always shows and the edit icon only on the
                        // selected row; otherwise both are hidden and the listener receives only
                        // the profile data.
                        if (editMode != null) {
                            checkIcon.visibility = View.VISIBLE
                            if (item.isSelected) {
                                holder.editIcon.visibility = View.VISIBLE
                            } else {
                                holder.editIcon.visibility = View.GONE
                            }

                            holder.itemView.setOnClickListener(
                                ProfileToggleClickListener(
                                    listener,
                                    profile,
                                    pData
                                )
                            )
                        } else {
                            checkIcon.visibility = View.GONE
                            holder.editIcon.visibility = View.GONE
                            holder.itemView.setOnClickListener(
                                ProfileClickListener(
                                    listener,
                                    pData
                                )
                            )
                        }
                    }
                }
            }

            is ProfileAddViewHolder -> {
                // The holder itself is passed, carrying the isAddProfile flag fixed when it was
                // created.
                holder.itemView.setOnClickListener(ToggleClickListener(listener, holder))
                val isAddProfile = holder.isAddProfile

                // isAddProfile is true for the plain add row and false for the child row, and it
                // picks both the label and the circle background.
                holder.label.setText(
                    if (isAddProfile) {
                        StringResources.profiles_add
                    } else {
                        StringResources.post_signup_onboarding_user_profile_add_child_label
                    }
                )

                holder.iconView.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (isAddProfile) DrawableIds.circle_fill_dark_grey
                    else DrawableIds.circle_fill_kids
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Both add types share one layout and differ only in the isAddProfile flag given to the
        // holder.
        return when {
            i == ProfileItemType.SELECT_AND_EDIT_PROFILE_ITEM.value -> {
                val viewBinding = ManageProfilesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ProfileViewHolder(viewBinding)
            }

            i == ProfileItemType.PROFILE_ITEM_ADD.value -> {
                val viewBinding = ManageProfilesItemAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                ProfileAddViewHolder(viewBinding, true)
            }

            i == ProfileItemType.PROFILE_ITEM_ADD_CHILD.value -> {
                val viewBinding = ManageProfilesItemAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                ProfileAddViewHolder(viewBinding, false)
            }

            else -> throw IllegalArgumentException("e".plus(": No such view type"))
        }
    }

    class ProfilesDiffCallback(
        private val oldList: ArrayList<ProfilesListItem>,
        private val newList: ArrayList<ProfilesListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Identity is type plus profile id; add rows have no profile, so both ids are null and add
         * rows of the same type match each other.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return (oldItem.itemType == newItem.itemType &&
                oldItem.profile?.data?.id == newItem.profile?.data?.id)
        }

        /**
         * Data-class equality, so a change in type, in the profile's equals or in isSelected marks
         * the row as changed and rebinds it.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    class ProfileAddViewHolder(
        b: ManageProfilesItemAddBinding,
        val isAddProfile: Boolean
    ) :
        RecyclerView.ViewHolder(b.root) {
        val label: TextView = b.background
        val iconView: ImageView = b.avatar
    }

    /**
     * checkIcon is taken from profileEdit and editIcon from profileSelected.
     */
    class ProfileViewHolder(b: ManageProfilesItemBinding) :
        RecyclerView.ViewHolder(b.root) {
        val nameText: TextView = b.profileName
        val avatar: ImageView = b.profileCircleFill
        val checkIcon: ImageView = b.profileEdit
        val editIcon: ImageView = b.profileSelected
    }

    enum class ProfileItemType(val value: Int) {
        SELECT_AND_EDIT_PROFILE_ITEM(0),
        PROFILE_ITEM_ADD(1),
        PROFILE_ITEM_ADD_CHILD(2),
    }

    /**
     * Both add rows keep the defaults: a null profile and isSelected false.
     */
    data class ProfilesListItem(
        val itemType: ProfileItemType,
        val profile: VPProfile? = null,
        val isSelected: Boolean = false
    )

    /**
     * onBindViewHolder hands this listener to every click listener it creates.
     */
    interface ProfileListener {
        fun onProfileSelected(profile: VPProfile, forKids: Boolean)
        fun onProfileEdit(profileData: VPProfileData)
        fun onAddProfile(forKids: Boolean)
    }
}
