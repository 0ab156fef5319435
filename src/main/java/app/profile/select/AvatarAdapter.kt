/*
 * Shows profile avatars in a RecyclerView, with each cell a single image loaded from the avatar's
 * URL. updateAvatars replaces the backing list with the avatars whose type matches the given
 * profile level and then redraws everything. findAvatarIndex and getAvatar map between avatar ids
 * and positions in that filtered list.
 */
package app.profile.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import image.transform.SquareFitTransformation

class AvatarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val avatars = ArrayList<VPProfileAvatarData>()

    override fun getItemCount(): Int {
        return avatars.size
    }

    /**
     * Avatar ids are stored as strings, so the Int is converted before comparing; id 7 matches an
     * avatar whose id is "7". It returns -1 when no avatar in the current filtered list has that
     * id.
     */
    fun findAvatarIndex(id: Int): Int {
        val avatar: VPProfileAvatarData =
            avatars.find { avatar -> avatar.id == id.toString() } ?: return -1

        return avatars.indexOf(avatar)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current filtered list.
     */
    fun getAvatar(position: Int): VPProfileAvatarData {
        return avatars[position]
    }

    fun updateAvatars(
        profileLevel: String,
        avatarItems: ArrayList<VPProfileAvatarData>
    ) {
        // Avatars whose type differs from profileLevel are dropped, so when none match, the grid
        // is emptied.
        val filtered = avatarItems.filter { avatar -> avatar.type == profileLevel }

        avatars.clear()
        avatars.addAll(filtered)

        notifyDataSetChanged()
    }

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var imageView: AppCompatImageView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val avatar = avatars[position];
        // The cast holds because onCreateViewHolder only ever creates AvatarViewHolder instances.
        val avatarHolder = holder as AvatarViewHolder

        ImageLoader.instance.loadWithOptions(
            avatarHolder.imageView,
            avatar.url,
            SquareFitTransformation(),
            DrawableIds.circle_fill_dark_grey,
            false,
            false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout's root view must itself be an AppCompatImageView; otherwise this cast throws
        // ClassCastException.
        val view: AppCompatImageView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.profiles_avatar_recycler_layout, parent, false) as AppCompatImageView
        val holder = AvatarViewHolder(view)

        // imageView is lateinit, so it must be set here before onBindViewHolder reads it.
        holder.imageView = view

        return holder
    }
}
